/*
 * Describes timeshift playback of a channel and also implements TimeshiftRange, exposing the
 * channel, mutable PlayerSettings and the timeshift start in milliseconds.
 * TimeshiftPlaybackInfoFactory builds instances and attaches the DRM licence bytes that its
 * BinaryPayload holds at the moment create is called. Program info comes from the channel's
 * current EPG show, and the watch intent turns the playback position from milliseconds into
 * seconds. copyWithPlayback keeps the channel, settings and licence but resets the offline flag
 * and the start time.
 */
package app.player.playback

import app.recording.BinaryPayload
import com.lanvonex.core.epg.EpgRepository
import com.lanvonex.core.model.Channel
import com.lanvonex.core.model.ProgramBaseInfo
import com.lanvonex.core.model.ProgramInfo
import com.lanvonex.core.model.StreamInfo
import com.lanvonex.core.model.StreamType
import com.lanvonex.core.model.watchintent.LpvrTimeshiftWatchIntentParam
import com.lanvonex.core.model.watchintent.WatchIntentParams
import com.lanvonex.core.player.BasePlayable
import com.lanvonex.core.tracking.Tracking
import io.reactivex.Single
import timeshift.TimeshiftRange
import org.joda.time.Duration
import app.core.PlayerSettings

/**
 * Class to store the User Choices and Current player settings
 */
class TimeshiftPlaybackInfo internal constructor(
    streamInfo: StreamInfo,
    streamType: StreamType,
    castStreamType: StreamType,
    autoPlay: Boolean = true,
    playbackPosition: Long? = null,
    isLive: Boolean = false,
    trackingObject: Tracking.TrackingObject? = null,
    startTime: Duration? = null,
    assetId: String? = null,
    started: Boolean,
    restricted: Boolean,
    offset: Long = -1,
    override val channel: Channel,
    override var timeshiftSettings: PlayerSettings = PlayerSettings(),
    offlineEnabled: Boolean,
    override val timeshiftStartMillis: Long,
    private val streamId: String?,
    val drmLicence: ByteArray? = null
) : BasePlayable(
    streamInfo = streamInfo,
    streamType = streamType,
    castStreamType = castStreamType,
    isAutoPlay = autoPlay,
    playbackPosition = playbackPosition,
    isLive = isLive,
    trackingObject = trackingObject,
    startTime = startTime,
    offset = offset,
    assetId = assetId,
    started = started,
    restricted = restricted,
    offlineEnabled = offlineEnabled
), TimeshiftRange {

    /**
     * Fixed to false for this type, independent of timeshiftStartMillis and timeshiftSettings.
     */
    override val isTimeshiftEnabled = false

    /**
     * Reported as DRM protected; any licence bytes travel in drmLicence.
     */
    override val isDrmProtected = true

    /**
     * Copies current values, taking autoPlay, offset and isLive (from isTimeshifted) from the
     * arguments and setting tracking to RECOVERING_FROM_DISCONNECT. offlineEnabled is forced to
     * false and timeshiftStartMillis to 0 whatever the source held. The same drmLicence array and
     * timeshiftSettings object are handed to the copy rather than rebuilt.
     */
    override fun copyWithPlayback(isTimeshifted: Boolean, autoPlay: Boolean, offset: Long): BasePlayable = TimeshiftPlaybackInfo(
        streamInfo = streamInfo,
        streamType = streamType,
        castStreamType = castStreamType,
        autoPlay = autoPlay,
        playbackPosition = playbackPosition,
        isLive = isTimeshifted,
        trackingObject = Tracking.Screen.RECOVERING_FROM_DISCONNECT,
        startTime = startTime,
        assetId = assetId,
        started = started,
        restricted = restricted,
        offset = offset,
        channel = channel,
        timeshiftSettings = timeshiftSettings,
        offlineEnabled = false,
        timeshiftStartMillis = 0L,
        streamId = getStreamTitle(),
        drmLicence = drmLicence
    )

    /**
     * startPositionInMs uses currentPosition, or offset (default -1) when that is null. The PIN
     * timestamp divides playbackPosition in milliseconds by 1000 using integer division: 90500
     * gives 90, and a null position becomes -1000, giving -1. The registration time is always -1.
     */
    override fun createWatchIntentParams(currentPosition: Long?): WatchIntentParams = LpvrTimeshiftWatchIntentParam(
        cid = channel.cid,
        streamInfo = streamInfo,
        trackingObject = trackingObject,
        startPositionInMs = currentPosition ?: offset,
        timeshiftRegisteredAtTimeInSecs = -1,
        pinRequiredAtTimestampInSeconds = (playbackPosition ?: -1000) / 1000
    )

    /**
     * The same channel id keys the EPG lookup and is returned by streamUrl.
     */
    override val cid: String
        get() = channel.cid
    override fun getProgramId() = "TIMESHIFT"

    override fun getStreamTitle() = streamId

    /**
     * Load Live Show information
     */
    override fun loadProgramInfo(epgRepository: EpgRepository): Single<ProgramBaseInfo> =
        epgRepository.getCurrentShowForChannel(channel.cid).map { asProgramBaseInfo(it) }

    /**
     * Factory class to generate the player settings
     */
    class TimeshiftPlaybackInfoFactory(private val lpvrTimeshiftDrmLicenceIdCache: BinaryPayload) {

        /**
         * assetId cannot be passed here, so instances get the constructor default of null.
         * drmLicence takes whatever value the cache's data holds at the time of each call, which
         * may be null.
         */
        fun create(
            streamInfo: StreamInfo,
            streamType: StreamType,
            castStreamType: StreamType,
            autoPlay: Boolean = true,
            playbackPosition: Long? = null,
            isLive: Boolean = false,
            trackingObject: Tracking.TrackingObject? = null,
            startTime: Duration? = null,
            started: Boolean,
            restricted: Boolean,
            offset: Long = -1,
            channel: Channel,
            timeshiftSettings: PlayerSettings = PlayerSettings(),
            offlineEnabled: Boolean = false,
            timeshiftStartMillis: Long,
            streamId: String? = null
        ): BasePlayable = TimeshiftPlaybackInfo(
            streamInfo = streamInfo,
            streamType = streamType,
            castStreamType = castStreamType,
            autoPlay = autoPlay,
            playbackPosition = playbackPosition,
            isLive = isLive,
            trackingObject = trackingObject,
            startTime = startTime,
            started = started,
            restricted = restricted,
            offset = offset,
            channel = channel,
            timeshiftSettings = timeshiftSettings,
            offlineEnabled = offlineEnabled,
            timeshiftStartMillis = timeshiftStartMillis,
            streamId = streamId,
            drmLicence = lpvrTimeshiftDrmLicenceIdCache.data
        )
    }

    /**
     * Reading gives the channel cid, and assigned values are discarded.
     */
    override var streamUrl: String?
        get() = cid
        set(streamUrl) {
        // no op
    }

    /**
     * Widens ProgramInfo to ProgramBaseInfo so it fits the Single that loadProgramInfo returns.
     */
    private fun asProgramBaseInfo(programInfo: ProgramInfo): ProgramBaseInfo = programInfo
}
