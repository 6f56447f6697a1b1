/*
 * Builds a trailer watch intent for a movie. The fetcher loads the movie by params.id, and the
 * factory derives trailer info from it. The start position and cast flag pass through unchanged,
 * and the cast-connect tracking event is always attached. Unlike the season variant, no fetched
 * value is mapped to null.
 */
package com.lanvonex.core.model.watchintent.usecase

import com.lanvonex.core.model.VodTrailerInfo
import com.lanvonex.core.model.watchintent.VodTrailerWatchIntentParams
import com.lanvonex.core.tracking.Tracking
import io.reactivex.Single
import vod2.VodMovieFetcher

class GetTrailerVodMovieWatchIntentUseCase(
    private val vodMovieRepository: VodMovieFetcher,
    private val vodTrailerInfoFactory: VodTrailerInfo.Factory
) {

    fun execute(params: GetTrailerVodMovieWatchIntentParams): Single<VodTrailerWatchIntentParams> {
        return vodMovieRepository.fetchMovie(params.id).map {
            VodTrailerWatchIntentParams(
                vodTrailerInfo = vodTrailerInfoFactory.crateFromVodMovie(it),
                trackingObject = Tracking.PlaybackEvents.CAST_CONNECT,
                startPositionAfterPadding = params.startPositionAfterPadding,
                isCastConnect = params.isCastConnect,
            )
        }
    }
}
