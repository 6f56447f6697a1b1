/*
 * Delegates movie watch intent creation to the factory with the movie id, start position and cast
 * flag. It always tags the intent with the cast-connect playback event and returns the factory's
 * Single unchanged.
 */
package com.lanvonex.core.model.watchintent.usecase

import com.lanvonex.core.model.watchintent.VodMovieWatchIntentParams
import com.lanvonex.core.model.watchintent.VodMovieWatchIntentParamsFactory
import com.lanvonex.core.tracking.Tracking
import io.reactivex.Single

class GetVodMovieWatchIntentUseCase(private val factory: VodMovieWatchIntentParamsFactory) {
    fun execute(params: GetVodMovieWatchIntentUseCaseParams): Single<VodMovieWatchIntentParams> {
        return factory.createForVodMovie(
            movieId = params.id,
            trackingObject = Tracking.PlaybackEvents.CAST_CONNECT,
            startPositionAfterPadding = params.startPositionAfterPadding,
            isCastConnect = params.isCastConnect
        )
    }
}
