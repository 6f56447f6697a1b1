package com.lanvonex.core.component.hub.vod.series.details

import com.lanvonex.core.model.TeaserMetadataViewState
import com.lanvonex.core.model.QuadeFen

fun QuadeFen.toTeaserMetadata(): TeaserMetadataViewState {
    return TeaserMetadataViewState(
            description = description ?: "",
            aspectRatio = "",
            year =  currentSeason?.year ?: -1,
            ageRating = ageRating ?: "",
            genre = genres?.firstOrNull() ?: "",
            duration = ""
    )
}
