/*
 * Provides a base player view that turns playback, stream, audio focus and overlay callbacks into
 * calls on a shared PlayerViewPresenter and its WatchManager, and into updates of a
 * subclass-supplied VideoControllerView. Most events either cancel the continuous recall timer or,
 * when the player is ready or a stream errors, re-arm it for the end of the current show. That end
 * time comes from durationTillShowEnd, which picks a lookup by playable type: EPG data for live
 * and timeshift, or player position for recordings and replays. When the timeshift changes during
 * a replay, currentShow and the EPG repository find the next recallable program and raise a live
 * or program watch intent. The lateinit dependencies must be injected before any callback runs.
 */
package com.lanvonex.core.views

import android.content.Context
import android.media.AudioManager
import android.util.AttributeSet
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import app.recording.settings.ChannelData
import com.lanvonex.android.coremodule.util.DelayedRunner
import com.lanvonex.core.epg.EpgRepository
import com.lanvonex.core.model.ProgramBaseInfo
import com.lanvonex.core.model.ProgramInfo
import com.lanvonex.core.model.watchintent.WatchIntent
import com.lanvonex.core.player.BasePlayable
import com.lanvonex.core.player.PlayerControls
import com.lanvonex.core.player.PlayerUtils
import com.lanvonex.core.service.retrofit.WatchManager
import com.lanvonex.core.tracking.Tracking.Screen
import com.lanvonex.core.tracking.Tracking.TrackingObject
import com.lanvonex.network_util.exceptions.ZapiException
import app.base.Refreshable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import mg.telma.tvplay.R
import org.joda.time.DateTime
import org.joda.time.Duration
import app.pin.PinInputStateHolder
import app.player.playback.LivePlaybackInfo
import app.player.playback.RecordingSource
import app.player.playback.ReplaySource
import app.player.playback.TimeshiftPlaybackInfo
import app.player.playback.TimeshiftSource
import player.api.Player2
import player.api.StreamingListener
import recording2.RecordingPresenter
import app.rx2.SchedulerProvider
import app.core.PlayerSettings
import timeshift.TimeshiftRange
import app.toast.ToastFactory
import app.core.ProgramAvailabilityChecker
import app.core.TimeUtils.hasStarted

/**
 * The abstract base leaves the controller view, current channel, recording presenter, toast wiring
 * and the error, reconnect, watch-intent and focus-loss reactions to subclasses; the rest of the
 * flow goes through the presenter.
 */
