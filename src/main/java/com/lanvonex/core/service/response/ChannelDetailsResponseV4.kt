package com.lanvonex.core.service.response

import com.google.gson.annotations.SerializedName
import com.lanvonex.core.model.MarkerInfo

data class ChannelDetailsResponseV4(
    @SerializedName("cid") val cid: String,
    @SerializedName("is_gt12bv") val isGt12BV: Boolean,
    /* marker handling info */ @SerializedName("marker_handling") val markerHandlingInfo: MarkerInfo? = null
)
