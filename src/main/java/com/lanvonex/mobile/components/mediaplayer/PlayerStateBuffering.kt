/*
 * Data-free singleton state; its single instance allows matching by identity or is.
 */
package com.lanvonex.mobile.components.mediaplayer

object PlayerStateBuffering : PlayerControlState()
