package com.lanvonex.core.component.hub.vod.series.season

import com.lanvonex.core.component.hub.vod.series.details.QuadeFenDetailsViewState
import com.lanvonex.core.model.VodEpisode
import dl.o_2

interface SeasonEpisodesProvider {
    fun observeEpisodes(
        episodes: List<VodEpisode>,
        seriesDetails: QuadeFenDetailsViewState,
        seasonId: String
    ): o_2<Pair<List<BaseEpisodeViewState>, Boolean>>
}
