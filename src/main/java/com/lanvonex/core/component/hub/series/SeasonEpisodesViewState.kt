/*
 * Groups one season's episode view states with optional hub options.
 */
package com.lanvonex.core.component.hub.series

import app.hub2.HubOptions

data class SeasonEpisodesViewState(
    val seasonNo: Int,
    val episodeViewSates: List<EpisodeViewState>,
    val options: HubOptions?
)
