/*
 * Wraps an AvodVideo as a BasePlayable for the player. A factory builds it with defaults, and
 * copyWithPlayback rebuilds it after a disconnect. createWatchIntentParams and loadProgramInfo
 * turn it into a watch intent and into a program-info Single built only from the video's own
 * fields. It reports timeshift on and DRM off and has no cid or stream title, so its stream URL is
 * always null.
 */
package app.player.playback

import app.core.ImageOptions
import app.core.ZapiImageUrlFactory
import com.lanvonex.core.epg.EpgRepository
import com.lanvonex.core.model.AvodVideo
import com.lanvonex.core.model.AvodVideoInfo
import com.lanvonex.core.model.ProgramBaseInfo
import com.lanvonex.core.model.StreamInfo
import com.lanvonex.core.model.StreamType
import com.lanvonex.core.model.watchintent.AvodWatchIntentParams
import com.lanvonex.core.model.watchintent.WatchIntentParams
import com.lanvonex.core.player.BasePlayable
import com.lanvonex.core.tracking.Tracking
import io.reactivex.Single
import org.joda.time.Duration

/**
 * Class to store the User Choices and Current player settings
 */
class AvodPlaybackInfo internal constructor(
    streamInfo: StreamInfo, streamType: StreamType,
    castStreamType: StreamType, autoPlay: Boolean, playbackPosition: Long?,
    isLive: Boolean, trackingObject: Tracking.TrackingObject?, startTime: Duration?,
    offset: Long, assetId: String?, started: Boolean, restricted: Boolean,
    val avodVideo: AvodVideo,
    private val zapiImageUrlFactory: ZapiImageUrlFactory
) :
    BasePlayable(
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
        restricted
    ) {

    /**
     * Fixed per type: every AVOD instance reports timeshift available, and DRM below is fixed off,
     * whatever isLive it holds.
     */
    override val isTimeshiftEnabled = true

    override val isDrmProtected = false

    /**
     * Rebuilds the same video with new autoPlay and offset. The isTimeshifted argument becomes the
     * copy's isLive, tracking is replaced by RECOVERING_FROM_DISCONNECT, and all other fields,
     * including the image URL factory, are carried over.
     */
    override fun copyWithPlayback(isTimeshifted: Boolean, autoPlay: Boolean, offset: Long): BasePlayable = AvodPlaybackInfo(
        streamInfo,
        streamType,
        castStreamType,
        autoPlay,
        playbackPosition,
        isTimeshifted,
        Tracking.Screen.RECOVERING_FROM_DISCONNECT,
        startTime,
        offset,
        assetId,
        started,
        restricted,
        avodVideo,
        zapiImageUrlFactory
    )

    /**
     * The resume position prefers the caller's current position and falls back to offset. With
     * currentPosition null and the factory default offset of -1, the params get -1. playWhenReady
     * mirrors isAutoPlay.
     */
    override fun createWatchIntentParams(currentPosition: Long?): WatchIntentParams = AvodWatchIntentParams(
        avodVideo = avodVideo,
        trackingObject = trackingObject,
        startPositionAfterPadding = currentPosition ?: offset,
        playWhenReady = isAutoPlay
    )

    /**
     * Always null here, which also makes streamUrl null.
     */
    override val cid: String? = null

    /**
     * A constant tag shared by every AVOD instance, not an id of the video.
     */
    override fun getProgramId() = "AVOD"

    override fun getStreamTitle(): String? = null

    /**
     * Load Video Info
     */
    override fun loadProgramInfo(epgRepository: EpgRepository): Single<ProgramBaseInfo> =
        Single.just(
            AvodVideoInfo(
                avodVideo.title,
                avodVideo.subtitle,
                zapiImageUrlFactory.getImageUrl(avodVideo.brandLogoToken, ImageOptions.Builder(hd = true)),
                avodVideo.imageToken,
                avodVideo.durationInSec * 1000 // to milliseconds
            )
        )

    /**
     * Factory class to generate the player settings
     */
    class AvodPlaybackInfoFactory {
        // Only started, restricted, the video and the URL factory lack defaults. offset defaults
        // to -1, autoPlay to true and isLive to false. The result is typed as BasePlayable, so
        // callers must cast it to reach avodVideo.
        fun create(
            streamInfo: StreamInfo,
            streamType: StreamType,
            castStreamType: StreamType,
            playbackPosition: Long? = null,
            isLive: Boolean = false,
            trackingObject: Tracking.TrackingObject? = null,
            startTime: Duration? = null,
            offset: Long = -1,
            autoPlay: Boolean = true,
            assetId: String? = null,
            started: Boolean,
            restricted: Boolean,
            avodVideo: AvodVideo,
            zapiImageUrlFactory: ZapiImageUrlFactory
        ): BasePlayable =
            AvodPlaybackInfo(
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
                started = started,
                restricted = restricted,
                avodVideo = avodVideo,
                zapiImageUrlFactory = zapiImageUrlFactory
            )
    }

    /**
     * Reads through to cid, so it stays null for AVOD. Assignments are accepted and dropped.
     */
    override var streamUrl: String?
        get() = cid
        set(streamUrl) {
        // no-op
    }

}
