/*
 * Requests a VOD movie stream and turns the response into a playable. execute sends the movie id,
 * a term token, the stream type and the access flags to the API, then passes the returned stream
 * info and flags to the playable factory along with a computed start position. copyWithPin builds
 * the same intent with a youth-protection PIN so the request can be retried.
 */
package com.lanvonex.core.model.watchintent

import app.access.AccessState
import android.text.format.DateUtils
import com.lanvonex.core.model.StreamType
import com.lanvonex.core.model.TeasableType
import com.lanvonex.core.model.Term
import com.lanvonex.core.model.VodMovie
import com.lanvonex.core.model.LanmeBex
import com.lanvonex.core.service.retrofit.ZapiApi
import com.lanvonex.core.tracking.Tracking
import app.player.playback.VodMoviePlayable

class VodMovieWatchIntent(
    val vodMovie: VodMovie,
    private val lanmeBex: LanmeBex?,
    private val svodTerm: Term?,
    private val zapiInterface: ZapiApi,
    private val streamType: StreamType,
    private val castStreamType: StreamType?,
    private val youthProtectionPin: String? = null,
    isCasting: Boolean,
    trackingObject: Tracking.TrackingObject?,
    private val startPosition: Long = -1L,
    private val vodMoviePlayableFactory: VodMoviePlayable.Factory,
    private val useHttps: String,
    private val streamParams: AccessState.Denied,
    isCastConnect: Boolean = false
) : WatchIntent(
    isCasting = isCasting,
    trackingAction = Tracking.PlaybackEvents.VOD_MOVIE,
    trackingObject = trackingObject,
    isCastConnect = isCastConnect
) {

    override val isContentZappable: Boolean
        get() = false

    /**
     * Every constructor value is passed through unchanged except the PIN.
     */
    override fun copyWithPin(pin: String): WatchIntent = VodMovieWatchIntent(
        vodMovie,
        lanmeBex,
        svodTerm,
        zapiInterface,
        streamType,
        castStreamType,
        pin,
        isCasting,
        trackingObject,
        startPosition,
        vodMoviePlayableFactory,
        useHttps,
        streamParams,
        isCastConnect
    )

    /**
     * The cast stream type falls back to UNKNOWN when absent, and the response's timeshift,
     * DRM-limit and csid values go straight to the factory.
     */
    override fun execute() = zapiInterface
        .watchVodVideo(
            vodMovie.id,
            TeasableType.VOD_MOVIE.serialized,
            getTermToken(lanmeBex),
            streamType.serialized,
            streamType.serialized,
            useHttps,
            streamParams.active,
            streamParams.free,
            youthProtectionPin
        )
        .map {
            vodMoviePlayableFactory.create(
                it.streamInfo,
                streamType,
                castStreamType ?: StreamType.UNKNOWN,
                null,
                isCasting,
                trackingObject,
                null,
                getStartPosition(it.streamInfo.paddingInfo.pre.millis),
                true,
                lanmeBex?.audioLanguageCode,
                it.isRegisterTimeshiftAllowed,
                it.isDrmLimitApplied,
                vodMovie,
                lanmeBex,
                svodTerm,
                it.csid
            )
        }

    /**
     * An explicit start position (anything but -1) is adjusted for cast connect using the
     * pre-padding. Otherwise the saved position in seconds is used, or 0 if there is none. For
     * example, with a 120-minute movie and a saved 6900 s (115 min), 115 is above 114, so playback
     * restarts at 0.
     */
    private fun getStartPosition(paddingPre: Long): Long {
        return if (startPosition != -1L) {
            getFixedStartPositionIfCastConnect(isCastConnect, startPosition, paddingPre)
        } else {
            val positionMs = (lanmeBex?.positionInSeconds?.toLong() ?: 0L) * DateUtils.SECOND_IN_MILLIS
            if (positionMs.isPositionAfterWatchedThreshold) 0 else positionMs
        }
    }

    private val Long.isPositionAfterWatchedThreshold
        get() = (this / DateUtils.MINUTE_IN_MILLIS) > (vodMovie.runtimeInMinutes * WATCHED_THRESHOLD)

    override val channelId: String?
        get() = null

    /**
     * The subscription term's token wins over the token from lanmeBex. The result is null when
     * neither exists.
     */
    private fun getTermToken(lanmeBex: LanmeBex?): String? {
        return svodTerm?.token ?: lanmeBex?.termToken
    }

    companion object {
        /**
         * The fraction of the runtime after which a movie counts as watched.
         */
        private const val WATCHED_THRESHOLD = 0.95
    }
}
