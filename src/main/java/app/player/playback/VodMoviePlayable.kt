/*
 * Describes a VOD movie as a `BasePlayable`. The constructor forwards the generic stream and
 * playback settings to the base class and keeps the movie, its `LanmeBex` status, term and stream
 * key for its own overrides. The movie id stands in as both the initial stream URL and the program
 * id. Program info is built synchronously from the movie's own fields, and `copyWithPlayback`
 * rebuilds the instance with new playback values. `Factory.create` always produces instances whose
 * `started` flag is false.
 */
package app.player.playback

import com.lanvonex.core.epg.EpgRepository
import com.lanvonex.core.model.LanmeBex
import com.lanvonex.core.model.ProgramBaseInfo
import com.lanvonex.core.model.StreamInfo
import com.lanvonex.core.model.StreamType
import com.lanvonex.core.model.Term
import com.lanvonex.core.model.VodMovie
import com.lanvonex.core.model.VodMovieInfo
import com.lanvonex.core.model.watchintent.VodMovieWatchIntentParams
import com.lanvonex.core.model.watchintent.WatchIntentParams
import com.lanvonex.core.player.BasePlayable
import com.lanvonex.core.tracking.Tracking
import io.reactivex.Single
import org.joda.time.Duration
import java.util.concurrent.TimeUnit

/**
 * A [BasePlayable] implementation for a VOD movie, bought or rented with [term] or watched
 * again with its [status].
 */
class VodMoviePlayable(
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
    val vodMovie: VodMovie,
    val status: LanmeBex?,
    val term: Term?,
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
     * Starts as the movie id rather than a value taken from `streamInfo`; because it is a `var`,
     * it can be replaced after construction.
     */
    override var streamUrl: String? = vodMovie.id

    /**
     * Timeshift is reported as enabled for every VOD movie, whatever its stream type.
     */
    override val isTimeshiftEnabled = true

    /**
     * Recomputed on each read from `streamType` only, not from `castStreamType`. For example,
     * `DASH_WIDEVINE` gives true, and any type outside the set gives false.
     */
    override val isDrmProtected: Boolean
        get() = streamType in DRM_STREAM_TYPES

    /**
     * Every value is carried over except `autoPlay`, `started` and `playbackPosition`, which come
     * from the arguments. The tracking object is also not kept: it is always replaced by
     * `RECOVERING_FROM_DISCONNECT`.
     */
    override fun copyWithPlayback(autoPlay: Boolean, started: Boolean, playbackPosition: Long): BasePlayable =
        VodMoviePlayable(
            streamInfo = streamInfo,
            streamType = streamType,
            castStreamType = castStreamType,
            autoPlay = autoPlay,
            playbackPosition = playbackPosition,
            isLive = isLive,
            trackingObject = Tracking.Screen.RECOVERING_FROM_DISCONNECT,
            startTime = startTime,
            offset = offset,
            assetId = assetId,
            started = started,
            restricted = restricted,
            offlineEnabled = offlineEnabled,
            vodMovie = vodMovie,
            status = status,
            term = term,
            streamKey = streamKey
        )

    /**
     * The `startTime` parameter here is a `Long?` and shadows the `Duration?` property of the same
     * name. When it is null, the `offset` is used instead; for example, `startTime` null with
     * `offset` 30000 gives 30000.
     */
    override fun createWatchIntentParams(startTime: Long?): WatchIntentParams = VodMovieWatchIntentParams(
        vodMovie = vodMovie,
        lanmeBex = status,
        svodTerm = term,
        trackingObject = trackingObject,
        startPositionAfterPadding = startTime ?: offset
    )

    /**
     * The `epgRepository` is not used. The returned `Single` holds values captured at call time: a
     * null title becomes an empty string, and a 95-minute runtime becomes 5,700,000 milliseconds.
     */
    override fun loadProgramInfo(epgRepository: EpgRepository): Single<ProgramBaseInfo> =
        Single.just(
            VodMovieInfo(
                title = vodMovie.title.orEmpty(),
                subtitle = vodMovie.subtitle,
                image = vodMovie.imageToken,
                durationInMillis = TimeUnit.MINUTES.toMillis(vodMovie.runtimeInMinutes)
            )
        )

    /**
     * A null stream key yields an empty title instead of null.
     */
    override fun getStreamTitle(): String = streamKey.orEmpty()

    override fun getProgramId(): String = vodMovie.id

    /**
     * Takes the same values as the constructor except `started`, which `create` always sets to
     * false.
     */
    class Factory {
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
            vodMovie: VodMovie,
            status: LanmeBex?,
            term: Term?,
            streamKey: String?
        ): BasePlayable = VodMoviePlayable(
            streamInfo = streamInfo,
            streamType = streamType,
            castStreamType = castStreamType,
            autoPlay = autoPlay,
            playbackPosition = playbackPosition,
            isLive = isLive,
            trackingObject = trackingObject,
            startTime = startTime,
            offset = offset,
            assetId = assetId,
            started = false,
            restricted = restricted,
            offlineEnabled = offlineEnabled,
            vodMovie = vodMovie,
            status = status,
            term = term,
            streamKey = streamKey
        )
    }

    /**
     * The stream types counted as DRM protected by `isDrmProtected`.
     */
    private companion object {
        val DRM_STREAM_TYPES = setOf(
            StreamType.DASH_WIDEVINE,
            StreamType.DASH_PLAYREADY,
            StreamType.SMOOTH_PLAYREADY
        )
    }
}
