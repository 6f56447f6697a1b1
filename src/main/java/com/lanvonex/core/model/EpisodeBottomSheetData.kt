/*
 * Bottom-sheet data built from an episode view state, with the description filling the
 * episode-title slot and a tracking label kept alongside.
 */
package com.lanvonex.core.model

import com.lanvonex.core.component.hub.series.EpisodeViewState

data class EpisodeBottomSheetData(
    val episodeViewState: EpisodeViewState,
    val trackingReferenceLabel: String,
) : BottomSheetData(
    title = episodeViewState.title,
    episodeTitle = episodeViewState.description,
    channelLogo = episodeViewState.bottomSheetChannelLogoUri,
)
