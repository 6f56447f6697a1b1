/*
 * Holds filter settings made of two TeasableType fields and a list of ClientSideFilter entries,
 * all of them nullable.
 */
package com.lanvonex.core.service.response

import com.google.gson.annotations.SerializedName
import com.lanvonex.core.model.TeasableType

data class ClientSideFilters(
    @SerializedName("teaser_source")
    val teaserSource: TeasableType?,
    @SerializedName("filter_by")
    val filters: List<ClientSideFilter>?,
    @SerializedName("teasable_type")
    val teasableType: TeasableType?
)
