/*
 * Describes one trailer playback to the player. The shared playback settings pass straight to
 * BasePlayable, and the trailer adds its id, a seekable stream without DRM, a watch intent and a
 * stream title. VodTrailerPlayableFactory builds the first instance with started set to false.
 * copyWithPlayback then derives new instances with other autoplay, started and position values,
 * keeping the trailer info and stream key.
 */
package app.player.playback

import com.lanvonex.core.epg.EpgRepository
import com.lanvonex.core.model.ProgramBaseInfo
import com.lanvonex.core.model.StreamInfo
import com.lanvonex.core.model.StreamType
import com.lanvonex.core.model.VodMovieInfo
import com.lanvonex.core.model.VodTrailerInfo
import com.lanvonex.core.model.watchintent.VodTrailerWatchIntentParams
import com.lanvonex.core.model.watchintent.WatchIntentParams
import com.lanvonex.core.player.BasePlayable
import com.lanvonex.core.tracking.Tracking
import io.reactivex.Single
import org.joda.time.Duration

/**
 * A [BasePlayable] for the trailer of a VOD movie or series, [vodTrailerInfo]. Trailers are clear
 * (no DRM) streams that may be seeked freely.
 */
class VodPlaybackState(
    streamInfo: StreamInfo,
    streamType: StreamType,
    castStreamType: StreamType,
    autoPlay: Boolean,
    playbackPosition: Long?,
    isLive: Boolean,
    trackingObject: Tracking.TrackingObject?,
    startTime: Duration?,
    offset: Long,
    assetId: String?,
    started: Boolean,
    restricted: Boolean,
    offlineEnabled: Boolean,
    val vodTrailerInfo: VodTrailerInfo,
    private val streamKey: String?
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
) {

    /**
     * Starts as the trailer's id, the same value getProgramId returns; since it is a var, it can
     * be replaced after construction.
     */
    override var streamUrl: String? = vodTrailerInfo.id

    override val isTimeshiftEnabled = true

    override val isDrmProtected = false

    /**
     * Rebuilds the state with new autoplay, started and position values. Every other value carries
     * over except the tracking object, which becomes Tracking.Screen.RECOVERING_FROM_DISCONNECT in
     * the copy.
     */
    override fun copyWithPlayback(autoPlay: Boolean, started: Boolean, playbackPosition: Long): BasePlayable =
        VodPlaybackState(
            streamInfo, streamType, castStreamType, autoPlay, playbackPosition, isLive,
            Tracking.Screen.RECOVERING_FROM_DISCONNECT, startTime, offset, assetId, started, restricted,
            offlineEnabled, vodTrailerInfo, streamKey
        )

    /**
     * A null start time falls back to the constructor offset, so with offset 15000 and startTime
     * null the params carry 15000.
     */
    override fun createWatchIntentParams(startTime: Long?): WatchIntentParams =
        VodTrailerWatchIntentParams(vodTrailerInfo, trackingObject, startTime ?: offset)

    /**
     * Emits at once a movie info with an empty title, no subtitle or image and a zero duration;
     * the repository is not queried.
     */
    override fun loadProgramInfo(epgRepository: EpgRepository): Single<ProgramBaseInfo> =
        Single.just(VodMovieInfo(title = "", subtitle = null, image = null, durationInMillis = 0))

    /**
     * A null stream key gives an empty title.
     */
    override fun getStreamTitle(): String = streamKey.orEmpty()

    override fun getProgramId(): String = vodTrailerInfo.id

    class VodTrailerPlayableFactory {
        /**
         * The started flag is always false for instances built here.
         */
        fun create(
            streamInfo: StreamInfo,
            streamType: StreamType,
            castStreamType: StreamType,
            playbackPosition: Long?,
            isLive: Boolean,
            trackingObject: Tracking.TrackingObject?,
            startTime: Duration?,
            offset: Long,
            autoPlay: Boolean,
            assetId: String?,
            restricted: Boolean,
            offlineEnabled: Boolean,
            vodTrailerInfo: VodTrailerInfo,
            streamKey: String?
        ): BasePlayable = VodPlaybackState(
            streamInfo, streamType, castStreamType, autoPlay, playbackPosition, isLive, trackingObject,
            startTime, offset, assetId, false, restricted, offlineEnabled, vodTrailerInfo, streamKey
        )
    }
}
