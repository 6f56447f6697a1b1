/*
 * Describes one playable stream: it holds stream metadata and playback flags, derives the
 * container MIME type from the stream type, and picks a watch URL by bitrate. Subclasses supply
 * the stream URL, DRM flag, program info loading, title, program id and watch-intent parameters.
 * watchIntentParams delegates to createWatchIntentParams with no start time, and copyWithPlayback
 * yields an instance with changed auto-play, started and position values.
 */
package com.lanvonex.core.player

import com.google.android.exoplayer2.util.MimeTypes
import com.lanvonex.core.epg.EpgRepository
import com.lanvonex.core.model.Bitrate
import com.lanvonex.core.model.ProgramBaseInfo
import com.lanvonex.core.model.StreamInfo
import com.lanvonex.core.model.StreamType
import com.lanvonex.core.model.WatchTrackingInfo
import com.lanvonex.core.model.WatchUrl
import com.lanvonex.core.model.watchintent.WatchIntentParams
import com.lanvonex.core.tracking.Tracking
import io.reactivex.Single
import ni.PlaybackTarget
import org.joda.time.Duration

/**
 * Abstraction for anything that can be played by the player.
 */
abstract class BasePlayable(
    val streamInfo: StreamInfo,
    val streamType: StreamType,
    val castStreamType: StreamType,
    val isAutoPlay: Boolean = true,
    val playbackPosition: Long? = null,
    val isLive: Boolean = false,
    val trackingObject: Tracking.TrackingObject? = null,
    val startTime: Duration? = null,
    val offset: Long = -1L,
    val assetId: String? = null,
    var started: Boolean,
    val restricted: Boolean,
    val offlineEnabled: Boolean = false,
    val watchTrackingInfo: WatchTrackingInfo? = null,
    val adsEnabled: Boolean = false,
) : PlaybackTarget {

    abstract var streamUrl: String?

    /**
     * Id of the channel the stream belongs to, where it has one.
     */
    open val cid: String? = null

    /**
     * Transform instance with the given parameters.
     */
    abstract fun copyWithPlayback(
        autoPlay: Boolean,
        started: Boolean,
        playbackPosition: Long,
    ): BasePlayable

    /**
     * Recomputed on each read from streamType, for example DASH_WIDEVINE gives the MPD type, and
     * any type not listed falls back to MP4.
     */
    val mimeType: String
        get() = when (streamType) {
            StreamType.SMOOTH,
            StreamType.SMOOTH_PLAYREADY -> MimeTypes.APPLICATION_SS

            // HLS uses a literal MIME string rather than a MimeTypes constant.
            StreamType.HLS -> "application/vnd.apple.mpegurl"

            StreamType.DASH,
            StreamType.DASH_PLAYREADY,
            StreamType.DASH_WIDEVINE -> MimeTypes.APPLICATION_MPD

            else -> MimeTypes.VIDEO_MP4
        }

    abstract fun createWatchIntentParams(startTime: Long?): WatchIntentParams

    /**
     * Not cached, so every read calls createWatchIntentParams(null) again and may return a new
     * object.
     */
    val watchIntentParams: WatchIntentParams
        get() = createWatchIntentParams(startTime = null)

    // Sorts the stream's watch URL list in place and returns its first entry.
    fun selectWatchUrl(bitrate: Bitrate): WatchUrl? {
        // A null watch URL list becomes a fresh empty list, so the sort has no effect and the
        // result is null.
        return (streamInfo.watchUrlList ?: ArrayList())
            .apply {
                // The order comes from WatchUrl's own comparison, so LOW takes the lowest entry
                // and every other bitrate takes the highest.
                if (bitrate == Bitrate.LOW) sort() else sortDescending()
            }
            .firstOrNull()
    }

    abstract val isDrmProtected: Boolean

    abstract fun loadProgramInfo(epgRepository: EpgRepository): Single<ProgramBaseInfo>

    /**
     * Read from the stream's padding on each access, so it follows any change to streamInfo.
     */
    val preRollMillis: Long
        get() = streamInfo.paddingInfo.pre.millis

    /**
     * A title representing this stream.
     */
    abstract fun getStreamTitle(): String?

    abstract fun getProgramId(): String?

    abstract val isTimeshiftEnabled: Boolean
}
