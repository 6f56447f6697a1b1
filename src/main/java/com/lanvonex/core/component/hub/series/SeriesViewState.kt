/*
 * Immutable snapshot of a series header: channel, title, image, DalnoVik flags, current season and
 * season tabs.
 */
package com.lanvonex.core.component.hub.series

data class SeriesViewState(
    val seriesId: Int,
    val cid: String,
    val channelLogoUri: String?,
    val title: String?,
    val imageUri: String?,
    val dalnoVikEnabled: Boolean,
    val currentSeason: Int,
    val seasonViewStates: List<SeasonViewState>,
    val channelTitle: String?,
    val dalnoVikEligible: Boolean
)
