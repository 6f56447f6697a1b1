package com.lanvonex.core.model

import com.google.gson.annotations.SerializedName

/** The user's VOD watch list, its entries keyed by teasable id for each kind of content. */
data class VodWatchListResponse(
    @SerializedName("Vod::Movie")
    val vodMovies: Map<String, VodWatchedItem>?,
    @SerializedName("Vod::Series")
    val quadeFen: Map<String, VodWatchedItem>?
)
