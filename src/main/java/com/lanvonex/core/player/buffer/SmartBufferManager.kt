package com.lanvonex.core.player.buffer

import android.view.Surface
import app.base.AppPreferences
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.decoder.DecoderCounters
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.source.LoadEventInfo
import com.google.android.exoplayer2.source.MediaLoadData
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.lanvonex.core.model.DeviceIdentifier
import logging.Logger
import java.io.IOException
import java.lang.ref.WeakReference
import kotlin.math.roundToInt

/**
 * Computes the player buffer size from running averages of previous playback sessions.
 *
 * A session starts when a player is attached, records the position at which loading first
 * started, counts buffering events after the player was ready, and is evaluated on release.
 */
class SmartBufferManager(private val appPrefs: AppPreferences, private val deviceIdentifier: DeviceIdentifier) : AnalyticsListener {

    private val tag: String = SmartBufferManager::class.java.simpleName

    private var playerRef: WeakReference<SimpleExoPlayer>? = null

    private var playerReady: Boolean = false
    var session: PlaybackData? = null

    // loaded from the preferences on first use, falling back to an average of 1
    val lazyBuffer: RunningAverage by lazy {
        appPrefs.loadLazyBuffer() ?: RunningAverage(1, 3)
    }

    val audioBuffer = RunningAverage(maxSamples = 3)
    val videoBuffer = RunningAverage(maxSamples = 3)

    /**
     * Weighted sum of the video, audio and lazy averages, truncated and kept within
     * 3 to 30 segments.
     *
     * @return the number of segments to be buffered
     */
    private fun calculateSegments(videoDiff: Double, audioDiff: Double, lazyDiff: Double): Int {
        // note: {SegmentDuration, Max Segment count, Min Segment Count} = {1600, 30, 3}
        val segmentCount = (videoBuffer.average * videoDiff + audioBuffer.average * audioDiff + lazyBuffer.average * lazyDiff).toInt()
        return segmentCount.coerceIn(3, 30)
    }

    private val bufferedDurationMillis: Long?
        get() {
            val player: SimpleExoPlayer? = playerRef?.get()
            if (player == null) {
                return null
            }
            var bufferedDuration: Long? = null

            if (player.x()) {
                bufferedDuration = player.currentPosition
                val timeline = player.h()
                if (!timeline.p()) {
                    bufferedDuration -= timeline.f(player.p(), period).m()
                }
            }

            return bufferedDuration
        }

    private val isBigScreen: Boolean
        get() = deviceIdentifier.type === DeviceIdentifier.Type.ANDROID_BIGSCREEN

    private fun onPlayerBuffering() {
        Logger.logDebug(tag, "Player buffering")
        if (session == null) {
            return
        }
        if (!playerReady) {
            return
        }
        val session = session ?: return
        this.session = session.copy(bufferingEvents = session.bufferingEvents + 1)
    }

    private fun saveSession() {
        if (session == null) return // session must exist

        val session = session ?: return
        val endPosition = session.endPosition
        val startupPosition = session.startupPosition

        // sessions with no startup or end position should be ignored
        if (endPosition == null || startupPosition == null) {
            Logger.logDebug(tag, "discarding data because startup/end not present")
            return
        }

        // sessions shorter than 10 seconds are ignored
        if (endPosition - startupPosition < 10000) {
            Logger.logDebug(tag, "discarting data because session is too small")
            return
        }

        // any buffering doubles the video average, otherwise it is halved
        val currentBufferLength = videoBuffer.average
        val measurement2 = if (session.bufferingEvents > 0) {
            currentBufferLength * 2
        } else {
            currentBufferLength / 2
        }

        val computedSegments = measurement2.roundToInt().coerceIn(3, 30)
        val segmentCount = computedSegments
        videoBuffer.average = segmentCount
        audioBuffer.addSample(segmentCount)
        lazyBuffer.addSample(segmentCount)

        appPrefs.saveLazyBuffer(lazyBuffer)
    }

