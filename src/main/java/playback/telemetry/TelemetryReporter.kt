/*
 * Records playback telemetry from an ExoPlayer and IMA ad events into PlaybackTelemetryData
 * objects and hands batches to WorkManager for upload. The watch calls fill previewSession:
 * onWatchSent starts a new session in it and onWatchReceived adds the tracking details.
 * attachPlayer then promotes previewSession to session, registers as an analytics listener and
 * starts a repeating status timer. Each player callback appends an event carrying a snapshot built
 * from the weakly held player and surface view. Every 20 seconds the timer adds a status event and
 * uploads once five or more are queued, until a pause or release stops it.
 */
package playback.telemetry

import android.content.Context
import android.hardware.display.DisplayManager
import android.os.Handler
import android.util.DisplayMetrics
import android.view.SurfaceView
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.base.DefaultTenantConfig
import app.data.AppVersionProvider
import app.toast.SystemClock2
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.lanvonex.android.coremodule.util.SdkVersion
import com.lanvonex.core.model.DeviceIdentifier
import com.lanvonex.core.model.ProgramInfo
import com.lanvonex.core.model.WatchTrackingInfo
import com.lanvonex.core.player.telemetry.TelemetryUploadWorker
import logging.Logger
import session2.SessionManager
import java.lang.ref.WeakReference

