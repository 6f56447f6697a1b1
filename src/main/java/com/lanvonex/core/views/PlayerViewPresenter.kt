/*
 * Connects one Player2 and the WatchManager to a PlayerViewListener, and turns UI requests into
 * PlayerActions calls. Player state callbacks are mapped one-to-one onto listener calls.
 * timeshiftEdgeTimer calls back through onExpired to run a timeshift check: the check either
 * returns playback to live or rechecks every second. attachView and detachView register and
 * unregister the presenter with both the watch manager and the player. Before attachView, and
 * after detachView, a null listener makes every view update a no-op. release() reads the current
 * playable and replays its watch intent through playerActions.
 */
package com.lanvonex.core.views

import app.recording.settings.ChannelAvailabilityChecker
import com.lanvonex.android.coremodule.util.DelayedRunner
import com.lanvonex.core.model.ProgramInfo
import com.lanvonex.core.model.QualityLevel
import com.lanvonex.core.model.watchintent.AvodWatchIntentParams
import com.lanvonex.core.model.watchintent.LiveWatchIntentParams
import com.lanvonex.core.model.watchintent.LpvrTimeshiftWatchIntentParam
import com.lanvonex.core.model.watchintent.RecordingWatchIntentParams
import com.lanvonex.core.model.watchintent.ReplayWatchIntentParams
import com.lanvonex.core.model.watchintent.TimeshiftWatchIntentParams
import com.lanvonex.core.model.watchintent.VodEpisodeWatchIntentParams
import com.lanvonex.core.model.watchintent.VodMovieWatchIntentParams
import com.lanvonex.core.model.watchintent.VodTrailerWatchIntentParams
import com.lanvonex.core.player.Releasable
import com.lanvonex.core.service.retrofit.WatchManager
import com.lanvonex.core.tracking.Tracking
import app.base.AppPreferences
import app.player.playback.ReplaySource
import app.player.playback.TimeshiftPlaybackInfo
import playback2.PlayerStateListener
import player.api.Player2
import app.core.PlayerSettings

