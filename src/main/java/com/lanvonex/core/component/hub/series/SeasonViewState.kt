/*
 * Pairs a season number with its display name for a tab.
 */
package com.lanvonex.core.component.hub.series

data class SeasonViewState(
    val seasonNo: Int,
    val seasonName: String
)