abstract class BasePlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), StreamingListener, DelayedRunner.Callback,
    RecordingDataSource, AudioManager.OnAudioFocusChangeListener, WatchManager.WatchCallback, PlayerViewListener {

    /**
     * Armed only by scheduleRecallAtShowEnd with this view as callback, and cancelled by pauses,
     * errors, stops, idle states and resumed playback, so a stale end-of-show recall cannot fire.
     */
    protected val continuousRecallTimer = DelayedRunner()
    /**
     * Kept so that each new scheduling disposes the previous duration lookup before starting
     * another.
     */
    private var recallSubscription: Disposable? = null
    /**
     * Kept so that a fresh timeshift change disposes any earlier next-program lookup, leaving at
     * most one in flight.
     */
    private var currentShowSubscription: Disposable? = null
    var openShopListener: Refreshable? = null

    /**
     * These lateinit dependencies must be set before the first callback; reading one earlier
     * throws UninitializedPropertyAccessException, and playerViewPresenter also backs watchManager
     * and playerControl.
     */
    lateinit var pinInputStateProvider: PinInputStateHolder
    lateinit var epgRepository: EpgRepository
    lateinit var playerViewPresenter: PlayerViewPresenter
    lateinit var programInfoHelper: ProgramAvailabilityChecker
    lateinit var lanvonexPlayerControl: PlayerControls

    protected abstract fun onShowUnavailable()
    abstract val recordingPresenter: RecordingPresenter<*>
    protected abstract val videoControllerView: VideoControllerView<*>
    protected abstract val currentChannel: ChannelData?

    protected abstract fun setToastProviderInstance(toastProvider: ToastFactory)

    abstract fun onZapiError(zapiException: ZapiException)

    abstract fun onReconnect()

    override fun onStreamStarted() {
        resetRecallTimer()
    }

    override fun onExpired() {
        playerViewPresenter.onPlayerViewStateUpdated()
    }

    override fun onWatchIntentLoading() {
        showToast(R.string.timeshift_registration_error)
    }

    abstract fun onStreamStopped()

    protected fun showToast(resId: Int) {
        toastProvider?.makeResToast(resId, Toast.LENGTH_SHORT)
    }

    protected fun showToastText(text: String, duration: Int) {
        toastProvider?.makeText2(text, duration)
    }

    protected fun showToastWithDuration(resId: Int, duration: Int) {
        toastProvider?.makeResToast(resId, duration)
    }

    override fun onPlayerError() {
        resetRecallTimer()
        playerViewPresenter.onPlayerViewStateUpdated()
    }

    override fun onPlayerReady() {
        scheduleRecallAtShowEnd()
    }

    override fun onPlayerTypeChanged(playerControl: Player2) {
        playerViewPresenter.attachPlayerControl(playerControl)
    }

    override fun onPlayerReset() {
        // Read once into a local so that channel data and playable both come from the same manager
        // instance.
        val watchManager = watchManager
        videoControllerView.setChannelData(watchManager.currentSource)
        videoControllerView.setPlayable(watchManager.playable)
    }

    open fun onPlayableChanged(playable: BasePlayable) {
        val videoControllerView = videoControllerView
        // Clears the pin flag before the new playable is shown, so a lock from the previous
        // content does not carry over.
        videoControllerView.setPinRequiredOrLocked(false)
        videoControllerView.setChannelData(watchManager.getSource(playable))
        videoControllerView.setPlayable(playable)
    }

    protected val playerControl: Player2?
        get() = playerViewPresenter.playerControl

    override fun onPlayerFinished() {
        playerViewPresenter.onPlayerFinished()
    }

    override fun onPlayerClosed() {
        showToast(R.string.timeshift_registration_error)
    }

    override fun onPlayerPaused() {
        resetRecallTimer()
    }

    override fun onPlaybackResumed() {
        // Reset continuous recall timer
        continuousRecallTimer.cancel()
    }

    override fun onPlaybackEnded() {
        videoControllerView.hideControls()
    }

    override fun onShowStopped() {
        resetRecallTimer()
    }

    override fun setPlayerIdle(state: Int) {
        resetRecallTimer()
    }

    override fun setFullScreenScaleMode(mode: ScaleType) {
    }

    override fun onSettingsChanged(settings: PlayerSettings) {
        playerViewPresenter.onSettingsChanged(settings)
    }

    override fun onPlaybackOptionSelected(option: Int) {
        watchManager.setStreamIndex(option)
    }

    fun attachPresenter() {
        playerViewPresenter.attachView(this)
    }

    fun detachPresenter() {
        playerViewPresenter.detachView()
    }

    override fun showSdQualityWarning() {
        showToast(R.string.timeshift_hd_to_sd_switch)
    }

    override fun showTimeshiftEdgeHint() {
        videoControllerView.showEdgeHint()
    }

    override fun onTimeshiftStart(
        cid: String,
        analyticsPlayerScreen: TrackingObject,
        offset: Long,
        categoryPosition: Int,
        clearPlaySettings: Boolean
    ) {
        playerViewPresenter.startTimeshiftWatch(
            cid,
            analyticsPlayerScreen,
            offset,
            categoryPosition,
            clearPlaySettings
        )
    }

    fun syncTimeshift() {
        videoControllerView.setTimeshift(
            watchManager.timeshift,
        )
    }

    abstract fun onWatchIntent(watchIntent: WatchIntent)

    abstract fun onStreamEvent(streamEvent: PlayerUtils)

    abstract fun onAudioFocusLost()

    /**
     * Stops the current stream.
     */
    override fun hideOverlay() = watchManager.stop(true)

    /**
     * Passes the program to be shown to the recording presenter.
     *
     * @param programBaseInfo to be shown
     */
    override fun showProgramInfo(programBaseInfo: ProgramBaseInfo) {
        recordingPresenter.setShow(programBaseInfo)
    }

    override fun onOverlayCid(cid: String?) {
        recordingPresenter.recordCurrentProgram(Screen.PROGRAM_INFO.name)
    }

    override fun onOverlayStopped() {
        playerViewPresenter.stopPlayback()
    }

    override fun onOverlayWatch(cid: String, analyticsPlayerScreen: TrackingObject) {
        playerViewPresenter.startRecallWatch(cid, analyticsPlayerScreen)
    }

    override fun onOverlayProgramWatch(
        programBaseInfo: ProgramInfo,
        analyticsPlayerScreen: TrackingObject,
        sourceId: Long,
        isChannelProgramChanged: Boolean
    ) {
        playerViewPresenter.startProgramWatch(
            programBaseInfo,
            analyticsPlayerScreen,
            sourceId,
            isChannelProgramChanged
        )
    }

    protected val watchManager: WatchManager
        get() = playerViewPresenter.watchManager

    /**
     * Holds no state itself; reads and writes go straight to the presenter, so both sides always
     * see the same listener.
     */
    var playerWatchListener: PlayerActions?
        get() = playerViewPresenter.playerActions
        set(playerEvents) {
            playerViewPresenter.playerActions = playerEvents
        }

    /**
     * Falls back to 0 when no player control is attached.
     */
    val currentPositionInMs: Long
        get() = playerViewPresenter.playerControl?.position ?: 0

    /**
     * Sets volume on player stream
     */
    fun setStreamVolume(volume: Float) {
        lanvonexPlayerControl.setVolume(volume)
    }

    /**
     * Null assignments are ignored and the previous provider stays; a non-null one is passed to
     * the subclass before it is stored.
     */
    var toastProvider: ToastFactory? = null
        set(toastProvider) {
            if (toastProvider != null) {
                setToastProviderInstance(toastProvider)
                field = toastProvider
            }
        }

    /**
     * Reacts on audio focus change
     */
    override fun onAudioFocusChange(focusChange: Int) {
        // Full gain restores full volume, a transient loss mutes, a duckable loss lowers volume,
        // and a permanent loss goes to the subclass; any other focus code is ignored.
        when (focusChange) {
            AudioManager.AUDIOFOCUS_GAIN -> setStreamVolume(VolumeLevel.FULL.volume)
            AudioManager.AUDIOFOCUS_LOSS -> onAudioFocusLost()
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> setStreamVolume(VolumeLevel.MUTED.volume)
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> setStreamVolume(VolumeLevel.LOW.volume)
        }
    }

    private val liveProgramInfo: Single<ProgramInfo>
        get() {
            // Without a current channel the lookup fails right away with an error Single instead
            // of querying the EPG.
            val channelData = currentChannel
                ?: return Single.error<ProgramInfo>(Exception("no channel data available"))
            return epgRepository.getCurrentShowForChannel(channelData.cid)
        }

    private val recordingAsProgramInfo: Single<ProgramInfo>
        get() {
            // Works only when the playable is a RecordingSource with recording info; otherwise the
            // Single errors.
            val playable = watchManager.playable as? RecordingSource
            val recInfo = playable?.recordingInfo
            if (recInfo != null) {
                // Builds a ProgramInfo from the recording's id, titles, channel id and image
                // token, with zero start and end times and empty or sentinel values for every
                // other positional field.
                return Single.just(ProgramInfo(recInfo.programId, recInfo.title, recInfo.episodeTitle, 0L, 0L, recInfo.cid, emptyList(),
                    emptyList(), false, "", recInfo.imageToken, 0, null, null, null, -1, false, false, null, -1, -1,
                    false, false, 0L, emptyList(), emptyList(), -1L, -1L, false, emptyList()))
            }
            return Single.error(Exception("no recording info"))
        }

    private val timeshiftProgramInfo: Single<ProgramInfo>
        get() {
            val channelData = currentChannel
                ?: return Single.error(Exception("no channel data available"))
            return epgRepository.getShowAtTime(channelData.cid, currentShowTimeInTimeshiftInMillis)
        }

    val currentShow: Single<ProgramInfo>
        get() {
            // Dispatches on the playable's type: live asks the EPG for the channel's current show,
            // both timeshift types ask for the show at the timeshift position, replay returns its
            // own program, and recording uses the converted recording info.
            val playable = watchManager.playable
                ?: return Single.error(Exception("no streamContent available!"))
            return when (playable) {
                is LivePlaybackInfo -> liveProgramInfo
                is TimeshiftPlaybackInfo, is TimeshiftSource -> timeshiftProgramInfo
                is ReplaySource -> Single.just(playable.programInfo)
                is RecordingSource -> recordingAsProgramInfo
                else -> Single.error(Exception("unknown streamContent type!"))
            }
        }

    override fun onTimeshiftChanged() {
        val playable = watchManager.playable
        // Only replays continue to the next recallable program; any other playable type is
        // reported as unavailable.
        if (playable !is ReplaySource) {
            onShowUnavailable()
            return
        }

        // Captured inside flatMap so that the error branch can tell whether the current show
        // resolved before the next-program lookup failed.
        var nextRecallableCid: String? = null

        currentShowSubscription?.dispose()
        currentShowSubscription = currentShow
            .flatMap {
                nextRecallableCid = it.cid
                epgRepository.findRecallableAfter(it)
            }
            .subscribeOn(SchedulerProvider.workScheduler)
            .observeOn(SchedulerProvider.ioOrTrampoline)
            .subscribe({
                // A next program that has already started is joined live on its channel; one still
                // in the future is requested as a program watch with -1 as the position argument.
                if (hasStarted(it.startInMillis)) {
                    playerWatchListener?.onLiveWatchIntent(
                        it.cid,
                        Screen.CONTINUOUS_RECALL,
                        true
                    )
                } else {
                    playerWatchListener?.onProgramWatchIntent(
                        it,
                        Screen.CONTINUOUS_RECALL,
                        -1,
                        true
                    )
                }
            }, {
                // If the current show was known but no recallable follow-up was found, playback
                // falls back to live on the current show's channel; if even the current show
                // failed, the show is reported unavailable.
                nextRecallableCid?.let {
                    playerWatchListener?.onLiveWatchIntent(it, Screen.CONTINUOUS_RECALL, true)
                } ?: onShowUnavailable()
            })
    }

    private fun scheduleRecallAtShowEnd() {
        // Cancels any pending recall first, so when the presenter reports no live playback with
        // control, or the lookup fails, no timer stays armed.
        resetRecallTimer()

        if (playerViewPresenter.isPlayingLiveWithControl()) {
            recallSubscription?.dispose()
            recallSubscription = durationTillShowEnd
                .subscribeOn(SchedulerProvider.workScheduler)
                .observeOn(SchedulerProvider.ioOrTrampoline)
                .subscribe({
                    // The timer is armed with the remaining duration, and this view is passed as
                    // the callback to run when it elapses.
                    continuousRecallTimer.scheduleAt(it, this)
                }, {
                    // errors are ignored
                })
        }
    }

    fun resetRecallTimer() {
        continuousRecallTimer.cancel()
    }

    /**
     * Get duration till current show ends.
     */
    private fun durationOfLiveShow(playable: LivePlaybackInfo): Single<Duration> {
        // The current time is read before the EPG call, so the result is measured from the moment
        // of the request and not from when the data arrives.
        val now = DateTime.now()
        return epgRepository.getCurrentShowForChannel(playable.channel.cid)
            .map {
                // 1000 ms is added to the current time
                Duration(now.plus(1000L).millis, it.endInMillis)
            }
    }

    private fun recordingDuration(playable: RecordingSource): Single<Duration> {
        return playerViewPresenter.playerControl
                ?.let { control ->
                    val position = control.position - playable.streamInfo.paddingInfo.pre.millis
                    val recordingDuration = playable.recordingInfo.let { it.endInMillis - it.startInMillis }
                    // 1000 ms is added to the position
                        Single.just(Duration(position + 1000, recordingDuration))
                }
                ?: Single.just(Duration.ZERO)
    }

    /**
     * Works like recordingDuration, but the length comes from the replayed program's start and end
     * times instead of the recording's.
     */
    private fun catchupDuration(playable: ReplaySource): Single<Duration> {
        return playerViewPresenter.playerControl
                ?.let { control ->
                    val programInfo = playable.programInfo
                    val position = control.position - playable.streamInfo.paddingInfo.pre.millis
                    val programDuration = programInfo.let { it.endInMillis - it.startInMillis }
                    // 1000 ms is added to the position
                    Single.just(Duration(position + 1000, programDuration))
                }
                ?: Single.just(Duration.ZERO)
    }

    /**
     * Get duration till current show ends in timeshift.
     */
    private fun timeshiftDuration(playable: TimeshiftRange): Single<Duration> {
        val now = DateTime.now()
        // Looks up the show at the playback point inside the timeshift window rather than the
        // channel's live show, and measures the time from now plus one second to that show's end.
        return epgRepository.getShowAtTime(playable.channel.cid, currentShowTimeInTimeshiftInMillis)
            .map {
                // 1000 ms is added to the current time
                Duration(now.plus(1000L).millis, it.endInMillis)
            }
    }

    private val durationTillShowEnd: Single<Duration>
        get() {
            val playable = watchManager.playable
                ?: return Single.error(Exception("no streamContent available"))
            // Timeshift playables are cast to TimeshiftRange to reach their channel. Any type not
            // listed produces an error, which scheduleRecallAtShowEnd ignores.
            return when (playable) {
                is LivePlaybackInfo -> durationOfLiveShow(playable)
                is RecordingSource -> recordingDuration(playable)
                is ReplaySource -> catchupDuration(playable)
                is TimeshiftPlaybackInfo, is TimeshiftSource -> timeshiftDuration(playable as TimeshiftRange)
                else -> Single.error(Exception("No duration available"))
            }
        }

    protected val currentShowTimeInTimeshiftInMillis: Long
        get() {
            val timeshift = watchManager.timeshift
            val timeshiftWindowLeaderInMillis = timeshift.timeshiftPosition
            val currentOffsetInTimeshiftMillis = playerViewPresenter.playerControl
                    ?.position ?: 0

            // With timeshift enabled, the player position is an offset from the window's leading
            // position. For example, a leading position of 1,000,000 ms with a position of 120,000
            // ms gives 1,120,000 ms. When timeshift is disabled, only the leading position is
            // used, and a missing player control counts as offset 0.
            return if (timeshift.playerSettings.isEnabled) {
                timeshiftWindowLeaderInMillis + currentOffsetInTimeshiftMillis
            } else {
                timeshiftWindowLeaderInMillis
            }
        }

    override fun onStreamError() {
        // Schedule to recall at the end of current program.
        scheduleRecallAtShowEnd()
    }
}
