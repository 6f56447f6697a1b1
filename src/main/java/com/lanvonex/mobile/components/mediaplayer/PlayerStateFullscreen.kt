/*
 * Singleton state, returned by PlayerControlView's NoOpPlayerActionProvider for skip-ads clicks.
 */
package com.lanvonex.mobile.components.mediaplayer

object PlayerStateFullscreen : PlayerControlState()
