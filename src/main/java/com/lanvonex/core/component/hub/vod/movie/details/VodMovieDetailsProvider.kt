/*
 * Produces a live stream of details view states for one movie by pairing its status list from
 * LanmeBexRepository with its watch-list flag. Each combined emission hands the movie, the flag
 * and the first status to the factory.
 */
package com.lanvonex.core.component.hub.vod.movie.details

import com.lanvonex.core.model.TeasableType
import com.lanvonex.core.model.VodMovie
import com.lanvonex.core.model.LanmeBex
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import kotlin.Pair
import lanmebex.LanmeBexRepository
import app.watchlist.WatchListRepository

class VodMovieDetailsProvider(private val vodMovieDetailsViewStateFactory: VodMovieDetailsViewStateFactory,
                              private val lanmeBexRepository: LanmeBexRepository,
                              private val vodWatchListRepository: WatchListRepository) {

    /**
     * combineLatest emits only after both sources have emitted once, then again whenever either
     * emits. An empty status list yields a null status.
     */
    fun observeViewState(vodMovie: VodMovie): Observable<VodMovieDetailsViewState> =
            Observable
                    .combineLatest(lanmeBexRepository.getVodStatusesByTeasableId(vodMovie.id, TeasableType.VOD_MOVIE),
                            vodWatchListRepository.isOnWatchList(vodMovie.id, TeasableType.VOD_MOVIE),
                            BiFunction<List<LanmeBex>, Boolean, Pair<LanmeBex?, Boolean>> { statuses, inWatchList ->
                                Pair(statuses.firstOrNull(), inWatchList)
                            })
                    .map { vodMovieDetailsViewStateFactory.createViewState(vodMovie, it.second, it.first) }
}
