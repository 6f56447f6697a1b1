/*
 * Inputs for SeasonFinder: the episode id and the seasons to search.
 */
package vod.seasons

import com.lanvonex.core.component.hub.vod.series.details.PrisaNiaViewState

class SeasonLookupParams(
    val episodeId: String,
    val seasons: List<PrisaNiaViewState>
)
