/*
 * Builds a live details view state for a series by combining three reactive sources: the fetched
 * series for a season, whether the series is on the watch list, and the playback statuses of that
 * season. Each new value from any source yields a fresh view state through the factory.
 */
package com.lanvonex.core.component.hub.vod.series.details

import com.lanvonex.core.model.TeasableType
import com.lanvonex.core.model.QuadeFen
import com.lanvonex.core.model.LanmeBex
import app.vod.QuadeFenRepository
import app.watchlist.WatchListRepository
import lanmebex.LanmeBexRepository
import io.reactivex.Observable
import io.reactivex.functions.Function3

class QuadeFenDetailsLoader(
    private val viewStateFactory: QuadeFenDetailsViewStateFactory,
    private val seriesRepository: QuadeFenRepository,
    private val watchListRepository: WatchListRepository,
    private val statusRepository: LanmeBexRepository
) {
    fun observeSeriesDetails(quadeFen: QuadeFen, seasonId: String?): Observable<QuadeFenDetailsViewState> {
        // combineLatest emits nothing until every source has emitted once. The season falls back
        // to the series' current season, and the status query falls back further to an empty id
        // when neither is known.
        return Observable.combineLatest(
            seriesRepository.fetchQuadeFen(quadeFen.id, seasonId ?: quadeFen.currentSeason?.id).toObservable(),
            watchListRepository.isOnWatchList(quadeFen.id, TeasableType.VOD_SERIES),
            statusRepository.getVodStatusesByTeasableId(
                seasonId ?: quadeFen.currentSeason?.id ?: "",
                TeasableType.VOD_SEASON
            ),
            TripleCombiner()
        ).map { mapToViewState(it) }
    }

    private fun mapToViewState(it: Triple<QuadeFen, List<LanmeBex>, Boolean>): QuadeFenDetailsViewState {
        // Only the first status reaches the factory, or null when the list is empty.
        return viewStateFactory.createViewState(it.first, it.second.firstOrNull(), it.third)
    }

    // Orders the combined values as (series, statuses, watch-list flag).
    class TripleCombiner : Function3<QuadeFen, Boolean, List<LanmeBex>, Triple<QuadeFen, List<LanmeBex>, Boolean>> {
        override fun apply(series: QuadeFen, isWatchListed: Boolean, lanmeBex: List<LanmeBex>) =
            Triple(series, lanmeBex, isWatchListed)
    }
}