    override fun Z(eventTime: AnalyticsListener.EventTime, isLoading: Boolean) {
        super.Z(eventTime, isLoading)
        playerRef?.get()?.let { player: SimpleExoPlayer ->
            session?.let { session: PlaybackData ->
                if (isLoading) {
                    if (player.x() && session.startupPosition == null) {
                        this.session = session.copy(startupPosition = bufferedDurationMillis)
                    }
                }
            }
        }
    }

    /**
     * Buffer size in milliseconds for live content: the computed number of segments
     * times the 1600 ms segment duration. Big screens weight the averages equally.
     */
    val bufferSizeMs: Int
        get() {
            var segments: Int
            if (isBigScreen) {
                segments = calculateSegments(0.33, 0.33, 0.33)
            } else {
                segments = calculateSegments(0.5, 0.33, 0.17)
            }

            val outputBufferSize = segments * 1600
            Logger.logInfo(tag, "Buffer: $segments segment, $outputBufferSize ms")
            return outputBufferSize
        }

    private val localBufferSize: Int
        get() = 1600

    private val otherBufferSize: Int
        get() = 1600 * 30

    override fun A(eventTime: AnalyticsListener.EventTime?, mediaItem: MediaItem?, reason: Int) {
        super.A(eventTime, mediaItem, reason)
    }

    override fun B(eventTime: AnalyticsListener.EventTime?) {
        super.B(eventTime)
    }

    override fun D(eventTime: AnalyticsListener.EventTime?, counters: DecoderCounters?) {
        super.D(eventTime, counters)
    }

    override fun E(eventTime: AnalyticsListener.EventTime?) {
        super.E(eventTime)
    }

    override fun F(eventTime: AnalyticsListener.EventTime?, error: ExoPlaybackException?) {
        super.F(eventTime, error)
    }

    override fun G(eventTime: AnalyticsListener.EventTime?, totalLoadTimeMs: Int,
                   totalBytesLoaded: Long, bitrateEstimate: Long) {
        super.G(eventTime, totalLoadTimeMs, totalBytesLoaded, bitrateEstimate)
    }

    override fun H(eventTime: AnalyticsListener.EventTime?, width: Int, height: Int,
                   unappliedRotationDegrees: Int, pixelAspectRatio: Float) {
        super.H(eventTime, width, height, unappliedRotationDegrees, pixelAspectRatio)
    }

    override fun I(eventTime: AnalyticsListener.EventTime?, trackType: Int, format: Format?) {
        super.I(eventTime, trackType, format)
    }

    override fun J(eventTime: AnalyticsListener.EventTime?) {
        super.J(eventTime)
    }

    override fun K(eventTime: AnalyticsListener.EventTime?, loadEventInfo: LoadEventInfo?, mediaLoadData: MediaLoadData?) {
        super.K(eventTime, loadEventInfo, mediaLoadData)
    }

    override fun L(eventTime: AnalyticsListener.EventTime?, trackType: Int, decoderName: String?,
                   initializationDurationMs: Long) {
        super.L(eventTime, trackType, decoderName, initializationDurationMs)
    }

    override fun M(eventTime: AnalyticsListener.EventTime?, repeatMode: Int) {
        super.M(eventTime, repeatMode)
    }

    override fun N(eventTime: AnalyticsListener.EventTime?) {
        super.N(eventTime)
    }

    override fun O(eventTime: AnalyticsListener.EventTime?, playbackParameters: PlaybackParameters?) {
        super.O(eventTime, playbackParameters)
    }

    override fun P(eventTime: AnalyticsListener.EventTime?, bufferSize: Int,
                   bufferSizeMs: Long, elapsedSinceLastFeedMs: Long) {
        super.P(eventTime, bufferSize, bufferSizeMs, elapsedSinceLastFeedMs)
    }

    override fun Q(eventTime: AnalyticsListener.EventTime?, decoderCounters: DecoderCounters?) {
        super.Q(eventTime, decoderCounters)
    }

