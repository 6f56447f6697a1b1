package com.lanvonex.core.component.hub.vod.movie.details

import com.lanvonex.core.model.TeasableType
import com.lanvonex.core.model.VodMovie
import com.lanvonex.core.model.LanmeBex
import dl.o_2
import il.c_2
import tl.q_2
import lanmebex.LanmeBexRepository
import app.watchlist.WatchListRepository

class VodMovieDetailsProvider(private val vodMovieDetailsViewStateFactory: VodMovieDetailsViewStateFactory,
                              private val lanmeBexRepository: LanmeBexRepository,
                              private val vodWatchListRepository: WatchListRepository) {

    fun observeViewState(vodMovie: VodMovie): o_2<VodMovieDetailsViewState> =
            o_2
                    .m(lanmeBexRepository.getVodStatusesByTeasableId(vodMovie.id, TeasableType.VOD_MOVIE),
                            vodWatchListRepository.isOnWatchList(vodMovie.id, TeasableType.VOD_MOVIE),
                            c_2<List<LanmeBex>, Boolean, q_2<LanmeBex?, Boolean>> { statuses, inWatchList ->
                                q_2(statuses.firstOrNull(), inWatchList)
                            })
                    .X { vodMovieDetailsViewStateFactory.createViewState(vodMovie, it.d(), it.c()) }
}
