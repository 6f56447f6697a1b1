/*
 * Contract for streaming a season's episode view states, built from its episodes, the series
 * details and an optional selected episode, each paired with a Boolean flag.
 */
package com.lanvonex.core.component.hub.vod.series.season

import com.lanvonex.core.component.hub.vod.series.details.QuadeFenDetailsViewState
import com.lanvonex.core.model.VodEpisode
import io.reactivex.Observable

interface SeasonEpisodesProvider {
    fun observeEpisodes(
        episodes: List<VodEpisode>,
        seriesDetails: QuadeFenDetailsViewState,
        selectedEpisodeId: String?
    ): Observable<Pair<List<BaseEpisodeViewState>, Boolean>>
}