class PlayerViewPresenter(val watchManager: WatchManager,
                          private val timeshiftEdgeTimer: DelayedRunner,
                          private val appPrefs: AppPreferences,
                          private val channelFieldProvider: ChannelAvailabilityChecker
) : WatchManager.WatchListener, PlayerStateListener, DelayedRunner.Callback, Releasable {
    /**
     * Only attachPlayerControl and setPlayerControlInternal replace this, because the setter is
     * private.
     */
    var playerControl: Player2? = null
        private set

    /**
     * If this is null, every start or stop request below is silently dropped.
     */
    var playerActions: PlayerActions? = null
    /**
     * attachView sets this and detachView clears it to null.
     */
    private var playerViewListener: PlayerViewListener? = null
    /**
     * onStarted and onResume2 both report onStreamStarted, so the listener cannot tell a fresh
     * start from a resume.
     */
    override fun onStarted() {
        playerViewListener?.onStreamStarted()
    }

    override fun onStart3() {
        playerViewListener?.onPlayerReady()
    }

    override fun onResume2() {
        playerViewListener?.onStreamStarted()
    }

    override fun onStopped() {
        playerViewListener?.onPlayerReset()
    }

    override fun onPause2() {
        playerViewListener?.onPlayerPaused()
    }

    /**
     * Buffering is reported to the view the same way as a user pause.
     */
    override fun onBufferingStart() {
        playerViewListener?.onPlayerPaused()
    }

    override fun onError() {
        playerViewListener?.onPlayerError()
    }

    /**
     * The elapsed time is passed through unchanged as the idle value.
     */
    override fun onProgress(elapsedTime: Int) {
        playerViewListener?.setPlayerIdle(elapsedTime)
    }

    /**
     * This fires when timeshiftEdgeTimer runs out, which is what drives the repeated edge checks.
     */
    override fun onExpired() {
        onTimeshiftTick()
    }

    fun onSettingsChanged(settings: PlayerSettings) {
        // Rescheduling replaces any pending run, so a settings change restarts the countdown with
        // the new delay.
        timeshiftEdgeTimer.reschedule(settings.edgeCheckDelayMillis, this)
        showSdQualityHintIfNeeded()
    }

    /**
     * The presenter is removed from the old control before the swap, so only the new control keeps
     * it as a state listener. It is registered both through addListener and through
     * setPlayerListener.
     */
    fun attachPlayerControl(playerControl: Player2) {
        this.playerControl?.removeListener(this)
        setPlayerControlInternal(playerControl)
        playerControl.addListener(this)
    }

    fun setPlayerControlInternal(control: Player2?) {
        // The old control is detached first so it stops calling back once replaced; passing null
        // simply clears the field.
        playerControl?.setPlayerListener(null)
        playerControl = control
        playerControl?.setPlayerListener(this)
    }

    fun attachView(view: PlayerViewListener) {
        playerViewListener = view
        watchManager.addListener(this)
        // This re-registers the player listener that detachView cleared, so a detach followed by
        // an attach restores callbacks.
        playerControl?.setPlayerListener(this)
    }

    fun detachView() {
        playerViewListener = null
        watchManager.removeListener(this)
        playerControl?.setPlayerListener(null)
    }

    /**
     * The type of the current playable's watchIntentParams chooses which PlayerActions call runs.
     * A missing tracking object is replaced by WATCH_AFTER_DRM_ERROR, and every call passes true
     * for fromWatchIntent. If there is no playable or the type is unknown, nothing happens.
     */
    override fun release() {
        val playableInformation = watchManager.playable
        // The LPVR case hands over a copy, so the receiver does not share the params instance held
        // by the playable.
        when (val watchIntentParams = playableInformation?.watchIntentParams) {
            is LiveWatchIntentParams -> playerActions?.onLiveWatchIntent(
                watchIntentParams.cid,
                watchIntentParams.trackingObject ?: Tracking.Screen.WATCH_AFTER_DRM_ERROR,
                watchIntentParams.skipConfirmation,
                true)
            is RecordingWatchIntentParams -> playerActions?.onRecordingWatchIntent(
                watchIntentParams.recordingInfo,
                watchIntentParams.trackingObject ?: Tracking.Screen.WATCH_AFTER_DRM_ERROR,
                watchIntentParams.startPositionAfterPadding,
                watchIntentParams.playWhenReady,
                true)
            is AvodWatchIntentParams -> playerActions?.onAvodWatchIntent(
                watchIntentParams.avodVideo,
                watchIntentParams.trackingObject ?: Tracking.Screen.WATCH_AFTER_DRM_ERROR,
                watchIntentParams.startPositionAfterPadding,
                watchIntentParams.playWhenReady,
                true)
            is ReplayWatchIntentParams -> playerActions?.onProgramWatchIntent(
                watchIntentParams.programInfo,
                watchIntentParams.trackingObject ?: Tracking.Screen.WATCH_AFTER_DRM_ERROR,
                watchIntentParams.startPositionAfterPadding,
                watchIntentParams.playWhenReady,
                watchIntentParams.skipConfirmation,
                true)
            is VodTrailerWatchIntentParams -> playerActions?.onVodTrailerWatchIntent(
                watchIntentParams.vodTrailerInfo,
                watchIntentParams.trackingObject ?: Tracking.Screen.WATCH_AFTER_DRM_ERROR,
                watchIntentParams.startPositionAfterPadding,
                true)
            is TimeshiftWatchIntentParams -> playerActions?.onTimeshiftWatchIntent(
                watchIntentParams.cid,
                watchIntentParams.trackingObject ?: Tracking.Screen.WATCH_AFTER_DRM_ERROR,
                watchIntentParams.startPositionInMs,
                watchIntentParams.timeshiftRegisteredAtTimeInSecs,
                watchIntentParams.playWhenReady,
                true)
            is VodMovieWatchIntentParams -> playerActions?.onVodMovieWatchIntent(
                watchIntentParams.vodMovie,
                watchIntentParams.lanmeBex,
                watchIntentParams.svodTerm,
                watchIntentParams.trackingObject ?: Tracking.Screen.WATCH_AFTER_DRM_ERROR,
                watchIntentParams.startPositionAfterPadding,
                true)
            is VodEpisodeWatchIntentParams -> playerActions?.onVodEpisodeWatchIntent(
                watchIntentParams.vodEpisodePlayableData,
                watchIntentParams.lanmeBex,
                watchIntentParams.trackingObject ?: Tracking.Screen.WATCH_AFTER_DRM_ERROR,
                watchIntentParams.startPositionAfterPadding,
                true)
            is LpvrTimeshiftWatchIntentParam -> playerActions?.onLpvrTimeshiftWatchIntent(watchIntentParams.copy())
            else -> Unit
        }
    }

    fun startTrailerWatch(cid: String) {
        // This starts a live intent with FALLBACK_AFTER_WATCH_ERROR tracking and leaves
        // confirmation required.
        playerActions?.onLiveWatchIntent(cid, Tracking.Screen.FALLBACK_AFTER_WATCH_ERROR, false)
    }

    fun startTimeshiftWatch(cid: String, trackingObject: Tracking.TrackingObject?, startPosition: Long, registeredAtTimeInSecs: Int, playWhenReady: Boolean) {
        // fromWatchIntent stays at its default of false, unlike the replays issued by release().
        playerActions?.onTimeshiftWatchIntent(cid, trackingObject, startPosition, registeredAtTimeInSecs, playWhenReady)
    }

    fun onPlayerViewStateUpdated() {
        playerViewListener?.onTimeshiftChanged()
    }

    fun startRecallWatch(cid: String, trackingObject: Tracking.TrackingObject?) {
        playerActions?.onLiveWatchIntent(cid, trackingObject)
    }

    fun resetEdgeTimer() {
        // After cancelling, edge checks resume only when onSettingsChanged reschedules the timer.
        timeshiftEdgeTimer.cancel()
    }

    fun setScaleMode(newMode: ScaleType) {
        // The key is stored before the listener is told, so getScaleMode already returns the new
        // mode during that call.
        appPrefs.setFullScreenVideoMode(newMode.key)
        playerViewListener?.setFullScreenScaleMode(newMode)
    }

    /**
     * Finds the mode whose key equals the stored preference, for example a stored key that matches
     * no mode yields FIT.
     */
    fun getScaleMode(): ScaleType {
        for (mode in ScaleType.values()) {
            if (mode.key == appPrefs.fullScreenVideoMode) {
                return mode
            }
        }
        return ScaleType.FIT
    }

    fun startProgramWatch(programBaseInfo: ProgramInfo, screen: Tracking.TrackingObject?, startPosition: Long, playWhenReady: Boolean) {
        playerActions?.onProgramWatchIntent(programBaseInfo, screen, startPosition, playWhenReady)
    }

    fun isPlayingLiveWithControl(): Boolean {
        // A null player counts as not muted, so the result is false when no control is attached.
        val controlsMuted = playerControl?.isMuted2() ?: false
        val watchedMedia = watchManager.playable
        return watchedMedia is ReplaySource && controlsMuted
    }

    /**
     * The pending run is cancelled first so ticks never overlap. If timeshift is inactive,
     * playback returns to live. If it is active but the playable is not TimeshiftPlaybackInfo,
     * another check is scheduled. If it is active and the playable is TimeshiftPlaybackInfo,
     * nothing is scheduled and the timer stays idle.
     */
    private fun onTimeshiftTick() {
        //start timeshift check
        timeshiftEdgeTimer.cancel()
        when {
            !watchManager.isTimeshiftActive() -> playCurrentWatch()
            watchManager.playable !is TimeshiftPlaybackInfo -> scheduleTimeshiftEdgeCheck()
        }
    }

    /**
     * The hint may appear on every tick, and the fixed 1000 ms reschedule keeps ticks coming once
     * per second until onTimeshiftTick takes another branch.
     */
    private fun scheduleTimeshiftEdgeCheck() {
        if (isEdgeCheckNeeded()) {
            playerViewListener?.showTimeshiftEdgeHint()
        }
        timeshiftEdgeTimer.reschedule(1000, this)
    }

    /**
     * A check is needed only when the player is not muted and seekTimeshift returns false for the
     * current position. With no player attached, the position is taken as 0 and the player counts
     * as not muted.
     */
    private fun isEdgeCheckNeeded() = !(playerControl?.isMuted2() ?: false) && !watchManager.seekTimeshift(playerControl?.position ?: 0)

    private fun playCurrentWatch() {
        // The loading state is shown before seeking, so the view is already busy when the new
        // intent arrives.
        playerViewListener?.onWatchIntentLoading()
        watchManager.seekToLive()
        // After seekToLive, the playable's streamUrl is sent as the first argument of
        // onLiveWatchIntent, with no tracking object. If the URL is null, no intent is sent.
        watchManager.getPlayable()?.streamUrl?.let {
            playerActions?.onLiveWatchIntent(it, null, false)
        }
    }

    fun onPlayerFinished() {
        playerViewListener?.onPlayerClosed()
    }

    fun stopPlayback() {
        // The timer is cancelled first so a pending tick cannot restart playback after the stop.
        timeshiftEdgeTimer.cancel()
        playerActions?.onPlayerStopped()
    }

    private fun showSdQualityHintIfNeeded() {
        // Without a current source, no check is made.
        val currentChannel = watchManager.currentSource ?: return

        // The warning appears only when the current quality is SD and the channel offers HD.
        if (QualityLevel.SD == watchManager.qualityLevel && channelFieldProvider.isHdAvailable(currentChannel)) {
            playerViewListener?.showSdQualityWarning()
        }
    }
}
