/*
 * Carries a seek-bar position from a user drag; equality is by identity.
 */
package com.lanvonex.mobile.components.mediaplayer

class PlayerStatePosition(val position: Int) : PlayerControlState()
