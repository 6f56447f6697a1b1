/*
 * Playback controls a player exposes on top of StreamingPlayer: play state, buffering, volume,
 * media source and a state listener.
 */
package com.lanvonex.core.player

import app.callbacks.StateListener
import player.api.PlayerViewProvider
import player.api.StreamingPlayer

interface PlayerControls : StreamingPlayer {

    override val isPlaying: Boolean
    val isBuffering: Boolean
    fun play()
    fun setPlayWhenReady(playWhenReady: Boolean)
    fun setMediaSource(playerViewProvider: PlayerViewProvider)
    fun setVolume(volume: Float)
    fun setPlayerListener(stateListener: StateListener)
}
