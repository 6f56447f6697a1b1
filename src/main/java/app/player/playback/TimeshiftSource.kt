/*
 * Plays a channel as a timeshifted stream and also acts as a TimeshiftRange, exposing the channel,
 * a millisecond offset and mutable player settings. The Factory forwards its arguments, naming the
 * later ones. It takes no asset id, so a newly created source starts with a null one.
 * copyWithPlayback rebuilds the source for recovery with offsetMillis reset to 0 and the same
 * settings object. Unlike the recording and replay sources, program info is fetched from the EPG
 * repository as the channel's current show.
 */
package app.player.playback

import com.lanvonex.core.epg.EpgRepository
import com.lanvonex.core.model.Channel
import com.lanvonex.core.model.ProgramBaseInfo
import com.lanvonex.core.model.StreamInfo
import com.lanvonex.core.model.StreamType
import com.lanvonex.core.model.watchintent.TimeshiftWatchIntentParams
import com.lanvonex.core.model.watchintent.WatchIntentParams
import com.lanvonex.core.player.BasePlayable
import com.lanvonex.core.tracking.Tracking
import org.joda.time.Duration
import io.reactivex.Single
import app.core.PlayerSettings
import timeshift.TimeshiftRange

/**
 * Source for playback of a channel with a timeshift.
 */
class TimeshiftSource(
    streamInfo: StreamInfo,
    streamType: StreamType,
    castStreamType: StreamType,
    autoPlay: Boolean = true,
    playbackPosition: Long? = null,
    isLive: Boolean = false,
    trackingObject: Tracking.TrackingObject? = null,
    startTime: Duration? = null,
    assetId: String? = null,
    restricted: Boolean,
    offlineEnabled: Boolean,
    offset: Long = -1,
    override val channel: Channel,
    timeshiftSettings: PlayerSettings = PlayerSettings(),
    watchTrackingInfo: Boolean,
    override val offsetMillis: Long,
    private val streamKey: String?
) : BasePlayable(streamInfo, streamType, castStreamType, autoPlay, playbackPosition, isLive, trackingObject, startTime, offset, assetId, restricted, offlineEnabled, watchTrackingInfo), TimeshiftRange {
    /**
     * Mutable value exposed through TimeshiftRange. copyWithPlayback passes this same object to
     * the copy instead of a fresh default.
     */
    override var timeshiftSettings = timeshiftSettings
    override var isTimeshiftEnabled = false

    override val isDrmProtected = true
    private val type = "TIMESHIFT"
    /**
     * The channel cid, which streamUrl returns; the channel itself is also used for watch intents
     * and EPG lookups.
     */
    private val channelId = channel.cid

    /**
     * Keeps offset and the settings but sets offsetMillis to 0 and turns watch tracking off in the
     * copy.
     */
    override fun copyWithPlayback(isLive: Boolean, autoPlay: Boolean, offset: Long): BasePlayable = TimeshiftSource(
        streamInfo, streamType, castStreamType, autoPlay, playbackPosition, isLive, Tracking.Screen.RECOVERING_FROM_DISCONNECT, startTime, assetId, restricted, offlineEnabled, offset, channel, timeshiftSettings, false, 0, getStreamTitle()
    )

    /**
     * Passes the channel id, then the position (or offset when the position is null), then a fixed
     * -1 and the autoplay flag.
     */
    override fun createWatchIntentParams(position: Long?): WatchIntentParams = TimeshiftWatchIntentParams(channel.cid, trackingObject, position ?: offset, -1, isAutoPlay)
    override var streamUrl: String?
        get() = channelId
        set(streamUrl) {}
    override fun getProgramId() = type
    override fun getStreamTitle() = streamKey
    /**
     * Asks the repository for the channel's current show. The identity map leaves each item
     * unchanged and only lets the result be typed as a ProgramBaseInfo single.
     */
    override fun loadProgramInfo(epgRepository: EpgRepository): Single<ProgramBaseInfo> = epgRepository.getCurrentShowForChannel(channel.cid).map { programInfo -> programInfo }

    class Factory {
        /**
         * assetId is not a parameter here, so instances from this Factory get the constructor's
         * null default. The base class also receives its own default for ads, because no
         * adsEnabled value is passed.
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
            restricted: Boolean,
            offlineEnabled: Boolean,
            offset: Long = -1,
            channel: Channel,
            timeshiftSettings: PlayerSettings = PlayerSettings(),
            watchTrackingInfo: Boolean = false,
            offsetMillis: Long,
            streamKey: String? = null
        ): BasePlayable = TimeshiftSource(streamInfo, streamType, castStreamType, autoPlay, playbackPosition, isLive, trackingObject, startTime, restricted = restricted, channel = channel, offlineEnabled = offlineEnabled, offset = offset, timeshiftSettings = timeshiftSettings, watchTrackingInfo = watchTrackingInfo, offsetMillis = offsetMillis, streamKey = streamKey)
    }
}
