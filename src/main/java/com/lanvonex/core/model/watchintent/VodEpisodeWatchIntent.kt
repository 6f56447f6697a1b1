/*
 * Requests a stream for one VOD episode and turns the reply into a playable source. execute calls
 * watchVodVideo with the episode id and the VOD_EPISODE type. It uses lanmeBex's termToken when
 * lanmeBex is present, and the playable data's token otherwise. The reply is then mapped through
 * the episode factory. The start offset is computed per reply by getStartPosition, because it
 * needs the stream's pre-padding. A stored resume position past 95% of the duration restarts
 * playback at zero.
 */
package com.lanvonex.core.model.watchintent

import app.access.AccessState
import com.lanvonex.core.model.StreamType
import com.lanvonex.core.model.TeasableType
import com.lanvonex.core.model.LanmeBex
import com.lanvonex.core.player.types.VodEpisodePlayableData
import com.lanvonex.core.service.retrofit.ZapiApi
import com.lanvonex.core.tracking.Tracking
import app.player.playback.VodEpisodeSource

class VodEpisodeWatchIntent(
    val vodEpisodePlayableData: VodEpisodePlayableData,
    private val lanmeBex: LanmeBex?,
    private val zapiInterface: ZapiApi,
    private val streamType: StreamType,
    private val castStreamType: StreamType?,
    private val youthProtectionPin: String? = null,
    isCasting: Boolean,
    trackingObject: Tracking.TrackingObject?,
    private val startPosition: Long = -1L,
    private val vodMoviePlayableFactory: VodEpisodeSource.Factory,
    private val useHttps: String,
    private val streamParams: AccessState.Denied,
    isCastConnect: Boolean = false
) : WatchIntent(
    isCasting,
    Tracking.PlaybackEvents.VOD_EPISODE,
    trackingObject,
    isCastConnect
) {

    companion object {
        /**
         * A fraction of the episode duration, so a 2,400,000 ms episode has its threshold at
         * 2,280,000 ms.
         */
        private const val WATCHED_THRESHOLD = 0.95
    }

    /**
     * Episodes belong to no channel, so the channel id is null and the content is not zappable.
     */
    override val channelId: String?
        get() = null

    override val isContentZappable: Boolean
        get() = false

    /**
     * The comparison is strict, so a position exactly at the threshold still resumes.
     */
    private fun isPositionAfterWatchedThreshold(positionInMillis: Long): Boolean = positionInMillis > vodEpisodePlayableData.durationInMillis * WATCHED_THRESHOLD

    /**
     * A startPosition of -1 means none was given. An explicit start is passed on with
     * isCastConnect and the padding. Otherwise lanmeBex's seconds are scaled to milliseconds, and
     * a null lanmeBex gives 0. For example, 2300 s becomes 2,300,000 ms, which is above 2,280,000,
     * so playback starts at 0.
     */
    private fun getStartPosition(paddingMillis: Long): Long {
        return if (startPosition != -1L) {
            getFixedStartPositionIfCastConnect(isCastConnect, startPosition, paddingMillis)
        } else {
            val vodPositionInMillis = (lanmeBex?.positionInSeconds ?: 0L) * 1000
            if (isPositionAfterWatchedThreshold(vodPositionInMillis)) {
                0L
            } else {
                vodPositionInMillis
            }
        }
    }

    /**
     * Arguments follow constructor order, so new constructor parameters must be added here as
     * well.
     */
    override fun copyWithPin(pin: String) = VodEpisodeWatchIntent(
        vodEpisodePlayableData, lanmeBex, zapiInterface, streamType, castStreamType, pin,
        isCasting, trackingObject, startPosition, vodMoviePlayableFactory, useHttps, streamParams,
        isCastConnect
    )

    /**
     * streamType fills both stream-type arguments of the call. castStreamType is only given to the
     * factory, with UNKNOWN as the fallback.
     */
    override fun execute() = zapiInterface.watchVodVideo(
        vodEpisodePlayableData.id,
        TeasableType.VOD_EPISODE.serialized,
        lanmeBex?.termToken ?: vodEpisodePlayableData.token,
        streamType.serialized,
        streamType.serialized,
        useHttps,
        streamParams.active,
        streamParams.free,
        youthProtectionPin
    ).map {
        // autoPlay is always true here, and lanmeBex supplies both the audio language code and the
        // status.
        vodMoviePlayableFactory.create(
            it.streamInfo,
            streamType,
            castStreamType ?: StreamType.UNKNOWN,
            null,
            isCasting,
            trackingObject,
            null,
            offset = getStartPosition(it.streamInfo.paddingInfo.pre.millis),
            autoPlay = true,
            assetId = lanmeBex?.audioLanguageCode,
            restricted = it.isRegisterTimeshiftAllowed,
            offlineEnabled = it.isDrmLimitApplied,
            vodEpisodePlayableData = vodEpisodePlayableData,
            status = lanmeBex,
            streamKey = it.csid
        )
    }
}
