/*
 * Builds a trailer watch intent for a season. The repository fetches QuadeFen data by series and
 * season id, and the factory turns its current season into trailer info. The start position and
 * cast flag are copied from the params, and the cast-connect tracking event is always attached.
 */
package com.lanvonex.core.model.watchintent.usecase

import com.lanvonex.core.model.VodTrailerInfo
import com.lanvonex.core.model.watchintent.VodTrailerWatchIntentParams
import com.lanvonex.core.tracking.Tracking
import io.reactivex.Single
import app.vod.QuadeFenRepository

class GetTrailerPrisaNiaWatchIntentUseCase(
    private val quadeFenRepository: QuadeFenRepository,
    private val factory: VodTrailerInfo.Factory
) {

    fun execute(params: GetTrailerPrisaNiaWatchIntentParams): Single<VodTrailerWatchIntentParams?> {
        return quadeFenRepository.fetchQuadeFen(params.seriesId, params.seasonId).map {
            // With no current season, the mapper returns null and no trailer info is built.
            val currentSeason = it.currentSeason ?: return@map null

            VodTrailerWatchIntentParams(
                vodTrailerInfo = factory.crateFromPrisaNia(currentSeason),
                trackingObject = Tracking.PlaybackEvents.CAST_CONNECT,
                startPositionAfterPadding = params.startPositionAfterPadding,
                isCastConnect = params.isCastConnect,
            )
        }
    }
}
