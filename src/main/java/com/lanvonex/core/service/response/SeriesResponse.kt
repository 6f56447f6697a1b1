/*
 * Gson model whose "series" key holds one Series, typed as a ZapiResponse subclass.
 */
package com.lanvonex.core.service.response

import com.google.gson.annotations.SerializedName
import com.lanvonex.network_util.response.ZapiResponse

data class SeriesResponse(
    @SerializedName("series")
    val series: Series
) : ZapiResponse()
