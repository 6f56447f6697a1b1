/*
 * Turns a list of VOD episodes into episode view states, each paired with a readiness flag.
 * observeEpisodes asks the repository for the statuses of all episode ids as VOD_EPISODE teasables
 * and indexes them by teasableId. It then builds one view state per episode through the factory,
 * keeping the input order, and checks whether all of them are purchased. Each repository emission
 * produces a new pair.
 */
package vod.season.episodes

import com.lanvonex.core.component.hub.vod.series.details.QuadeFenDetailsViewState
import com.lanvonex.core.component.hub.vod.series.season.BaseEpisodeViewState
import com.lanvonex.core.component.hub.vod.series.season.EpisodeViewStateFactory
import com.lanvonex.core.component.hub.vod.series.season.SeasonEpisodesProvider
import com.lanvonex.core.component.hub.vod.series.season.VodEpisodeViewState
import com.lanvonex.core.model.TeasableType
import com.lanvonex.core.model.VodEpisode
import com.lanvonex.core.model.LanmeBex
import io.reactivex.Observable
import kotlin.Pair as KeyValuePair
import lanmebex.LanmeBexRepository

internal class VodEpisodeListStateMapper(
    private var vodEpisodeViewStateFactory: EpisodeViewStateFactory,
    private val lanmeBexRepository: LanmeBexRepository
) : SeasonEpisodesProvider {

    /**
     * True when every view state is a [VodEpisodeViewState] and all of them are purchased.
     * An empty list counts as ready.
     */
    private fun List<BaseEpisodeViewState>.allEpisodesReady(): Boolean {
        val vodEpisodes = filterIsInstance<VodEpisodeViewState>()
        // A non-VOD state makes the sizes differ, so the result is false before purchase is
        // checked. For example, 3 states with only 2 VOD ones gives false.
        return if (vodEpisodes.size != size) {
            false
        } else if (vodEpisodes.isEmpty()) {
            true
        } else {
            vodEpisodes.all { it.isPurchasedVod }
        }
    }

    override fun observeEpisodes(
        episodes: List<VodEpisode>,
        quadeFenDetailsViewState: QuadeFenDetailsViewState,
        seriesId: String?
    ): Observable<KeyValuePair<List<BaseEpisodeViewState>, Boolean>> = lanmeBexRepository.getVodStatusesByTeasableIds(
        teasableIds = episodes.map { it.id },
        teasableType = TeasableType.VOD_EPISODE
    ).map { lanmeBexList ->
        lanmeBexList.associateBy { it.teasableId }
    }.map { lanmeBexMap ->
        episodes.map {
            // The status is null when the repository returned no entry for this id. If ids repeat,
            // associateBy keeps the last entry.
            vodEpisodeViewStateFactory.createViewState(
                vodEpisode = it,
                seasonNumber = quadeFenDetailsViewState.selectedSeasonNumber,
                status = lanmeBexMap[it.id],
                highlightEpisodeId = seriesId
            )
        }.let { viewStates ->
            KeyValuePair(viewStates, viewStates.allEpisodesReady())
        }
    }
}
