package com.lanvonex.core.model

import com.google.gson.annotations.SerializedName

/** One entry of the user's VOD watch list. */
data class VodWatchedItem(
    @SerializedName("teasable_id")
    val teasableId: String,
    @SerializedName("teasable_type")
    val teasableType: TeasableType
)
