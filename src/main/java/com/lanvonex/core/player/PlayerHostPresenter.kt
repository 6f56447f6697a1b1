/*
 * Turns playback requests into playback on an attached PlayerEventListener. Each watch* entry
 * point builds a WatchIntentParams and passes it to createAndPlayWatchIntent. That method releases
 * current playback, asks the factory for a watch intent, resolves it to a Playable through
 * watchManager and hands the result to the view. observeResumeBehavior loads a saved PlaybackState
 * after a short delay, then resumes a playable, replays a watch intent or only tracks an app
 * start. Failures go through handleWatchError, which maps ZapiException codes to view callbacks.
 * The view reference, two Rx disposables and a coroutine job are the shared state, and they are
 * replaced or cancelled as new requests and lifecycle calls arrive.
 */
package com.lanvonex.core.player

import app.cast.FlagSource

import com.lanvonex.core.component.channel.ChannelEventListener as Channel2
import com.lanvonex.core.component.language.UpdateLanguageNamesUseCase
import com.lanvonex.core.model.AvodVideo
import com.lanvonex.core.model.ProgramInfo
import com.lanvonex.core.model.RecordingInfo
import com.lanvonex.core.model.Term
import com.lanvonex.core.model.VodMovie
import com.lanvonex.core.model.LanmeBex
import com.lanvonex.core.model.VodTrailerInfo
import com.lanvonex.core.model.watchintent.AvodWatchIntentParams
import com.lanvonex.core.model.watchintent.ChannelUnavailableError
import com.lanvonex.core.model.watchintent.HiQNeededError
import com.lanvonex.core.model.watchintent.LiveWatchIntentParams
import com.lanvonex.core.model.watchintent.LocalRecordingWatchIntentParams
import com.lanvonex.core.model.watchintent.LpvrTimeshiftWatchIntentParam
import com.lanvonex.core.model.watchintent.RecordingWatchIntent
import com.lanvonex.core.model.watchintent.RecordingWatchIntentParams
import com.lanvonex.core.model.watchintent.ReplayWatchIntentParams
import com.lanvonex.core.model.watchintent.TimeshiftWatchIntentParams
import com.lanvonex.core.model.watchintent.ValidationError
import com.lanvonex.core.model.watchintent.ValidationResult
import com.lanvonex.core.model.watchintent.VodEpisodeWatchIntent
import com.lanvonex.core.model.watchintent.VodEpisodeWatchIntentParams
import com.lanvonex.core.model.watchintent.VodMovieWatchIntent
import com.lanvonex.core.model.watchintent.VodMovieWatchIntentParams
import com.lanvonex.core.model.watchintent.VodTrailerWatchIntentParams
import com.lanvonex.core.model.watchintent.WatchIntent
import com.lanvonex.core.model.watchintent.WatchIntentCreated
import com.lanvonex.core.model.watchintent.WatchIntentFactory
import com.lanvonex.core.model.watchintent.WatchIntentParams
import com.lanvonex.core.model.watchintent.WatchIntentResult
import com.lanvonex.core.model.watchintent.WifiNeededError
import com.lanvonex.core.player.types.VodEpisodePlayableData
import com.lanvonex.core.service.retrofit.WatchManager
import com.lanvonex.core.tracking.Tracking
import com.lanvonex.network_util.exceptions.ZapiException

import io.reactivex.disposables.Disposable

import io.reactivex.Completable
import io.reactivex.Single

import io.reactivex.exceptions.CompositeException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import logging.AppDispatchers
import logging.Logger

import app.player.playback.AvodPlaybackInfo
import app.player.playback.LivePlaybackInfo
import app.player.playback.RecordingSource
import app.player.playback.ReplaySource
import app.player.playback.TimeshiftPlaybackInfo
import app.player.playback.TimeshiftSource
import app.player.playback.VodEpisodeSource
import app.player.playback.VodMoviePlayable
import app.player.playback.VodPlaybackState

import playback.PlaybackStartTracker

import app.base.AdPodInfo
import app.base.WatchIntentState as ConnectivityProvider
import app.base.NoPlayableState
import app.base.NoSessionState
import app.base.PlaybackState
import app.base.StreamPlaybackController

import app.rx2.SchedulerProvider

