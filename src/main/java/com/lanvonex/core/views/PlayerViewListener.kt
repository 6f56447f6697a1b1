/*
 * UI-side receiver of player events, held by PlayerViewPresenter between attachView and
 * detachView, which forwards its player and timeshift callbacks here.
 */
package com.lanvonex.core.views

interface PlayerViewListener {
    fun setPlayerIdle(state: Int)
    fun onStreamStarted()
    fun onPlaybackResumed()
    fun onPlayerPaused()
    fun onPlaybackEnded()
    fun onPlayerReset()
    fun onTimeshiftChanged()
    fun setFullScreenScaleMode(newMode: ScaleType)
    fun showTimeshiftEdgeHint()
    fun onWatchIntentLoading()
    fun showSdQualityWarning()
    fun onPlayerError()
    fun onPlayerReady()
    fun onPlayerClosed()
}
