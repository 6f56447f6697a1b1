/*
 * Gson maps the JSON keys source and external_id onto this channel's source and external
 * identifier.
 */
package com.lanvonex.core.service.response

import com.google.gson.annotations.SerializedName

data class ExternalChannel(
        @SerializedName("source")
         val source: String,

        @SerializedName("external_id")
         val externalId: String
)
