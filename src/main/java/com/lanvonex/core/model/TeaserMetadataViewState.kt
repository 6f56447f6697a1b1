/*
 * Holds display text for a teaser; all fields except description default to empty or zero.
 */
package com.lanvonex.core.model

data class TeaserMetadataViewState(
    val description: String,
    val duration: String = "",
    val productionYear: Int = 0,
    val fsk: String = "",
    val genre: String = "",
    val productionCountryCode: String = "",
    val episode: String = ""
)
