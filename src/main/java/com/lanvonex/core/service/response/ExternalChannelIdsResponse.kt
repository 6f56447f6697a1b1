/*
 * Gson fills channelMap from the JSON channels object, keyed by string.
 */
package com.lanvonex.core.service.response

import com.google.gson.annotations.SerializedName

data class ExternalChannelIdsResponse(
        @SerializedName("channels")
        val channelMap: HashMap<String, ExternalChannel>
)
