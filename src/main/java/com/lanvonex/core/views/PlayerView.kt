/*
 * Lists the commands a player screen accepts: ad cue and marker display, control and overlay
 * visibility, loading and stream-error states, progress, starting a channel, program or timeshift,
 * and audio track choice. It extends RecordingButtonView, so an implementation also has to serve
 * the recording button.
 */
package com.lanvonex.core.views

import com.lanvonex.core.model.ProgramBaseInfo
import com.lanvonex.core.model.ProgramInfo
import com.lanvonex.core.tracking.Tracking
import player.controls.PlayerControlStreamInfoViewState
import player.controls.PlayerControlsViewState
import recording2.RecordingButtonView

/**
 * Additional player functions used in the application
 */
interface PlayerView : RecordingButtonView {

    fun setAdCues(points: List<AdBreakInMinutes>)

    /**
     * Unlike onLiveWatchIntent, the tracking screen is non-null here.
     */
    fun playChannel(cid: String, screen: Tracking.TrackingObject)

    fun showControls()

    fun hideControls()

    fun setOverlayVisibility(visibility: Int)

    /**
     * This mirrors onProgramWatchIntent but requires a tracking screen and has no confirmation or
     * watch-intent flags.
     */
    fun playProgram(programInfo: ProgramInfo, screen: Tracking.TrackingObject, startPosition: Long, playWhenReady: Boolean)

    fun showProgramInfo(programBaseInfo: ProgramBaseInfo)

    fun showOverlay()

    fun hideOverlay()

    fun showError(adEvent: AdEvent2)

    fun setPlayerControlsViewState(viewState: PlayerControlsViewState)
    fun setPlayerControlStreamInfoViewState(viewState: PlayerControlStreamInfoViewState)
    fun setProgress(viewProgress: ViewProgress)
    fun showLoading()
    fun hideLoading()
    fun showAdMarkers()
    fun hideAdMarkers()
    fun showStreamError()
    fun hideStreamError()

    fun play()

    fun onLivePause()

    fun onRestrictedStream()

    fun selectAudioTrack(trackIndex: Int)

    /**
     * The parameters match onTimeshiftWatchIntent, minus fromWatchIntent, and globalPosSeconds is
     * again in seconds.
     */
    fun showTimeshiftStart(cid: String, screen: Tracking.TrackingObject, globalPosSeconds: Long, timeshiftRegisteredSeconds: Int, playWhenReady: Boolean)
}