    override fun R(eventTime: AnalyticsListener.EventTime?, decoderCounters: DecoderCounters?) {
        super.R(eventTime, decoderCounters)
    }

    override fun S(eventTime: AnalyticsListener.EventTime?) {
        super.S(eventTime)
    }

    override fun U(eventTime: AnalyticsListener.EventTime?, format: Format?) {
        super.U(eventTime, format)
    }

    override fun V(eventTime: AnalyticsListener.EventTime?) {
        super.V(eventTime)
    }

    override fun W(eventTime: AnalyticsListener.EventTime?, audioVolume: Float) {
        super.W(eventTime, audioVolume)
    }

    override fun X(eventTime: AnalyticsListener.EventTime?, loadEventInfo: LoadEventInfo?, mediaLoadData: MediaLoadData?) {
        super.X(eventTime, loadEventInfo, mediaLoadData)
    }

    override fun Y(eventTime: AnalyticsListener.EventTime?, trackGroups: TrackGroupArray?, trackSelections: TrackSelectionArray?) {
        super.Y(eventTime, trackGroups, trackSelections)
    }

    override fun a(eventTime: AnalyticsListener.EventTime?, decoderName: String?) {
        super.a(eventTime, decoderName)
    }

    override fun a0(eventTime: AnalyticsListener.EventTime?, mediaLoadData: MediaLoadData?) {
        super.a0(eventTime, mediaLoadData)
    }

    override fun b(eventTime: AnalyticsListener.EventTime?, totalProcessingOffsetUs: Long, frameCount: Int) {
        super.b(eventTime, totalProcessingOffsetUs, frameCount)
    }

    override fun b0(eventTime: AnalyticsListener.EventTime?, loadEventInfo: LoadEventInfo?, mediaLoadData: MediaLoadData?) {
        super.b0(eventTime, loadEventInfo, mediaLoadData)
    }

    override fun c(eventTime: AnalyticsListener.EventTime?, error: Exception?) {
        super.c(eventTime, error)
    }

    override fun c0(eventTime: AnalyticsListener.EventTime?, mediaLoadData: MediaLoadData?) {
        super.c0(eventTime, mediaLoadData)
    }

    override fun d(eventTime: AnalyticsListener.EventTime?) {
        super.d(eventTime)
    }

    override fun d0(eventTime: AnalyticsListener.EventTime?, decoderName: String?) {
        super.d0(eventTime, decoderName)
    }

    override fun e(eventTime: AnalyticsListener.EventTime?, flags: Int) {
        super.e(eventTime, flags)
    }

    override fun e0(eventTime: AnalyticsListener.EventTime?, decoderName: String?, initializationDurationMs: Long) {
        super.e0(eventTime, decoderName, initializationDurationMs)
    }

    override fun f(eventTime: AnalyticsListener.EventTime?, enabled: Boolean) {
        super.f(eventTime, enabled)
    }

    override fun f0(eventTime: AnalyticsListener.EventTime?, surface: Surface?) {
        super.f0(eventTime, surface)
    }

    override fun g(eventTime: AnalyticsListener.EventTime?, counters: DecoderCounters?) {
        super.g(eventTime, counters)
    }

    override fun g0(eventTime: AnalyticsListener.EventTime?, format: Format?, decoderReuseEvaluation: DecoderReuseEvaluation?) {
        super.g0(eventTime, format, decoderReuseEvaluation)
    }

    override fun h(eventTime: AnalyticsListener.EventTime?, loadEventInfo: LoadEventInfo?, mediaLoadData: MediaLoadData?, error: IOException?, wasCanceled: Boolean) {
        super.h(eventTime, loadEventInfo, mediaLoadData, error, wasCanceled)
    }

    override fun h0(eventTime: AnalyticsListener.EventTime?, trackType: Int, decoderCounters: DecoderCounters?) {
        super.h0(eventTime, trackType, decoderCounters)
    }

