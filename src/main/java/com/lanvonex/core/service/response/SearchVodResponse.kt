/*
 * Gson model for a VOD search reply, holding a results list that may be null and the total count.
 */
package com.lanvonex.core.service.response

import com.google.gson.annotations.SerializedName

data class SearchVodResponse(
    @SerializedName("results")
    val results: List<VodResult>?,
    @SerializedName("total_count")
    val totalCount: Int
) {
    companion object {
        const val SEARCH_VOD = "vod"
    }
}