class TelemetryReporter(
    private val context: Context,
    private val exoPlayerVersionProvider: AppVersionProvider,
    private val androidOsProvider: SdkVersion,
    private val deviceIdentifier: DeviceIdentifier,
    private val variant: DefaultTenantConfig,
    private val timeProvider: SystemClock2,
    private val workManager: WorkManager,
    private val zSessionManager: SessionManager

) : AnalyticsListener, AdEvent.AdEventListener {
    private val logTag = TelemetryReporter::class.java.simpleName

    /**
     * Held weakly so the reporter does not keep the player or view alive; every read goes through
     * get() and copes with null.
     */
    private var player: WeakReference<SimpleExoPlayer>? = null
    private var surfaceView: WeakReference<SurfaceView>? = null
    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that built
     * the reporter, and the status runnable runs there.
     */
    private val handler = Handler()
    /**
     * Set by attachPlayer and copied into the BufferConfig of every status snapshot.
     */
    private var playbackMode: Int = 0
    private var statusTimerRunning: Boolean = false

    /**
     * The session currently receiving player events; attachPlayer replaces it with the previous
     * previewSession.
     */
    var session = PlaybackTelemetryData()
        private set
    /**
     * Collects watch-phase data before a player is attached and becomes the active session on the
     * next attachPlayer.
     */
    var previewSession = PlaybackTelemetryData()
    /**
     * Reused as the output argument of Timeline.getPeriod so each snapshot does not allocate a new
     * Period.
     */
    private var timelinePeriod = Timeline.Period()

    /**
     * Reschedules itself only while statusTimerRunning is true; stopStatusTimer clears the flag
     * and removes pending posts, which ends the cycle.
     */
    private var statusRunnable: Runnable = object : Runnable {
        override fun run() {
            sendStatusEvent()

            // With MAX_EVENTS_PER_QUEUE at 5, the check fires once the queue reaches five events;
            // uploadSession clears the events afterwards, so counting starts again.
            if (session.events.size >= MAX_EVENTS_PER_QUEUE) {
                uploadSession(session)
            }

            if (statusTimerRunning) {
                handler.postDelayed(this, STATUS_RUNNABLE_INTERVAL)
                Logger.logDebug(logTag, "Scheduled next status call")
            }
        }
    }

    val isStatusTimerRunning: Boolean
        get() = statusTimerRunning

    fun stopStatusTimer() {
        statusTimerRunning = false
        // Passing null removes every pending callback and message on this handler, including an
        // already posted statusRunnable.
        handler.removeCallbacksAndMessages(null)
        // Upload what has been recorded so far
        if (session.isEventQueueEmpty) {
            uploadSession(session)
        }
    }

    /**
     * Uses the real metrics of the first display, which include system decoration areas; returns
     * null if the service is not a DisplayManager or no display is listed.
     */
    private fun getDisplaySize(): Size? {
        val service = context.getSystemService(Context.DISPLAY_SERVICE)
        val displayManager = if (service is DisplayManager) service else null

        return displayManager?.displays?.firstOrNull()?.let { display ->
            val metrics = DisplayMetrics()
            display.getRealMetrics(metrics)
            Size(metrics.widthPixels, metrics.heightPixels)
        }
    }

    /**
     * Returns null when no player is attached or it has been collected, so every event method may
     * receive a null snapshot. Status is "PLAYING" whenever playWhenReady is set or an ad plays,
     * so buffering with playWhenReady true also reports PLAYING.
     */
    private fun createStatusSnapshot(): StatusData? {
        val playerRef = player?.get() ?: return null
        val bitrate =
            playerRef.videoFormat?.bitrate ?: com.google.android.exoplayer2.Format.NO_VALUE
        val status = if (playerRef.playWhenReady || playerRef.isPlayingAd) "PLAYING" else "PAUSED"
        val player = if (playerRef.isPlayingAd) "ADS" else "CONTENT"
        val buffered = playerRef.totalBufferedDuration

        // Clamps the Long buffered duration to Int, so a value of 3,000,000,000 ms becomes
        // Int.MAX_VALUE instead of wrapping to a negative number.
        val bufferedLevel = if (buffered > Int.MAX_VALUE) {
            Int.MAX_VALUE
        } else {
            buffered.toInt()
        }

        // For content, subtracts the current period's positionInWindowMs from the window position;
        // for example, a position of 5000 with an offset of -3000 gives 8000. Ad positions are
        // left unchanged.
        var position = playerRef.currentPosition
        if (!playerRef.isPlayingAd) {
            val currentTimeline = playerRef.currentTimeline
            if (!currentTimeline.isEmpty) {
                val windowOffsetInFirstPeriodMs =
                    currentTimeline.getPeriod(playerRef.currentPeriodIndex, timelinePeriod).positionInWindowMs
                position -= windowOffsetInFirstPeriodMs
            }
        }

        val playbackInfo = PlaybackInfo(status, player, bufferedLevel, bitrate, position)
        // Null when no view was passed to attachPlayer or the view has been collected.
        val windowSize = surfaceView?.get()?.run {
            Size(width, height)
        }

        return StatusData(playbackInfo, windowSize, getDisplaySize(), BufferConfig(false, playbackMode))
    }

    /**
     * When isEventQueueEmpty holds, previewSession is passed to uploadSession and replaced with a
     * fresh object. It is then filled with app, player, device and OS identifiers only if
     * SessionManager has a public id; otherwise it stays uninitialised.
     */
    private fun startNewSession(sentTimestamp: Long) {
        Logger.logDebug(logTag, "New Session")
        if (previewSession.isEventQueueEmpty) {
            Logger.logDebug(
                logTag,
                "Preview data has events... sending them before starting a new session"
            )

            uploadSession(previewSession)

            previewSession = PlaybackTelemetryData()
        }

        val currentSession = zSessionManager.settings
        val publicSessionId = currentSession?.publicId
        val brand = deviceIdentifier.deviceBrand
        // Brand "Acme" with model "X1" gives "Acme X1"; a null or empty brand gives just "X1".
        val brandAndModel =
            (if (brand.isNullOrEmpty()) "" else deviceIdentifier.deviceBrand + " ") + deviceIdentifier.deviceModel

        if (publicSessionId != null) {
            previewSession.onNewSession(
                variant.baseVersionName,
                variant.getAppTid(),
                exoPlayerVersionProvider.versionName,
                deviceIdentifier.deviceIdentifier,
                androidOsProvider.sdkInt().toString(),
                publicSessionId,
                brandAndModel,
                sentTimestamp)

            Logger.logDebug(logTag, "New session psid: ${previewSession.getPlaybackSessionId()}")
        }
    }

    /**
     * Removes the listener before clearing the reference, because after clear() get() returns null
     * and the listener could no longer be removed.
     */
    private fun releasePlayer() {
        player?.get()?.removeAnalyticsListener(this)
        player?.clear()
        player = null
        surfaceView?.clear()
        surfaceView = null
    }

    /**
     * Serialises the whole telemetry object with ProgramInfo.gson into WorkManager Data, together
     * with the watch id under PB_TRACKING_URL. The upload worker runs only while a network
     * connection is available.
     */
    private fun uploadSession(telemetryData: PlaybackTelemetryData) {

        if (!telemetryData.isTelemetryEnabled) {
            Logger.logDebug(logTag, "Telemetry data not sent because it's disabled.")
            return
        }

        if (!telemetryData.isEventQueueEmpty) {
            Logger.logDebug(logTag, "Telemetry data not sent, no events recorded")
            return
        }

        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

        // Data.Builder.build throws IllegalStateException when the payload exceeds WorkManager's
        // Data size limit; that case yields null and nothing is enqueued.
        val data = try {
            val gson = ProgramInfo.gson.toJson(telemetryData)
            // For WorkManager some data is serialized
            Data.Builder()
                .put(PB_SERIALIZED_DATA_KEY, gson)
                .put(PB_TRACKING_URL, telemetryData.getWatchId())
                .build()
        } catch (e: IllegalStateException) {
            Logger.logDebug(logTag, "Message data too big to be serialized")
            null
        } finally {
            // Runs whether serialisation succeeded or not, so an oversized batch is discarded
            // rather than kept for the next attempt.
            telemetryData.clearEvents()
        }

        if (data != null) {
            OneTimeWorkRequest.Builder(TelemetryUploadWorker::class.java)
                .setConstraints(constraints)
                .setInputData(data)
                .build()
                .also {
                    workManager.enqueue(it)
                }
        }
        Logger.logDebug(logTag, "Data send job scheduled in WorkManager")
    }

    /**
     * The flag check keeps a second call from posting a duplicate runnable, which would double the
     * status rate.
     */
    private fun startStatusTimer() {
        if (session.isTelemetryEnabled && !statusTimerRunning) {
            statusTimerRunning = true
            handler.postDelayed(statusRunnable, STATUS_RUNNABLE_INTERVAL)
        }
    }

    /**
     * Records the error message, or "unknown" when the exception has none.
     */
    override fun onPlayerError(eventTime: AnalyticsListener.EventTime, error: ExoPlaybackException) {
        super.onPlayerError(eventTime, error)
        Logger.logDebug(logTag, "Player error")
        session.onError(error.message ?: "unknown", createStatusSnapshot())
    }

    override fun onSeekStarted(eventTime: AnalyticsListener.EventTime) {
        super.onSeekStarted(eventTime)
        session.onSeeking(createStatusSnapshot())
    }

    fun sendStatusEvent() {
        Logger.logDebug(logTag, "Add status event")
        val timestamp = timeProvider.nowMillis()
        createStatusSnapshot()?.let {
            session.onStatus(it, timestamp)
        }
    }

    override fun onVolumeChanged(eventTime: AnalyticsListener.EventTime, volume: Float) {
        super.onVolumeChanged(eventTime, volume)
        // Volume change
        session.onVolumeChanged(createStatusSnapshot())
    }

    /**
     * Both events share one snapshot. The audio event is recorded only when
     * findFixedTrackSelection returns a selection; the subtitle event is recorded on every track
     * change, with null language and codecs when no TTML selection is found.
     */
    override fun onTracksChanged(
        eventTime: AnalyticsListener.EventTime,
        trackGroups: TrackGroupArray,
        trackSelections: TrackSelectionArray
    ) {
        super.onTracksChanged(eventTime, trackGroups, trackSelections)
        val playbackInfo = createStatusSnapshot()

        val audioSelection = TrackSelectionUtils.findFixedTrackSelection(trackSelections)
        audioSelection?.apply {
            session.onAudioTrackChanged(
                selectedFormat.language,
                selectedFormat.codecs,
                playbackInfo
            )
        }
        val subtitlesSelection = TrackSelectionUtils.findTtmlTrackSelection(trackSelections)
        session.onSubtitlesTrackChanged(
            subtitlesSelection?.selectedFormat?.language,
            subtitlesSelection?.selectedFormat?.codecs,
            playbackInfo
        )
    }

    /**
     * Only the switch to playing is recorded; the switch away from playing creates no event here.
     */
    override fun onIsPlayingChanged(eventTime: AnalyticsListener.EventTime, playing: Boolean) {
        super.onIsPlayingChanged(eventTime, playing)
        if (playing) {
            Logger.logDebug(logTag, "Playing")
            session.onPlaying(createStatusSnapshot())
        }
    }

    override fun onPlayerStateChanged(eventTime: AnalyticsListener.EventTime, playWhenReady: Boolean, state: Int) {
        super.onPlayerStateChanged(eventTime, playWhenReady, state)
        // STATE_IDLE matches no branch and records nothing.
        when (state) {
            Player.STATE_BUFFERING -> {
                Logger.logDebug(logTag, "Player buffering")
                session.onBuffering(createStatusSnapshot())
            }
            Player.STATE_ENDED -> {
                Logger.logDebug(logTag, "Media ended")
                session.onEnded(createStatusSnapshot())
            }
            Player.STATE_READY -> {
                Logger.logDebug(logTag, "Player ready")
                session.onReady(createStatusSnapshot())
            }
        }
    }

    /**
     * Content resuming after an ad break is recorded as a playing event, since the player itself
     * may not report a new playing transition then.
     */
    override fun onAdEvent(event: AdEvent?) {
        if (event?.type == AdEvent.AdEventType.CONTENT_RESUME_REQUESTED) {
            session.onPlaying(createStatusSnapshot())
        }
    }

    /**
     * Order matters: the previous player is released first, then previewSession becomes session
     * and a fresh preview starts. forceTelemetry can enable telemetry but never disable it. Both
     * early returns reset the session before the listener is registered, so that player produces
     * no events and no timer.
     */
    fun attachPlayer(
        player: SimpleExoPlayer,
        view: SurfaceView?,
        forceTelemetry: Boolean,
        mode: Int
    ) {

        Logger.logDebug(logTag, "Set player")
        playbackMode = mode

        // Detach Previous player
        if (this.player?.get() != null) {
            releasePlayer()
        }

        val oldSession = previewSession
        previewSession = PlaybackTelemetryData()

        session = oldSession.apply {
            setTelemetryEnabled(isTelemetryEnabled || forceTelemetry)
        }

        if (!session.isEventQueueEmpty) {
            Logger.logWarning(
                logTag,
                "New Session / Watch events not received. Session resumed?"
            )
            session.reset()
            return
        }

        if (!session.isTelemetryEnabled) {
            Logger.logWarning(
                logTag,
                "Telemetry data not enabled for this session."
            )
            session.reset()
            return
        }

        this.player = WeakReference(player)
        this.player?.get()?.addAnalyticsListener(this)

        if (view != null) {
            surfaceView = WeakReference(view)
        }

        // Start status timer
        startStatusTimer()
    }

    /**
     * Records the pause and then stops the timer, which may upload what is queued.
     */
    fun onPauseRequested() {
        Logger.logDebug(logTag, "Pause pressed")
        session.onPause(createStatusSnapshot())

        // Stop regular events timer
        stopStatusTimer()
    }

    /**
     * Records the play request and restarts the timer; startStatusTimer does nothing if telemetry
     * is off or the timer already runs.
     */
    fun onPlayRequested() {
        Logger.logDebug(logTag, "Play pressed")
        session.onPlay(createStatusSnapshot())

        // Start regular status timer
        startStatusTimer()
    }

    /**
     * Records the dropped frame count and the elapsed time reported by ExoPlayer.
     */
    override fun onDroppedVideoFrames(eventTime: AnalyticsListener.EventTime, droppedFrames: Int, elapsed: Long) {
        super.onDroppedVideoFrames(eventTime, droppedFrames, elapsed)
        Logger.logDebug(logTag, "Dropped Video Frames")

        session.onDroppedFrames(droppedFrames, elapsed, createStatusSnapshot())
    }

    /**
     * One timestamp is used both to start the new session and for its watch-sent event, so the two
     * match.
     */
    fun onWatchSent() {
        Logger.logDebug(logTag, "Watch sent")
        val timestamp = timeProvider.nowMillis()

        startNewSession(timestamp)
        previewSession.onWatchSent(timestamp)
    }

    /**
     * Passes the watch id, telemetry URL and enabled flag to previewSession; any of them may be
     * null.
     */
    fun onWatchReceived(info: WatchTrackingInfo?, watchId: String?) {
        Logger.logDebug(logTag, "Watch received. Status:${info?.telemetryEnabled?.toString()};url:${info?.telemetryUrl};")
        previewSession.onWatchReceived(watchId, info?.telemetryUrl, info?.telemetryEnabled)
    }

    /**
     * Stops the timer first, which may upload queued events, and resets the session only after the
     * player is detached.
     */
    fun releasePlayerAndStop() {
        stopStatusTimer()
        releasePlayer()
        session.reset()
    }

    /**
     * Any change of video input format, such as an adaptive bitrate switch, is recorded as a
     * quality change.
     */
    override fun onVideoInputFormatChanged(
        eventTime: AnalyticsListener.EventTime,
        format: Format,
        evaluation: DecoderReuseEvaluation?
    ) {
        super.onVideoInputFormatChanged(eventTime, format, evaluation)

        Logger.logDebug(logTag, "Video format changed, bitrate: ${format.bitrate}")
        session.onQualityChanged(createStatusSnapshot())
    }

    companion object {
        /**
         * Public so TelemetryUploadWorker can read the same input keys.
         */
        const val PB_SERIALIZED_DATA_KEY = "events_data_serialized"
        const val PB_TRACKING_URL = "tracking_url"
        private const val MAX_EVENTS_PER_QUEUE = 5
        /**
         * 20000 ms, i.e. one status event every 20 seconds.
         */
        private const val STATUS_RUNNABLE_INTERVAL: Long = 20000
    }
}