    override fun i(eventTime: AnalyticsListener.EventTime?, trackType: Int, decoderCounters: DecoderCounters?) {
        super.i(eventTime, trackType, decoderCounters)
    }

    override fun i0(eventTime: AnalyticsListener.EventTime?, metadataList: List<Metadata>?) {
        super.i0(eventTime, metadataList)
    }

    override fun j0(eventTime: AnalyticsListener.EventTime?, shuffleModeEnabled: Boolean) {
        super.j0(eventTime, shuffleModeEnabled)
    }

    override fun k(eventTime: AnalyticsListener.EventTime?, decoderName: String?, initializationDurationMs: Long) {
        super.k(eventTime, decoderName, initializationDurationMs)
    }

    override fun l(eventTime: AnalyticsListener.EventTime?, metadata: Metadata?) {
        super.l(eventTime, metadata)
    }

    override fun m(player: Player?, events: AnalyticsListener.Events?) {
        super.m(player, events)
    }

    override fun p(eventTime: AnalyticsListener.EventTime?, trackType: Int) {
        super.p(eventTime, trackType)
    }

    override fun q(eventTime: AnalyticsListener.EventTime?, format: Format?) {
        super.q(eventTime, format)
    }

    override fun r(eventTime: AnalyticsListener.EventTime?, segmentLengthMs: Long) {
        super.r(eventTime, segmentLengthMs)
    }

    override fun s(eventTime: AnalyticsListener.EventTime?, width: Int, height: Int) {
        super.s(eventTime, width, height)
    }

    override fun t(eventTime: AnalyticsListener.EventTime?, droppedFrames: Int, elapsedMs: Long) {
        super.t(eventTime, droppedFrames, elapsedMs)
    }

    override fun u(eventTime: AnalyticsListener.EventTime?, error: Exception?) {
        super.u(eventTime, error)
    }

    override fun v(eventTime: AnalyticsListener.EventTime?, isPlaying: Boolean) {
        super.v(eventTime, isPlaying)
    }

    override fun w(eventTime: AnalyticsListener.EventTime?, playWhenReady: Boolean, playbackState: Int) {
        super.w(eventTime, playWhenReady, playbackState)
    }

    override fun x(eventTime: AnalyticsListener.EventTime?, format: Format?, decoderReuseEvaluation: DecoderReuseEvaluation?) {
        super.x(eventTime, format, decoderReuseEvaluation)
    }

    override fun y(eventTime: AnalyticsListener.EventTime?, trackType: Int) {
        super.y(eventTime, trackType)
    }

    override fun z(eventTime: AnalyticsListener.EventTime?) {
        super.z(eventTime)
    }

    fun getBufferSizeFor(bufferedContentType: StreamType2): Int {
        return when (bufferedContentType) {
            StreamType2.LIVE -> bufferSizeMs
            StreamType2.OTHER -> otherBufferSize
            StreamType2.LOCAL -> localBufferSize
        }
    }

    fun attachPlayer(player: SimpleExoPlayer) {
        // ends any running session first
        release()

        playerRef = WeakReference(player)
        playerRef?.get()?.c0(this)
        session = PlaybackData()
    }

    fun release() {
        session?.let { session: PlaybackData ->
            this.session = session.copy(endPosition = bufferedDurationMillis)
        }
        playerRef?.get()?.q0(this)
        playerRef?.clear()
        playerRef = null
        saveSession()
        playerReady = false
        session = null
    }

    private var period = Timeline.Period()

    override fun o(eventTime: AnalyticsListener.EventTime, playWhenReady: Boolean,
                   playbackState: Int) {
        super.o(eventTime, playWhenReady, playbackState)
        when (playbackState) {
            Player.STATE_IDLE -> Logger.logDebug(tag, "Player idle")
            Player.STATE_BUFFERING -> onPlayerBuffering()
            Player.STATE_READY -> {
                playerReady = true
                Logger.logDebug(tag, "Player ready")
            }
        }
    }
}
