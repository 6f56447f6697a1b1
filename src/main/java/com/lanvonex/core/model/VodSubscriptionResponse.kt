package com.lanvonex.core.model

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

/** The user's active VOD subscriptions, the details of each keyed by its subscription SKU. */
data class VodSubscriptionResponse(
    val vodSubscriptions: Map<String, JsonElement>
) {
    /**
     * Reads "subscriptions", which the API sends as an object keyed by SKU,
     * or as an empty array when the user has none.
     */
    class Deserializer : JsonDeserializer<VodSubscriptionResponse> {
        override fun deserialize(
            json: JsonElement?,
            typeOfT: Type?,
            context: JsonDeserializationContext?
        ): VodSubscriptionResponse {
            val subscriptions = json
                ?.takeIf { it.isJsonObject }
                ?.asJsonObject
                ?.get(SUBSCRIPTIONS)
                ?.takeIf { it.isJsonObject }
                ?.asJsonObject
            val bySku = subscriptions?.entrySet()?.associate { it.key to it.value } ?: emptyMap()
            return VodSubscriptionResponse(bySku)
        }
    }

    private companion object {
        const val SUBSCRIPTIONS = "subscriptions"
    }
}
