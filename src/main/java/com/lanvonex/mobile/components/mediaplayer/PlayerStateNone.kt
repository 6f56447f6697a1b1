/*
 * Plain class without data, so every instance differs; match it with is.
 */
package com.lanvonex.mobile.components.mediaplayer

class PlayerStateNone : PlayerControlState()
