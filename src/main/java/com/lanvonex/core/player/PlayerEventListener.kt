/*
 * Callback interface through which the player reports readiness, play-when-ready changes, received
 * stream URLs, errors, playback end, stop and release, saved recordings and playable changes to
 * its view, and through which it asks whether the view is in the foreground.
 */
package com.lanvonex.core.player

import com.lanvonex.network_util.exceptions.ZapiException

/**
 * Listener for player events.
 */
interface PlayerEventListener {
    fun onPlayerReady()
    fun onPlayableLoaded(playerUtils: PlayerUtils)
    fun onPlayWhenReadyChanged(playWhenReady: Boolean)
    fun isInForeground(): Boolean
    fun onZapiError(zapiException: ZapiException)
    fun onStreamUrlReceived(watchUrl: String, streamType: String, assetId: String?)
    fun onPlaybackEnded()
    fun onPlaybackStopped()
    fun onPlaybackReleased()
    fun onRecordingSaved(recordingId: String, harvestId: String?)
    fun onPlayableChanged(basePlayable: BasePlayable)
}