import app.tracking.PendingTracking
import app.tracking.TrackingDispatcher

import java.util.concurrent.TimeUnit

/**
 * The view is set by attachView and cleared by release. Results that arrive without a view are
 * dropped, because every view call is null-safe.
 */
@Suppress("TooManyFunctions")
class PlayerHostPresenter(
    private val watchManager: WatchManager,
    private val watchIntentFactory: WatchIntentFactory,
    private val castWrapper: FlagSource,
    private val resumeUseCase: StreamPlaybackController,
    private val restoreSelectedChannelUseCase: Channel2,
    private val trackingHelper: TrackingDispatcher,
    private val trackingDispatcher: PendingTracking,
    private val languageNamesUseCase: UpdateLanguageNamesUseCase,
    private val logStreamReceivedEventUseCase: PlaybackStartTracker
) : PlayerLifecycle {
    /**
     * Null before attachView and after release. Callbacks reach it through view?., so late Rx
     * results never throw here.
     */
    private var view: PlayerEventListener? = null

    /**
     * Holds the pending resume load. It is disposed before each new load, when a watch intent
     * starts and in onStop, so at most one resume subscription is live.
     */
    private var resumeJob: Disposable? = null
    /**
     * Holds the one in-flight watch request. Each new request disposes the previous one, so a slow
     * earlier answer cannot replace newer playback on the view.
     */
    private var watchIntentJob: Disposable? = null
    /**
     * Kept only so onStop can cancel the language-name update started in onStart.
     */
    private var coroutineJob: Job? = null
    /**
     * The launch in onStart passes Dispatchers.IO, which overrides this scope's dispatcher for
     * that coroutine.
     */
    private val scope = CoroutineScope(AppDispatchers.dispatcher())

    override fun attachView(view: PlayerEventListener) {
        this.view = view
    }

    override fun release() {
        view = null
    }

    /**
     * Refreshes language names off the main thread each time the player starts.
     */
    override fun onStart() {
        coroutineJob = scope.launch(Dispatchers.IO) {
            languageNamesUseCase.execute()
        }
    }

    /**
     * Disposes the resume load and cancels the coroutine after the interface's own onStop. The
     * watch request in watchIntentJob is left running.
     */
    override fun onStop() {
        super.onStop()
        resumeJob?.dispose()
        coroutineJob?.cancel()
    }

    /**
     * Delegates to the start tracker and returns its Completable unchanged.
     */
    override fun createPlayableCompletable(playable: Playable): Completable = logStreamReceivedEventUseCase.startTracking(playable)

    /**
     * Only a positive timeShift produces params. For example, timeShift = 5000 gives Params(true,
     * 5000), while the default -1 or 0 gives null.
     */
    fun observeResumeBehavior(timeShift: Long = -1, isInForeground: Boolean = false) {
        val params = timeShift.takeIf { it > 0 }?.let {
            StreamPlaybackController.Params(true, it)
        }

        resumeJob?.dispose()
        // Any earlier load is disposed first. The result is delayed 300 ms and then handled on
        // ioOrTrampoline. Errors are only logged, so a failed load leaves the player untouched.
        resumeJob = resumeUseCase.load(params)
            // delay a little bit
            .delay(300L, TimeUnit.MILLISECONDS)
            .observeOn(SchedulerProvider.ioOrTrampoline)
            .subscribe({
                handleResumeBehavior(isInForeground, it)
            }, { error ->
                Logger.logExceptionWithMessage(TAG, "Resume error", error)
            })
    }

    /**
     * Dispatches on the kind of saved state. NoSessionState does nothing, and the other three
     * kinds each start playback or tracking in their own way.
     */
    private fun handleResumeBehavior(isInForeground: Boolean, resumeBehavior: PlaybackState) {
        // Skips resume when the view reports it is in the foreground. With no view the comparison
        // is false, so channel restore and tracking still run while the view calls do nothing.
        if (view?.isInForeground() == true) {
            return
        }

        when (resumeBehavior) {
            is NoSessionState -> (resumeBehavior is NoSessionState)
            is NoPlayableState -> {
                // No playable was saved. The caller's isInForeground flag becomes the
                // play-when-ready value, and a live app start is tracked.
                view?.onPlayWhenReadyChanged(isInForeground)
                trackAppStart()
            }
            is AdPodInfo -> {
                // A ready playable is shown directly, and its streamUrl is passed to the channel
                // listener.
                view?.onPlayableChanged(resumeBehavior.playable)
                restoreSelectedChannelUseCase.onEvent(resumeBehavior.playable.streamUrl)
                trackResumeBehavior(resumeBehavior)
            }
            is ConnectivityProvider -> {
                // The channel is restored from the params before the intent starts.
                // createAndPlayWatchIntent itself returns early when no view is attached.
                updateSelectedChannel(resumeBehavior.params)
                createAndPlayWatchIntent(resumeBehavior.params)
                trackWatchIntentParams(resumeBehavior)
            }
        }
    }

    /**
     * Only live, timeshift and replay params carry a channel id. Every other kind leaves the
     * selected channel as it is.
     */
    private fun updateSelectedChannel(params: WatchIntentParams) {
        when (params) {
            is LiveWatchIntentParams -> {
                restoreSelectedChannelUseCase.onEvent(params.cid)
            }
            is TimeshiftWatchIntentParams -> {
                restoreSelectedChannelUseCase.onEvent(params.cid)
            }
            is ReplayWatchIntentParams -> {
                restoreSelectedChannelUseCase.onEvent(params.programInfo.cid)
            }
            else -> {
                // NOOP
            }
        }
    }

    /**
     * App starts without a saved playable are always reported as LIVE with action "app_start".
     */
    private fun trackAppStart() {
        trackingHelper.trackEventWithoutMap(
            hitEvent = null,
            label = null,
            userEvent = Tracking.UserEvents.WATCH,
            playbackEvent = Tracking.PlaybackEvents.LIVE,
            action = "app_start"
        )
    }

    /**
     * Maps the playable's type to a playback event, and the first matching branch wins. A type not
     * listed gives a null playbackEvent, which is still sent. Movie, episode and VodPlaybackState
     * playables all report VOD_MOVIE.
     */
    private fun trackResumeBehavior(resume: AdPodInfo) {
        val trackingPlay = when (resume.playable) {
            is LivePlaybackInfo -> Tracking.PlaybackEvents.LIVE
            is RecordingSource -> Tracking.PlaybackEvents.PVR
            is AvodPlaybackInfo -> Tracking.PlaybackEvents.AVOD
            is ReplaySource -> Tracking.PlaybackEvents.REPLAY
            is VodPlaybackState -> Tracking.PlaybackEvents.VOD_MOVIE
            is TimeshiftSource -> Tracking.PlaybackEvents.TIMESHIFT
            is VodMoviePlayable -> Tracking.PlaybackEvents.VOD_MOVIE
            is VodEpisodeSource -> Tracking.PlaybackEvents.VOD_MOVIE
            is TimeshiftPlaybackInfo -> Tracking.PlaybackEvents.LPVR_TIMESHIFT
            else -> null
        }
        trackingHelper.trackEventWithoutMap(
            hitEvent = null,
            label = null,
            userEvent = Tracking.UserEvents.WATCH,
            playbackEvent = trackingPlay,
            action = "app_start"
        )
    }

    /**
     * Because this when is an expression with no else, it compiles only if every WatchIntentParams
     * subtype has a branch. Adding a new params type forces a mapping here. Trailers report
     * VOD_MOVIE, and local recordings report LPVR.
     */
    private fun trackWatchIntentParams(resume: ConnectivityProvider) {
        val playParams = when (resume.params) {
            is LiveWatchIntentParams -> Tracking.PlaybackEvents.LIVE
            is RecordingWatchIntentParams -> Tracking.PlaybackEvents.PVR
            is AvodWatchIntentParams -> Tracking.PlaybackEvents.AVOD
            is ReplayWatchIntentParams -> Tracking.PlaybackEvents.REPLAY
            is VodTrailerWatchIntentParams -> Tracking.PlaybackEvents.VOD_MOVIE
            is TimeshiftWatchIntentParams -> Tracking.PlaybackEvents.TIMESHIFT
            is VodMovieWatchIntentParams -> Tracking.PlaybackEvents.VOD_MOVIE
            is VodEpisodeWatchIntentParams -> Tracking.PlaybackEvents.VOD_MOVIE
            is LocalRecordingWatchIntentParams -> Tracking.PlaybackEvents.LPVR
            is LpvrTimeshiftWatchIntentParam -> Tracking.PlaybackEvents.LPVR_TIMESHIFT
        }
        trackingHelper.trackEventWithoutMap(
            hitEvent = null,
            label = null,
            userEvent = Tracking.UserEvents.WATCH,
            playbackEvent = playParams,
            action = "app_start"
        )
    }

    /**
     * Both casts are tried independently. A movie intent calls onRecordingSaved(id, title), and an
     * episode intent calls onStreamUrlReceived(seriesId, seasonId, title). Any other intent, or
     * missing data, does nothing.
     */
    private fun handleVodIntentError(exception: ZapiException) {
        (exception.watchIntent as? VodMovieWatchIntent)?.vodMovie?.let { vodMovie ->
            view?.onRecordingSaved(vodMovie.id, vodMovie.title)
        }
        (exception.watchIntent as? VodEpisodeWatchIntent)?.vodEpisodePlayableData?.let { vodEpisodePlayableData ->
            view?.onStreamUrlReceived(
                vodEpisodePlayableData.seriesId,
                vodEpisodePlayableData.seasonId,
                vodEpisodePlayableData.title
            )
        }
    }

    @Suppress("ComplexMethod")
    private fun handleWatchError(error: Throwable) {
        // The error is logged before the view check, so it is recorded even when no view is
        // attached.
        Logger.logExceptionWithMessage(TAG, "Watch error", error)
        val view = view ?: return

        // Each inner exception is handled on its own. Inner errors that are not ZapiException are
        // skipped, so a composite can trigger several view calls.
        if (error is CompositeException) {
            error.exceptions?.forEach { e ->
                val exception = e as? ZapiException ?: return@forEach
                when (exception.code) {
                    // Codes 545 and 584 both go to the VOD-specific handler, which sends no
                    // onZapiError.
                    545,
                    584 -> handleVodIntentError(exception)

                    411 -> {
                        // Code 411 acts only for recording intents whose recordingInfo has a cid.
                        // If any piece is missing, that exception is skipped silently.
                        val watchIntent: RecordingWatchIntent = exception.watchIntent as? RecordingWatchIntent ?: return@forEach
                        val recordingInfo: RecordingInfo? = watchIntent.recordingInfo
                        val cid: String = recordingInfo?.cid ?: return@forEach
                        view.onPlayableLoaded(AccountService(cid))
                    }
                    436 -> {
                        // Code 436 is only reported. No onPlayableLoaded call is made for it.
                        view.onZapiError(exception)
                    }
                    else -> {
                        // For any other code, UnknownWatchError is loaded unless the exception is
                        // already handled, and onZapiError is always sent. For example, code 500
                        // with isHandled false triggers both calls.
                        if (!exception.isHandled) {
                            view.onPlayableLoaded(UnknownWatchError)
                        }
                        view.onZapiError(exception)
                    }
                }
            }
        } else {
            val exception = error as? ZapiException
            // A non-Zapi error leaves exception null, and null != true is true. So
            // UnknownWatchError is shown, while onZapiError is skipped.
            if (exception?.isHandled != true) {
                view.onPlayableLoaded(UnknownWatchError)
            }
            exception?.let { view.onZapiError(it) }
        }
    }

    override fun createAndPlayWatchIntent(watchIntentParams: WatchIntentParams) {
        // The order matters. Current playback is released first, and the resume load is disposed
        // so a delayed resume cannot start a second playback. Only then is the previous watch
        // request replaced.
        val view = view ?: return
        // release current playback
        view.onPlaybackReleased()

        resumeJob?.dispose()
        watchIntentJob?.dispose()

        // Cast availability is read at call time and passed to the factory. Validation failures
        // come back as PlayableResultError values rather than Rx errors, so only factory or watch
        // failures reach onWatchIntentErrorCallback.
        watchIntentJob = watchIntentFactory.createWatchIntent(
            watchIntentParams,
            castWrapper.isAvailable()
        )
            .flatMap(::toPlayableResult)
            .subscribeOn(SchedulerProvider.workScheduler)
            .observeOn(SchedulerProvider.ioOrTrampoline)
            .subscribe(::handlePlayableResult, ::onWatchIntentErrorCallback)
    }

    /**
     * On success, the playable is shown first and then pending tracking is flushed. Error results
     * are acted on only when they are a ValidationError.
     */
    private fun handlePlayableResult(result: PlayableResult) {
        when (result) {
            is PlayableResultSuccess -> {
                view?.onPlayableChanged(result.playable)
                trackingDispatcher.flush()
            }
            is PlayableResultError -> {
                val error = result.watchIntentResult
                if (error is ValidationError) {
                    showValidationError(error.validationResult)
                }
            }
        }
    }

    /**
     * Each known validation result triggers one dedicated view call. UnknownWatchError is then
     * loaded in every case, including unmatched ones.
     */
    private fun showValidationError(validationResult: ValidationResult) {
        when (validationResult) {
            is HiQNeededError -> {
                view?.onPlaybackEnded()
            }
            is WifiNeededError -> {
                view?.onPlaybackStopped()
            }
            is ChannelUnavailableError -> {
                view?.onPlayerReady()
            }
            else -> Unit
        }
        view?.onPlayableLoaded(UnknownWatchError)
    }

    /**
     * WatchIntentCreated continues to the network watch call, and ValidationError short-circuits
     * into a successful Single. Since this when is an expression with no else, these two cases
     * must cover every WatchIntentResult.
     */
    private fun toPlayableResult(watchIntentResult: WatchIntentResult): Single<out PlayableResult> {
        return when (watchIntentResult) {
            is WatchIntentCreated -> watchManager.watch(watchIntentResult.watchIntent).map(::wrapPlayable)
            is ValidationError -> Single.just(PlayableResultError(watchIntentResult))
        }
    }

    private fun wrapPlayable(playable: Playable): PlayableResultSuccess = PlayableResultSuccess(playable)

    private fun onWatchIntentErrorCallback(error: Throwable) {
        handleWatchError(error)
    }

    /**
     * Plays an already built intent. It skips the factory and does not release playback or dispose
     * the resume load. Success goes straight to the view without flushing tracking.
     */
    override fun watchIntent(watchIntent: WatchIntent) {
        watchIntentJob?.dispose()

        watchIntentJob = watchManager.watch(watchIntent)
            .subscribeOn(SchedulerProvider.workScheduler)
            .observeOn(SchedulerProvider.ioOrTrampoline)
            .subscribe(::deliverPlayable, ::onWatchErrorCallback)
    }

    private fun deliverPlayable(playable: Playable) {
        view?.onPlayableChanged(playable)
    }

    private fun onWatchErrorCallback(error: Throwable) {
        handleWatchError(error)
    }

    fun watchLive(
        cid: String,
        triggeredFrom: Tracking.TrackingObject?,
        skipParentalDialog: Boolean,
        enforceClearStream: Boolean
    ) {
        // The confirmation and clear-stream flags are set after construction, so they stay at
        // their constructor defaults unless apply assigns them.
        val watchIntentParams = LiveWatchIntentParams(cid, triggeredFrom).apply {
            this.skipConfirmation = skipParentalDialog
            this.enforceClearStream = enforceClearStream
        }
        createAndPlayWatchIntent(watchIntentParams)
    }

    fun watchReplay(
        programBaseInfo: ProgramInfo,
        triggeredFrom: Tracking.TrackingObject?,
        startTime: Long,
        autoPlay: Boolean,
        skipParentalDialog: Boolean,
        enforceClearStream: Boolean
    ) {
        // Replay ads are always disabled for replays started here.
        val watchIntentParams = ReplayWatchIntentParams(
            programInfo = programBaseInfo,
            trackingObject = triggeredFrom,
            startPositionAfterPadding = startTime,
            playWhenReady = autoPlay,
            allowReplayAd = false
        ).apply {
            this.skipConfirmation = skipParentalDialog
            this.enforceClearStream = enforceClearStream
        }

        createAndPlayWatchIntent(watchIntentParams)
    }

    fun watchAvod(
        avodVideo: AvodVideo,
        triggeredFrom: Tracking.TrackingObject?,
        startTime: Long,
        autoPlay: Boolean,
        enforceClearStream: Boolean
    ) {
        // AVOD takes no parental flag, so skipConfirmation keeps its default.
        val watchIntentParams = AvodWatchIntentParams(
            avodVideo = avodVideo,
            trackingObject = triggeredFrom,
            startPositionAfterPadding = startTime,
            playWhenReady = autoPlay
        ).apply {
            this.enforceClearStream = enforceClearStream
        }
        createAndPlayWatchIntent(watchIntentParams)
    }

    fun watchRecording(
        recordingInfo: RecordingInfo,
        triggeredFrom: Tracking.TrackingObject?,
        startTime: Long,
        autoPlay: Boolean,
        enforceClearStream: Boolean
    ) {
        // As with AVOD, only the clear-stream flag is overridden.
        val watchIntentParams = RecordingWatchIntentParams(
            recordingInfo = recordingInfo,
            trackingObject = triggeredFrom,
            startPositionAfterPadding = startTime,
            playWhenReady = autoPlay
        ).apply {
            this.enforceClearStream = enforceClearStream
        }
        createAndPlayWatchIntent(watchIntentParams)
    }

    fun watchTimeshift(
        cid: String,
        triggeredFrom: Tracking.TrackingObject?,
        startTime: Long,
        recordId: Int,
        autoPlay: Boolean,
        enforceClearStream: Boolean
    ) {
        // startTime is passed as a position in milliseconds, and recordId fills
        // timeshiftRegisteredAtTimeInSecs unchanged.
        val watchIntentParams = TimeshiftWatchIntentParams(
            cid = cid,
            trackingObject = triggeredFrom,
            startPositionInMs = startTime,
            timeshiftRegisteredAtTimeInSecs = recordId,
            playWhenReady = autoPlay
        ).apply {
            this.enforceClearStream = enforceClearStream
        }
        createAndPlayWatchIntent(watchIntentParams)
    }

    fun watchVodMovie(
        vodMovie: VodMovie,
        lanmeBex: LanmeBex?,
        term: Term?,
        triggeredFrom: Tracking.TrackingObject?,
        startTime: Long,
        enforceClearStream: Boolean
    ) {
        // The term argument becomes svodTerm, and lanmeBex may be null.
        val watchIntentParams = VodMovieWatchIntentParams(
            vodMovie = vodMovie,
            lanmeBex = lanmeBex,
            svodTerm = term,
            trackingObject = triggeredFrom,
            startPositionAfterPadding = startTime
        ).apply {
            this.enforceClearStream = enforceClearStream
        }
        createAndPlayWatchIntent(watchIntentParams)
    }

    fun watchVodEpisode(
        vodEpisodePlayableData: VodEpisodePlayableData,
        lanmeBex: LanmeBex?,
        triggeredFrom: Tracking.TrackingObject?,
        startTime: Long,
        enforceClearStream: Boolean
    ) {
        // Episode playback shares the same flow as movies but carries no term.
        val watchIntentParams = VodEpisodeWatchIntentParams(
            vodEpisodePlayableData = vodEpisodePlayableData,
            lanmeBex = lanmeBex,
            trackingObject = triggeredFrom,
            startPositionAfterPadding = startTime
        ).apply {
            this.enforceClearStream = enforceClearStream
        }
        createAndPlayWatchIntent(watchIntentParams)
    }

    fun watchVodTrailer(
        vodTrailerInfo: VodTrailerInfo,
        triggeredFrom: Tracking.TrackingObject?,
        startTime: Long,
        enforceClearStream: Boolean
    ) {
        // Trailers take no autoPlay or parental arguments.
        val watchIntentParams = VodTrailerWatchIntentParams(
            vodTrailerInfo = vodTrailerInfo,
            trackingObject = triggeredFrom,
            startPositionAfterPadding = startTime
        ).apply {
            this.enforceClearStream = enforceClearStream
        }
        createAndPlayWatchIntent(watchIntentParams)
    }

    /**
     * Prebuilt params are passed through unchanged, so their flags are whatever the caller set.
     */
    fun watchLpvrTimeshift(lpvrTimeshiftWatchIntentParam: LpvrTimeshiftWatchIntentParam) {
        createAndPlayWatchIntent(lpvrTimeshiftWatchIntentParam)
    }

    companion object {
        /**
         * Tag for every Logger call in this presenter.
         */
        private const val TAG = "PlayerHostPresenter"
    }
}
