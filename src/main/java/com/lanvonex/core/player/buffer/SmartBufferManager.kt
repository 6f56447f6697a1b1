/*
 * Turns live playback sessions of an ExoPlayer into a buffer length. attachPlayer releases any
 * earlier player, registers this object as its analytics listener and opens an empty PlaybackData
 * session. While attached, onPlayerStateChanged marks the player ready and counts buffering that
 * happens after that, and onIsLoadingChanged records a startup position once for live windows.
 * release stamps the end position, unregisters, and saves the session, which reshapes the video
 * average, feeds the audio and lazy averages, and persists the lazy one. getBufferSizeFor then
 * serves a computed size for LIVE and fixed sizes otherwise; the many other listener overrides
 * only forward to the interface defaults.
 */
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

    /**
     * Log tag shared by every log call in this class.
     */
    private val tag: String = SmartBufferManager::class.java.simpleName

    /**
     * Weak, so this manager does not keep the player reachable; null between release and the next
     * attachPlayer, and if the player is collected, bufferedDurationMillis yields null and the
     * session ends up discarded.
     */
    private var playerRef: WeakReference<SimpleExoPlayer>? = null

    /**
     * Set on STATE_READY and cleared only by release, so buffering during the initial load is not
     * counted but every later buffering state is.
     */
    private var playerReady: Boolean = false
    /**
     * Replaced by a copy on each change rather than mutated; null outside an attach/release pair,
     * which makes every event handler a no-op then.
     */
    var session: PlaybackData? = null

    // loaded from the preferences on first use, falling back to an average of 1
    val lazyBuffer: RunningAverage by lazy {
        // The same object read here is written back to the preferences by saveSession, so later
        // reads within this instance see the updated samples.
        appPrefs.bufferDataHistoric ?: RunningAverage(1, 3)
    }

    /**
     * Both start at 3, the lowest allowed segment count, and are not persisted, so each new
     * manager starts from 3 again.
     */
    val audioBuffer = RunningAverage(average = 3)
    val videoBuffer = RunningAverage(average = 3)

    /**
     * Weighted sum of the video, audio and lazy averages, truncated and kept within
     * 3 to 30 segments.
     *
     * @return the number of segments to be buffered
     */
    private fun calculateSegments(videoDiff: Double, audioDiff: Double, lazyDiff: Double): Int {
        // note: {SegmentDuration, Max Segment count, Min Segment Count} = {1600, 30, 3}
        val segmentCount = (videoBuffer.average * videoDiff + audioBuffer.average * audioDiff + lazyBuffer.average * lazyDiff).toInt()
        // Example with the phone weights and averages video 3, audio 3, lazy 1: 1.5 + 0.99 + 0.17
        // = 2.66, truncated to 2, raised to 3. Because the big-screen weights sum to 0.99, three
        // averages of 10 give 9.9, which truncates to 9.
        return segmentCount.coerceIn(3, 30)
    }

    /**
     * Despite the name, this is a playback position: the player position minus the offset of the
     * current period in its window. It is null when the player is gone or the window is not live;
     * the result serves as both the startup and end mark of a session.
     */
    private val bufferedDurationMillis: Long?
        get() {
            val player: SimpleExoPlayer? = playerRef?.get()
            if (player == null) {
                return null
            }
            var bufferedDuration: Long? = null

            if (player.isCurrentWindowLive) {
                bufferedDuration = player.currentPosition
                val timeline = player.currentTimeline
                // With an empty timeline there is no period to subtract, so the raw position is
                // returned.
                if (!timeline.isEmpty) {
                    // getPeriod fills the shared period field declared lower in the class and
                    // returns it, so no new Period is allocated per call.
                    bufferedDuration -= timeline.getPeriod(player.currentPeriodIndex, period).positionInWindowMs
                }
            }

            return bufferedDuration
        }

    private val isBigScreen: Boolean
        get() = deviceIdentifier.type === DeviceIdentifier.Type.ANDROID_BIGSCREEN

    /**
     * Reached from onPlayerStateChanged on each transition into STATE_BUFFERING.
     */
    private fun onPlayerBuffering() {
        Logger.logDebug(tag, "Player buffering")
        if (session == null) {
            return
        }
        // Buffering before the first ready state is the startup load, not a stall, so it is not
        // counted.
        if (!playerReady) {
            return
        }
        val session = session ?: return
        // Each buffering transition adds one; two stalls in one session give bufferingEvents = 2,
        // though only whether it is above zero matters in saveSession.
        this.session = session.copy(bufferingEvents = session.bufferingEvents + 1)
    }

    /**
     * Called only from release, after the end position has been stamped and before the session is
     * cleared.
     */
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
        val currentBufferLength = videoBuffer.average.toDouble()
        // Example: with a video average of 3, a session that buffered gives 6; one that did not
        // gives 1.5.
        val measurement2 = if (session.bufferingEvents > 0) {
            currentBufferLength * 2
        } else {
            currentBufferLength / 2
        }

        // roundToInt then the 3..30 clamp: 1.5 becomes 2 and then 3, while 20 doubled to 40
        // becomes 30.
        val computedSegments = measurement2.roundToInt().coerceIn(3, 30)
        val segmentCount = computedSegments
        // The video average is overwritten, not sampled, so it doubles or halves once per counted
        // session, whereas audio and lazy only move toward the new value through their running
        // averages.
        videoBuffer.average = segmentCount
        audioBuffer.addSample(segmentCount)
        lazyBuffer.addSample(segmentCount)

        // Only the lazy average survives across manager instances; video and audio restart at 3.
        appPrefs.bufferDataHistoric = lazyBuffer
    }

    /**
     * Records the startup position once per session, the first time loading starts while the
     * window is live. If bufferedDurationMillis returns null the field stays null and the next
     * loading start tries again; a session that never sees a live window keeps null and is
     * discarded on save.
     */
    override fun onIsLoadingChanged(eventTime: AnalyticsListener.EventTime, isLoading: Boolean) {
        super.onIsLoadingChanged(eventTime, isLoading)
        playerRef?.get()?.let { player: SimpleExoPlayer ->
            session?.let { session: PlaybackData ->
                if (isLoading) {
                    if (player.isCurrentWindowLive && session.startupPosition == null) {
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
                // Phone example: video 6, audio 3, lazy 2 gives 3 + 0.99 + 0.34 = 4.33, so 4
                // segments and 6400 ms.
                segments = calculateSegments(0.5, 0.33, 0.17)
            }

            // With segments held to 3..30, the result lies between 4800 and 48000 ms; it is
            // recomputed and logged on every read.
            val outputBufferSize = segments * 1600
            Logger.logInfo(tag, "Buffer: $segments segment, $outputBufferSize ms")
            return outputBufferSize
        }

    /**
     * One 1600 ms segment.
     */
    private val localBufferSize: Int
        get() = 1600

    /**
     * Thirty segments of 1600 ms, the same as the upper bound for live content.
     */
    private val otherBufferSize: Int
        get() = 1600 * 30

    override fun onMediaItemTransition(eventTime: AnalyticsListener.EventTime, mediaItem: MediaItem?, reason: Int) {
        super.onMediaItemTransition(eventTime, mediaItem, reason)
    }

    override fun onDrmKeysRestored(eventTime: AnalyticsListener.EventTime) {
        super.onDrmKeysRestored(eventTime)
    }

    override fun onAudioEnabled(eventTime: AnalyticsListener.EventTime, counters: DecoderCounters) {
        super.onAudioEnabled(eventTime, counters)
    }

    override fun onDrmSessionAcquired(eventTime: AnalyticsListener.EventTime) {
        super.onDrmSessionAcquired(eventTime)
    }

    /**
     * Errors do not end or alter the session; only release does that.
     */
    override fun onPlayerError(eventTime: AnalyticsListener.EventTime, error: ExoPlaybackException) {
        super.onPlayerError(eventTime, error)
    }

    override fun onBandwidthEstimate(eventTime: AnalyticsListener.EventTime, totalLoadTimeMs: Int,
                   totalBytesLoaded: Long, bitrateEstimate: Long) {
        super.onBandwidthEstimate(eventTime, totalLoadTimeMs, totalBytesLoaded, bitrateEstimate)
    }

    override fun onVideoSizeChanged(eventTime: AnalyticsListener.EventTime, width: Int, height: Int,
                   unappliedRotationDegrees: Int, pixelAspectRatio: Float) {
        super.onVideoSizeChanged(eventTime, width, height, unappliedRotationDegrees, pixelAspectRatio)
    }

    override fun onDecoderInputFormatChanged(eventTime: AnalyticsListener.EventTime, trackType: Int, format: Format) {
        super.onDecoderInputFormatChanged(eventTime, trackType, format)
    }

    override fun onDrmSessionReleased(eventTime: AnalyticsListener.EventTime) {
        super.onDrmSessionReleased(eventTime)
    }

    override fun onLoadCanceled(eventTime: AnalyticsListener.EventTime, loadEventInfo: LoadEventInfo, mediaLoadData: MediaLoadData) {
        super.onLoadCanceled(eventTime, loadEventInfo, mediaLoadData)
    }

    override fun onDecoderInitialized(eventTime: AnalyticsListener.EventTime, trackType: Int, decoderName: String,
                   initializationDurationMs: Long) {
        super.onDecoderInitialized(eventTime, trackType, decoderName, initializationDurationMs)
    }

    override fun onRepeatModeChanged(eventTime: AnalyticsListener.EventTime, repeatMode: Int) {
        super.onRepeatModeChanged(eventTime, repeatMode)
    }

    /**
     * The session is not saved here; saving happens only through release.
     */
    override fun onPlayerReleased(eventTime: AnalyticsListener.EventTime) {
        super.onPlayerReleased(eventTime)
    }

    override fun onPlaybackParametersChanged(eventTime: AnalyticsListener.EventTime, playbackParameters: PlaybackParameters) {
        super.onPlaybackParametersChanged(eventTime, playbackParameters)
    }

    /**
     * Audio underruns are not counted as buffering events; only player state transitions are.
     */
    override fun onAudioUnderrun(eventTime: AnalyticsListener.EventTime, bufferSize: Int,
                   bufferSizeMs: Long, elapsedSinceLastFeedMs: Long) {
        super.onAudioUnderrun(eventTime, bufferSize, bufferSizeMs, elapsedSinceLastFeedMs)
    }

    override fun onVideoDisabled(eventTime: AnalyticsListener.EventTime, decoderCounters: DecoderCounters) {
        super.onVideoDisabled(eventTime, decoderCounters)
    }

    override fun onVideoEnabled(eventTime: AnalyticsListener.EventTime, decoderCounters: DecoderCounters) {
        super.onVideoEnabled(eventTime, decoderCounters)
    }

    override fun onSeekProcessed(eventTime: AnalyticsListener.EventTime) {
        super.onSeekProcessed(eventTime)
    }

    override fun onVideoInputFormatChanged(eventTime: AnalyticsListener.EventTime, format: Format) {
        super.onVideoInputFormatChanged(eventTime, format)
    }

    override fun onSeekStarted(eventTime: AnalyticsListener.EventTime) {
        super.onSeekStarted(eventTime)
    }

    override fun onVolumeChanged(eventTime: AnalyticsListener.EventTime, audioVolume: Float) {
        super.onVolumeChanged(eventTime, audioVolume)
    }

    override fun onLoadCompleted(eventTime: AnalyticsListener.EventTime, loadEventInfo: LoadEventInfo, mediaLoadData: MediaLoadData) {
        super.onLoadCompleted(eventTime, loadEventInfo, mediaLoadData)
    }

    override fun onTracksChanged(eventTime: AnalyticsListener.EventTime, trackGroups: TrackGroupArray, trackSelections: TrackSelectionArray) {
        super.onTracksChanged(eventTime, trackGroups, trackSelections)
    }

    override fun onAudioDecoderReleased(eventTime: AnalyticsListener.EventTime, decoderName: String) {
        super.onAudioDecoderReleased(eventTime, decoderName)
    }

    override fun onDownstreamFormatChanged(eventTime: AnalyticsListener.EventTime, mediaLoadData: MediaLoadData) {
        super.onDownstreamFormatChanged(eventTime, mediaLoadData)
    }

    override fun onVideoFrameProcessingOffset(eventTime: AnalyticsListener.EventTime, totalProcessingOffsetUs: Long, frameCount: Int) {
        super.onVideoFrameProcessingOffset(eventTime, totalProcessingOffsetUs, frameCount)
    }

    override fun onLoadStarted(eventTime: AnalyticsListener.EventTime, loadEventInfo: LoadEventInfo, mediaLoadData: MediaLoadData) {
        super.onLoadStarted(eventTime, loadEventInfo, mediaLoadData)
    }

    override fun onAudioSinkError(eventTime: AnalyticsListener.EventTime, error: Exception) {
        super.onAudioSinkError(eventTime, error)
    }

    override fun onUpstreamDiscarded(eventTime: AnalyticsListener.EventTime, mediaLoadData: MediaLoadData) {
        super.onUpstreamDiscarded(eventTime, mediaLoadData)
    }

    override fun onDrmKeysLoaded(eventTime: AnalyticsListener.EventTime) {
        super.onDrmKeysLoaded(eventTime)
    }

    override fun onVideoDecoderReleased(eventTime: AnalyticsListener.EventTime, decoderName: String) {
        super.onVideoDecoderReleased(eventTime, decoderName)
    }

    override fun onAudioSessionIdChanged(eventTime: AnalyticsListener.EventTime, flags: Int) {
        super.onAudioSessionIdChanged(eventTime, flags)
    }

    override fun onVideoDecoderInitialized(eventTime: AnalyticsListener.EventTime, decoderName: String, initializationDurationMs: Long) {
        super.onVideoDecoderInitialized(eventTime, decoderName, initializationDurationMs)
    }

    override fun onSkipSilenceEnabledChanged(eventTime: AnalyticsListener.EventTime, enabled: Boolean) {
        super.onSkipSilenceEnabledChanged(eventTime, enabled)
    }

    override fun onRenderedFirstFrame(eventTime: AnalyticsListener.EventTime, output: Any, renderTimeMs: Long) {
        super.onRenderedFirstFrame(eventTime, output, renderTimeMs)
    }

    override fun onAudioDisabled(eventTime: AnalyticsListener.EventTime, counters: DecoderCounters) {
        super.onAudioDisabled(eventTime, counters)
    }

    override fun onVideoInputFormatChanged(eventTime: AnalyticsListener.EventTime, format: Format, decoderReuseEvaluation: DecoderReuseEvaluation?) {
        super.onVideoInputFormatChanged(eventTime, format, decoderReuseEvaluation)
    }

    override fun onLoadError(eventTime: AnalyticsListener.EventTime, loadEventInfo: LoadEventInfo, mediaLoadData: MediaLoadData, error: IOException, wasCanceled: Boolean) {
        super.onLoadError(eventTime, loadEventInfo, mediaLoadData, error, wasCanceled)
    }

    override fun onDecoderEnabled(eventTime: AnalyticsListener.EventTime, trackType: Int, decoderCounters: DecoderCounters) {
        super.onDecoderEnabled(eventTime, trackType, decoderCounters)
    }

    override fun onDecoderDisabled(eventTime: AnalyticsListener.EventTime, trackType: Int, decoderCounters: DecoderCounters) {
        super.onDecoderDisabled(eventTime, trackType, decoderCounters)
    }

    override fun onStaticMetadataChanged(eventTime: AnalyticsListener.EventTime, metadataList: List<Metadata>) {
        super.onStaticMetadataChanged(eventTime, metadataList)
    }

    override fun onShuffleModeChanged(eventTime: AnalyticsListener.EventTime, shuffleModeEnabled: Boolean) {
        super.onShuffleModeChanged(eventTime, shuffleModeEnabled)
    }

    override fun onAudioDecoderInitialized(eventTime: AnalyticsListener.EventTime, decoderName: String, initializationDurationMs: Long) {
        super.onAudioDecoderInitialized(eventTime, decoderName, initializationDurationMs)
    }

    override fun onMetadata(eventTime: AnalyticsListener.EventTime, metadata: Metadata) {
        super.onMetadata(eventTime, metadata)
    }

    override fun onEvents(player: Player, events: AnalyticsListener.Events) {
        super.onEvents(player, events)
    }

    /**
     * Buffering is tracked through onPlayerStateChanged below, not through this callback.
     */
    override fun onPlaybackStateChanged(eventTime: AnalyticsListener.EventTime, trackType: Int) {
        super.onPlaybackStateChanged(eventTime, trackType)
    }

    override fun onAudioInputFormatChanged(eventTime: AnalyticsListener.EventTime, format: Format) {
        super.onAudioInputFormatChanged(eventTime, format)
    }

    override fun onAudioPositionAdvancing(eventTime: AnalyticsListener.EventTime, segmentLengthMs: Long) {
        super.onAudioPositionAdvancing(eventTime, segmentLengthMs)
    }

    override fun onSurfaceSizeChanged(eventTime: AnalyticsListener.EventTime, width: Int, height: Int) {
        super.onSurfaceSizeChanged(eventTime, width, height)
    }

    override fun onDroppedVideoFrames(eventTime: AnalyticsListener.EventTime, droppedFrames: Int, elapsedMs: Long) {
        super.onDroppedVideoFrames(eventTime, droppedFrames, elapsedMs)
    }

    override fun onDrmSessionManagerError(eventTime: AnalyticsListener.EventTime, error: Exception) {
        super.onDrmSessionManagerError(eventTime, error)
    }

    override fun onIsPlayingChanged(eventTime: AnalyticsListener.EventTime, isPlaying: Boolean) {
        super.onIsPlayingChanged(eventTime, isPlaying)
    }

    override fun onPlayWhenReadyChanged(eventTime: AnalyticsListener.EventTime, playWhenReady: Boolean, playbackState: Int) {
        super.onPlayWhenReadyChanged(eventTime, playWhenReady, playbackState)
    }

    override fun onAudioInputFormatChanged(eventTime: AnalyticsListener.EventTime, format: Format, decoderReuseEvaluation: DecoderReuseEvaluation?) {
        super.onAudioInputFormatChanged(eventTime, format, decoderReuseEvaluation)
    }

    override fun onPlaybackSuppressionReasonChanged(eventTime: AnalyticsListener.EventTime, trackType: Int) {
        super.onPlaybackSuppressionReasonChanged(eventTime, trackType)
    }

    override fun onDrmKeysRemoved(eventTime: AnalyticsListener.EventTime) {
        super.onDrmKeysRemoved(eventTime)
    }

    /**
     * The when covers every BufferType value, so each type maps to exactly one size; LIVE reflects
     * the current averages at the time of the call.
     */
    fun getBufferSizeFor(bufferedContentType: BufferType): Int {
        return when (bufferedContentType) {
            BufferType.LIVE -> bufferSizeMs
            BufferType.OTHER -> otherBufferSize
            BufferType.LOCAL -> localBufferSize
        }
    }

    fun attachPlayer(player: SimpleExoPlayer) {
        // ends any running session first
        release()

        // Set before the listener is added, so any callback fired during registration can already
        // read the player.
        playerRef = WeakReference(player)
        playerRef?.get()?.addAnalyticsListener(this)
        // A fresh session with no startup or end position and no buffering events.
        session = PlaybackData()
    }

    /**
     * Safe to call more than once: a second call finds no session and no player, and saveSession
     * returns early.
     */
    fun release() {
        // The end position must be read before the reference is cleared, because
        // bufferedDurationMillis needs the player.
        session?.let { session: PlaybackData ->
            this.session = session.copy(endPosition = bufferedDurationMillis)
        }
        playerRef?.get()?.removeAnalyticsListener(this)
        playerRef?.clear()
        playerRef = null
        // Saved after unregistering, so no further events can change the session while it is
        // evaluated.
        saveSession()
        playerReady = false
        // Clearing both fields makes later events ignored until the next attachPlayer.
        session = null
    }

    /**
     * Reusable period buffer for bufferedDurationMillis.
     */
    private var period = Timeline.Period()

    override fun onPlayerStateChanged(eventTime: AnalyticsListener.EventTime, playWhenReady: Boolean,
                   playbackState: Int) {
        super.onPlayerStateChanged(eventTime, playWhenReady, playbackState)
        // STATE_ENDED has no branch and changes nothing; STATE_READY only ever sets the flag and
        // never clears it.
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
