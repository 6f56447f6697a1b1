/*
 * Describes playback of a local recording stored on the device, tied to its OfflineLocalRecording
 * and to the ExoPlayer Download. The stream type comes from the recording, the cast type is
 * UNKNOWN, and the item is never live, started or restricted. The start position is 0 when the
 * recording allows forward seeking and fromStart is false, and -1000 otherwise; for example,
 * fromStart=true gives -1000 even when seeking is allowed. Program info is built locally from the
 * recording, with no EPG request.
 */
package app.player.playback

import com.google.android.exoplayer2.offline.Download
import com.lanvonex.core.epg.EpgRepository
import com.lanvonex.core.lpvr.localrecording.data.OfflineLocalRecording
import com.lanvonex.core.model.OfflineLocalRecordingInfo
import com.lanvonex.core.model.ProgramBaseInfo
import com.lanvonex.core.model.StreamInfo
import com.lanvonex.core.model.StreamType
import com.lanvonex.core.model.watchintent.LocalRecordingWatchIntentParams
import com.lanvonex.core.model.watchintent.WatchIntentParams
import com.lanvonex.core.player.BasePlayable
import com.lanvonex.core.tracking.Tracking
import io.reactivex.Single

/**
 * Class to store the User Choices and Current player settings
 */
class LocalRecordingPlaybackInfo internal constructor(
    streamInfo: StreamInfo,
    val offlineLocalRecording: OfflineLocalRecording,
    val download: Download,
    trackingObject: Tracking.TrackingObject? = null,
    offset: Long = -1,
    private val fromStart: Boolean = false,
    autoPlay: Boolean = true
) : BasePlayable(
    streamInfo = streamInfo,
    streamType = offlineLocalRecording.streamType,
    castStreamType = StreamType.UNKNOWN,
    isAutoPlay = autoPlay,
    playbackPosition = if (offlineLocalRecording.isForwardSeekingAllowed && !fromStart) 0 else -1000, // Always start from beginning if available
    isLive = false,
    trackingObject = trackingObject,
    startTime = null,
    offset = offset,
    assetId = null,
    started = false,
    restricted = false
) {

    /**
     * Unlike the live and timeshift playbacks, this one reports timeshift as enabled.
     */
    override val isTimeshiftEnabled = true

    /**
     * Downloaded recordings are reported as not DRM protected.
     */
    override val isDrmProtected = false

    /**
     * Rebuilds from the same recording and download and keeps fromStart, so the start position is
     * worked out again by the same rule. Only offset, autoPlay and the tracking object, now
     * RECOVERING_FROM_DISCONNECT, change.
     */
    override fun copyWithPlayback(isTimeshifted: Boolean, autoPlay: Boolean, offset: Long): BasePlayable = LocalRecordingPlaybackInfo(
        streamInfo = streamInfo,
        offlineLocalRecording = offlineLocalRecording,
        download = download,
        trackingObject = Tracking.Screen.RECOVERING_FROM_DISCONNECT,
        offset = offset,
        fromStart = fromStart,
        autoPlay = autoPlay
    )

    /**
     * When no current position is given, the offset is used instead: the one the factory's caller
     * supplied, or -1 by default.
     */
    override fun createWatchIntentParams(currentPosition: Long?): WatchIntentParams = LocalRecordingWatchIntentParams(
        offlineLocalRecording,
        trackingObject,
        currentPosition ?: offset
    )

    /**
     * The channel id stored with the recording; streamUrl returns it as well.
     */
    override val cid: String
        get() = offlineLocalRecording.cid
    override fun getProgramId() = "LPVR"

    override fun getStreamTitle(): String? = null

    /**
     * Load recording information
     */
    override fun loadProgramInfo(epgRepository: EpgRepository): Single<ProgramBaseInfo> =
        Single.just(OfflineLocalRecordingInfo(offlineLocalRecording) as ProgramBaseInfo)

    fun getProgressFraction(): Float = throw NullPointerException()

    /**
     * Factory class to generate the player settings
     */
    class LocalRecordingPlaybackInfoFactory {

        // Every argument is required here except autoPlay, which keeps the constructor default of
        // true.
        fun create(
            streamInfo: StreamInfo,
            offlineLocalRecording: OfflineLocalRecording,
            download: Download,
            trackingObject: Tracking.TrackingObject?,
            offset: Long,
            fromStart: Boolean
        ): BasePlayable = LocalRecordingPlaybackInfo(
            streamInfo = streamInfo,
            offlineLocalRecording = offlineLocalRecording,
            download = download,
            trackingObject = trackingObject,
            offset = offset,
            fromStart = fromStart
        )
    }

    /**
     * Reading gives the recording's cid, and assigned values are ignored.
     */
    override var streamUrl: String?
        get() = cid
        set(streamUrl) {
        // no op
    }

    companion object
}
