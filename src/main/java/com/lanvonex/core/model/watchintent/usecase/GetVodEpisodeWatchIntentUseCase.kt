/*
 * Delegates episode watch intent creation to the factory, forwarding the series, season and
 * episode ids, the start position and the cast flag. It always tags the intent with the
 * cast-connect playback event and returns the factory's Single as is.
 */
package com.lanvonex.core.model.watchintent.usecase

import com.lanvonex.core.model.watchintent.VodEpisodeWatchIntentParams
import com.lanvonex.core.model.watchintent.VodEpisodeWatchIntentParamsFactory
import com.lanvonex.core.tracking.Tracking
import io.reactivex.Single

class GetVodEpisodeWatchIntentUseCase(private val factory: VodEpisodeWatchIntentParamsFactory) {
    fun execute(params: GetVodEpisodeWatchIntentUseCaseParams): Single<VodEpisodeWatchIntentParams> {
        return factory.createForVodEpisode(
            seasonId = params.seasonId,
            seriesId = params.seriesId,
            episodeId = params.episodeId,
            trackingObject = Tracking.PlaybackEvents.CAST_CONNECT,
            startPositionAfterPadding = params.startPositionAfterPadding,
            isCastConnect = params.isCastConnect
        )
    }
}
