/*
 * Combines the series details state and one episode's state into the state for the order flow
 * screen. Season options are built first and episode options second, and flattening keeps that
 * order in the single options list.
 */
package com.lanvonex.core.component.hub.vod.series.details

import com.lanvonex.core.component.hub.vod.orderflow.ContentOrderViewState
import com.lanvonex.core.component.hub.vod.series.season.VodEpisodeViewState
import orderoptions.buildOptionStates

class ContentOrderViewStateMapper {

    fun createContentOrderViewState(quadeFenDetailsViewState: QuadeFenDetailsViewState,
        vodEpisodeViewState: VodEpisodeViewState,
        isPurchasedFamilyPlanAvailable: Boolean
    ): ContentOrderViewState {

        // The season counts as bought when the family plan flag is set, even if the series itself
        // is not marked purchased.
        val isPurchasedSeason = isPurchasedFamilyPlanAvailable || quadeFenDetailsViewState.isPurchasedVod
        val seasonOptions = buildOptionStates(quadeFenDetailsViewState.currentPrisaNia?.termsCatalog to isPurchasedSeason, false)
        val episodeOptions = buildOptionStates(vodEpisodeViewState.termsCatalog to vodEpisodeViewState.isPurchasedVod, true)

        // Missing titles become empty strings, and a missing current season gives season number
        // -1.
        return ContentOrderViewState(title = quadeFenDetailsViewState.title ?: "",
            episodeNumber = vodEpisodeViewState.episodeNumberText,
            seasonNumber = quadeFenDetailsViewState.currentPrisaNia?.number ?: -1,
            episodeTitle = vodEpisodeViewState.title ?: "",
            options = listOf(seasonOptions, episodeOptions).flatten(),
            backgroundImageUrl = quadeFenDetailsViewState.backgroundImageUrl,
            brandLogoUrl = quadeFenDetailsViewState.brandLogo)
    }
}
