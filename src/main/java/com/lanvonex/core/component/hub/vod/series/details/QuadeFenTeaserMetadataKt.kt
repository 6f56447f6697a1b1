/*
 * Maps a series to teaser metadata, using empty strings and a -1 year when values are absent.
 * Country and duration are always empty.
 */
package com.lanvonex.core.component.hub.vod.series.details

import com.lanvonex.core.model.TeaserMetadataViewState
import com.lanvonex.core.model.QuadeFen

fun QuadeFen.toTeaserMetadata(): TeaserMetadataViewState {
    return TeaserMetadataViewState(
            description = description ?: "",
            productionCountryCode = "",
            productionYear =  currentSeason?.year ?: -1,
            fsk = ageRating ?: "",
            genre = genres?.firstOrNull() ?: "",
            duration = ""
    )
}
