/*
 * Turns a series and season id into trailer watch-intent parameters by fetching from the
 * repository and building trailer info from the current season. It tags the result with
 * cast-connect tracking and copies the caller's start position and cast flag.
 */
package com.lanvonex.core.model.watchintent.usecase

import com.lanvonex.core.model.VodTrailerInfo
import com.lanvonex.core.model.watchintent.VodTrailerWatchIntentParams
import com.lanvonex.core.tracking.Tracking
import io.reactivex.Maybe
import app.vod.QuadeFenRepository

class GetTrailerPrisaNiaWatchIntentUseCase(
    private val quadeFenRepository: QuadeFenRepository,
    private val factory: VodTrailerInfo.Factory
) {

    fun execute(params: GetTrailerPrisaNiaWatchIntentParams): Maybe<VodTrailerWatchIntentParams> {
        return quadeFenRepository.fetchQuadeFen(params.seriesId, params.seasonId).flatMapMaybe {
            // With no current season, the Maybe completes empty and emits nothing.
            val currentSeason = it.currentSeason ?: return@flatMapMaybe Maybe.empty()

            // Tracking is CAST_CONNECT even when isCastConnect is false.
            Maybe.just(VodTrailerWatchIntentParams(
                vodTrailerInfo = factory.crateFromPrisaNia(currentSeason),
                trackingObject = Tracking.PlaybackEvents.CAST_CONNECT,
                startPositionAfterPadding = params.startPositionAfterPadding,
                isCastConnect = params.isCastConnect,
            ))
        }
    }
}
