/*
 * Builds the view state for ordering a season or one of its episodes by merging series details
 * with the chosen episode. Season and episode option lists come from buildOptionStates and are
 * joined with the season options first. A missing title becomes an empty string, and a missing
 * current season number becomes -1.
 */
package com.lanvonex.core.component.hub.vod.series.details

import com.lanvonex.core.component.hub.vod.orderflow.ContentOrderViewState
import com.lanvonex.core.component.hub.vod.series.season.VodEpisodeViewState
import vod.orderflow.buildOptionStates

class ContentOrderViewStateMapper {

    fun createContentOrderViewState(quadeFenDetailsViewState: QuadeFenDetailsViewState,
        vodEpisodeViewState: VodEpisodeViewState,
        isPurchasedFamilyPlanAvailable: Boolean
    ): ContentOrderViewState {

        // The season counts as purchased when a family plan is available, even if the series
        // itself was not bought.
        val isPurchasedSeason = isPurchasedFamilyPlanAvailable || quadeFenDetailsViewState.isPurchasedVod
        // With no current season, a null terms catalog is passed on; the false flag marks these as
        // season options, not episode options.
        val seasonOptions = (quadeFenDetailsViewState.currentPrisaNia?.termsCatalog to isPurchasedSeason).buildOptionStates(false)
        val episodeOptions = (vodEpisodeViewState.termsCatalog to vodEpisodeViewState.isPurchasedVod).buildOptionStates(true)

        return ContentOrderViewState(seasonTitle = quadeFenDetailsViewState.title ?: "",
            episodeNumberText = vodEpisodeViewState.episodeNumberText,
            currentSeasonNumber = quadeFenDetailsViewState.currentPrisaNia?.number ?: -1,
            episodeTitle = vodEpisodeViewState.title ?: "",
            contentOrderOptionViewState = listOf(seasonOptions, episodeOptions).flatten(),
            backgroundImageUrl = quadeFenDetailsViewState.backgroundImageUrl,
            brandLogo = quadeFenDetailsViewState.brandLogo)
    }
}
