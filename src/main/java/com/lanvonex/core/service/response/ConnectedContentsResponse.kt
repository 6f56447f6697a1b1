/*
 * Maps each TeasableType to a list of strings, which Gson reads from the JSON key
 * connected_contents.
 */
package com.lanvonex.core.service.response

import com.google.gson.annotations.SerializedName
import com.lanvonex.core.model.TeasableType

data class ConnectedContentsResponse(
    @SerializedName("connected_contents")
    val connectedContents: Map<TeasableType, List<String>>
)
