package com.lanvonex.mobile.components.mediaplayer

import app.pin.WatchState

/**
 * Listener for Player State changes
 */
interface PlayerControlListener {

    fun onPlayerStateChanged(state: WatchState)

    fun onControlsShown()

    fun onControlsHidden()
}
