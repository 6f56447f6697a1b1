/*
 * Wraps any payload object; as a plain class, its equality is by identity.
 */
package com.lanvonex.mobile.components.mediaplayer

class PlayerStatePayload(val payload: Any) : PlayerControlState()
