/*
 * Carries an integer value; as a plain class, its equality is by identity.
 */
package com.lanvonex.mobile.components.mediaplayer

class PlayerStateVolume(val volume: Int) : PlayerControlState()
