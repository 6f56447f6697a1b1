package com.lanvonex.core.model

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

/**
 * App store a subscription was bought in; [shopId] is the id ZAPI expects when it is submitted.
 */
enum class Shop(@JvmField val shopId: String) {
    ANDROID("android"),
    AMAZON("amazon");

    class Serializer : JsonSerializer<Shop> {
        override fun serialize(src: Shop, typeOfSrc: Type, context: JsonSerializationContext): JsonElement =
            JsonPrimitive(src.shopId)
    }

    class Deserializer : JsonDeserializer<Shop> {
        @Throws(JsonParseException::class)
        override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Shop? =
            find(json.asString)
    }

    companion object {
        /** Returns the shop with the given id, or null if there is none. */
        fun find(shopId: String?): Shop? = values().find { it.shopId == shopId }
    }
}
