/*
 * Asks the ZapiApi backend for a trailer stream and turns the reply into a playable. It passes the
 * trailer id, teasable type, stream type, the HTTPS setting and the active and free flags from a
 * denied access state. A trailer has no channel, cannot be zapped and has no PIN variant. Its
 * start position is shifted by the stream's pre-padding when cast connect is on.
 */
package com.lanvonex.core.model.watchintent

import com.lanvonex.core.model.StreamType
import com.lanvonex.core.model.VodTrailerInfo
import com.lanvonex.core.player.BasePlayable
import com.lanvonex.core.service.retrofit.ZapiApi
import com.lanvonex.core.tracking.Tracking

import io.reactivex.Single

import app.player.playback.VodPlaybackState.VodTrailerPlayableFactory

import app.access.AccessState

/*
** Represents intent to watch a trailer of a vod content
*/
class VodTrailerWatchIntent(
    private val vodTrailerInfo: VodTrailerInfo,
    private val zapiInterface: ZapiApi,
    private val streamType: StreamType,
    private val castStreamType: StreamType?,
    isCasting: Boolean,
    trackingObject: Tracking.TrackingObject?,
    private val startPosition: Long = -1L,
    private val vodTrailerPlayableFactory: VodTrailerPlayableFactory,
    private val useHttps: String,
    private val streamParams: AccessState.Denied,
    isCastConnect: Boolean = false
) : WatchIntent(isCasting, null, trackingObject, isCastConnect) {

    /**
     * Trailers are not tied to a channel, so there is no id to report.
     */
    override val channelId: String?
        get() = null

    /**
     * Fixed to false, so a trailer is never offered for zapping.
     */
    override val isContentZappable = false

    /**
     * No PIN-unlocked copy exists for trailers; callers receive null.
     */
    override fun copyWithPin(pin: String): WatchIntent? = null

    override fun execute(): Single<BasePlayable> {
        // A missing castStreamType becomes StreamType.UNKNOWN. With cast connect, a start of 30000
        // and pre-padding of 5000 ms give 25000. Without it, the start position passes through
        // unchanged.
        return zapiInterface.watchVodTrailer(
            vodTrailerInfo.id,
            vodTrailerInfo.teasableType.serialized,
            streamType.serialized,
            streamType.serialized,
            useHttps,
            streamParams.active,
            streamParams.free
        ).map { watchStreamInfo ->
            vodTrailerPlayableFactory.create(
                watchStreamInfo.streamInfo,
                streamType,
                castStreamType ?: StreamType.UNKNOWN,
                null, //mainProductId
                isCasting,
                trackingObject,
                null, //vodUrl
                getFixedStartPositionIfCastConnect(
                    isCastConnect,
                    startPosition,
                    watchStreamInfo.streamInfo.paddingInfo.pre.millis
                ),
                true, //restrictToAuthToken
                null, //assetListElement
                watchStreamInfo.isRegisterTimeshiftAllowed,
                watchStreamInfo.isDrmLimitApplied,
                vodTrailerInfo = vodTrailerInfo,
                watchStreamInfo.csid
            )
        }
    }
}
