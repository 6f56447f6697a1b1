/*
 * Describes live playback of a channel: it holds the stream settings passed to BasePlayable and
 * adds the Channel, pause ad, restart flag, HbbTV apps and stream id. LivePlaybackInfoFactory
 * builds instances, filling in defaults and turning null stream types into StreamType.UNKNOWN. The
 * channel's cid identifies the playback, keys the EPG lookup for the current show, and is also
 * what streamUrl returns. copyWithPlayback rebuilds the same playback with a new offset and
 * autoplay flag and tags it as recovering from a disconnect.
 */
package app.player.playback

import com.lanvonex.core.epg.EpgRepository
import com.lanvonex.core.model.Channel
import com.lanvonex.core.model.HbbTvApp
import com.lanvonex.core.model.ProgramBaseInfo
import com.lanvonex.core.model.ProgramInfo
import com.lanvonex.core.model.StreamInfo
import com.lanvonex.core.model.StreamType
import com.lanvonex.core.model.WatchTrackingInfo
import com.lanvonex.core.model.watchintent.LiveWatchIntentParams
import com.lanvonex.core.model.watchintent.WatchIntentParams
import com.lanvonex.core.player.BasePlayable
import com.lanvonex.core.tracking.Tracking
import com.lanvonex.core.views.PauseAd
import io.reactivex.Single
import org.joda.time.Duration

/**
 * Class to store the User Choices and Current player settings
 */
class LivePlaybackInfo internal constructor(
    streamInfo: StreamInfo,
    streamType: StreamType,
    val pauseAd: PauseAd,
    castStreamType: StreamType,
    autoPlay: Boolean,
    playbackPosition: Long?,
    isLive: Boolean,
    trackingObject: Tracking.TrackingObject?,
    startTime: Duration?,
    offset: Long,
    assetId: String?,
    started: Boolean,
    val restartable: Boolean,
    restricted: Boolean,
    val channel: Channel,
    offlineEnabled: Boolean,
    watchTrackingInfo: WatchTrackingInfo?,
    private val hbbTvApps: List<HbbTvApp>?,
    private val streamId: String?,
    val timeshiftEnabled: Boolean,
    adsEnabled: Boolean
) : BasePlayable(
    streamInfo,
    streamType,
    castStreamType,
    autoPlay,
    playbackPosition,
    isLive,
    trackingObject,
    startTime,
    offset,
    assetId,
    started,
    restricted,
    offlineEnabled,
    watchTrackingInfo,
    adsEnabled
) {

    /**
     * Fixed to false for this type, whatever timeshiftEnabled was passed in; that constructor
     * value only reaches the watch intent params and copies.
     */
    override val isTimeshiftEnabled = false

    /**
     * Live channel streams are always reported as DRM protected.
     */
    override val isDrmProtected = true

    /**
     * Copies every current value except autoPlay and offset, which come from the arguments,
     * isLive, which takes the isTimeshifted argument, and the tracking object, which becomes
     * RECOVERING_FROM_DISCONNECT. streamId is read back through getStreamTitle(), which returns
     * the same streamId, so the title carries over to the copy.
     */
    override fun copyWithPlayback(isTimeshifted: Boolean, autoPlay: Boolean, offset: Long): BasePlayable = LivePlaybackInfo(
        streamInfo = streamInfo,
        streamType = streamType,
        pauseAd = pauseAd,
        castStreamType = castStreamType,
        playbackPosition = playbackPosition,
        isLive = isTimeshifted,
        trackingObject = Tracking.Screen.RECOVERING_FROM_DISCONNECT,
        startTime = startTime,
        offset = offset,
        autoPlay = autoPlay,
        assetId = assetId,
        started = started,
        restartable = restartable,
        restricted = restricted,
        channel = channel,
        offlineEnabled = offlineEnabled,
        watchTrackingInfo = watchTrackingInfo,
        hbbTvApps = hbbTvApps,
        streamId = getStreamTitle(),
        timeshiftEnabled = timeshiftEnabled,
        adsEnabled = adsEnabled
    )

    /**
     * The current position is ignored, because a live watch intent records only the channel cid,
     * the tracking object and the timeshiftEnabled flag.
     */
    override fun createWatchIntentParams(currentPosition: Long?): WatchIntentParams = LiveWatchIntentParams(channel.cid, trackingObject, timeshiftEnabled)

    /**
     * Taken from the Channel; the same value keys the EPG lookup in loadProgramInfo and is
     * returned by streamUrl.
     */
    override val cid: String
        get() = channel.cid
    /**
     * A fixed marker shared by every live playback, not an id for the show on air.
     */
    override fun getProgramId() = "LIVE"

    override fun getStreamTitle() = streamId

    /**
     * Load Live Show information
     */
    override fun loadProgramInfo(epgRepository: EpgRepository): Single<ProgramBaseInfo> =
        epgRepository.getCurrentShowForChannel(cid).map { asProgramBaseInfo(it) }

    /**
     * Factory class to generate the player settings
     */
    class LivePlaybackInfoFactory {

        /**
         * Passes every argument through unchanged except the two stream types, where null becomes
         * StreamType.UNKNOWN because the constructor needs non-null values. Defaults are offset
         * -1, autoPlay true and isLive false, with null for position, tracking, start time, asset
         * id, watch tracking, HbbTV apps and stream id. The result is typed as BasePlayable.
         */
        fun create(
            streamInfo: StreamInfo,
            streamType: StreamType?,
            pauseAd: PauseAd,
            castStreamType: StreamType?,
            playbackPosition: Long? = null,
            isLive: Boolean = false,
            trackingObject: Tracking.TrackingObject? = null,
            startTime: Duration? = null,
            offset: Long = -1,
            autoPlay: Boolean = true,
            assetId: String? = null,
            started: Boolean,
            restartable: Boolean,
            restricted: Boolean,
            channel: Channel,
            offlineEnabled: Boolean,
            watchTrackingInfo: WatchTrackingInfo? = null,
            hbbTvApps: List<HbbTvApp>? = null,
            streamId: String? = null,
            timeshiftEnabled: Boolean,
            adsEnabled: Boolean
        ): BasePlayable = LivePlaybackInfo(
            streamInfo = streamInfo,
            streamType = streamType ?: StreamType.UNKNOWN,
            pauseAd = pauseAd,
            castStreamType = castStreamType ?: StreamType.UNKNOWN,
            playbackPosition = playbackPosition,
            isLive = isLive,
            trackingObject = trackingObject,
            startTime = startTime,
            offset = offset,
            autoPlay = autoPlay,
            assetId = assetId,
            started = started,
            restartable = restartable,
            restricted = restricted,
            channel = channel,
            offlineEnabled = offlineEnabled,
            watchTrackingInfo = watchTrackingInfo,
            hbbTvApps = hbbTvApps,
            streamId = streamId,
            timeshiftEnabled = timeshiftEnabled,
            adsEnabled = adsEnabled
        )
    }

    /**
     * Reading gives the channel cid rather than a URL, and writes are discarded, so assigning a
     * URL never changes what the getter returns.
     */
    override var streamUrl: String?
        get() = cid
        set(streamUrl) {
        // no op
    }

    /**
     * Returns the ProgramInfo as it is, widened to ProgramBaseInfo so it fits the Single that
     * loadProgramInfo returns.
     */
    private fun asProgramBaseInfo(programInfo: ProgramInfo): ProgramBaseInfo = programInfo
}
