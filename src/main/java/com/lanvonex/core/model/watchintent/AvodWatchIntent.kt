/*
 * Turns a chosen AVOD video into a playable stream. execute sends the video token, optional pin,
 * stream types, DRM and HDCP limits, the https setting and the two access flags to ZapiApi. It
 * then maps the response into a Playable through AvodPlaybackInfoFactory. copyWithPin rebuilds the
 * same request with a youth protection pin.
 */
package com.lanvonex.core.model.watchintent

import app.access.AccessState.Denied
import com.lanvonex.core.model.AvodVideo
import com.lanvonex.core.model.StreamType
import com.lanvonex.core.player.Playable
import com.lanvonex.core.service.retrofit.ZapiApi
import com.lanvonex.core.tracking.Tracking
import io.reactivex.Single
import app.core.ZapiImageUrlFactory
import app.player.playback.AvodPlaybackInfo.AvodPlaybackInfoFactory

/**
 * startPositionAfterPadding defaults to -1, and playWhenReady to false. youthProtectionPin stays
 * null until copyWithPin supplies one.
 */
class AvodWatchIntent(
    private val zapiInterface: ZapiApi,
    val avodVideo: AvodVideo,
    val streamType: StreamType,
    private val castStreamType: StreamType?,
    private val youthProtectionPin: String? = null,
    val playWhenReady: Boolean = false,
    val startPositionAfterPadding: Long = -1,
    isCasting: Boolean,
    trackingObject: Tracking.TrackingObject?,
    private val avodPlayableFactory: AvodPlaybackInfoFactory,
    private val maxDrmLevel: String,
    private val maxHdcpType: String,
    private val castMaxDrmLevel: String,
    private val castMaxHdcpType: String,
    private val zapiImageUrlFactory: ZapiImageUrlFactory,
    private val useHttps: String,
    private val streamParams: Denied,
    isCastConnect: Boolean = false,
) : WatchIntent(isCasting, Tracking.PlaybackEvents.AVOD, trackingObject, isCastConnect) {
    /**
     * Makes one API call per subscription and builds the Playable from its single response.
     */
    override fun execute(): Single<Playable> {
        // A null cast stream type is sent as null but handed to the factory as StreamType.UNKNOWN.
        // The pin time is scaled from seconds to milliseconds, so 90 becomes 90000. The start
        // position passes through getFixedStartPositionIfCastConnect together with the stream's
        // pre-padding length in millis.
        return zapiInterface.watchAvodVideo(
            avodVideo.token, youthProtectionPin,
            streamType.serialized, castStreamType?.serialized, maxDrmLevel, maxHdcpType,
            castMaxDrmLevel, castMaxHdcpType, useHttps, streamParams.active, streamParams.free,
        ).map { response ->
            avodPlayableFactory.create(
                response.streamInfo, this.streamType, castStreamType ?: StreamType.UNKNOWN,
                response.pinRequiredAtTimestampInSeconds * 1000, isCasting, trackingObject, response.usageLeft,
                getFixedStartPositionIfCastConnect(
                    isCastConnect,
                    startPositionAfterPadding,
                    response.streamInfo.paddingInfo.pre.millis,
                ),
                playWhenReady, null, response.isRegisterTimeshiftAllowed,
                response.isDrmLimitApplied, avodVideo, zapiImageUrlFactory,
            )
        }
    }

    /**
     * An AVOD video has no channel, and its content cannot be zapped.
     */
    override val channelId: String? = null
    override val isContentZappable = false
    /**
     * Returns a new intent with every argument the same except the youth protection pin. The
     * current instance is left unchanged.
     */
    override fun copyWithPin(pin: String): AvodWatchIntent {
        return AvodWatchIntent(
            zapiInterface, avodVideo, this.streamType, this.castStreamType, pin, playWhenReady,
            startPositionAfterPadding, isCasting, trackingObject, avodPlayableFactory,
            maxDrmLevel, maxHdcpType, castMaxDrmLevel, castMaxHdcpType, zapiImageUrlFactory,
            useHttps, streamParams, isCastConnect,
        )
    }
}
