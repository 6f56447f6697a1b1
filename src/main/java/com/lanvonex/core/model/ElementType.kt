/*
 * Maps page element types to and from their JSON string keys through the nested Gson serializer
 * and deserializer. Reading looks the key up among the constants' serialized values and falls back
 * to UNKNOWN, so an unrecognized key never fails parsing. Writing emits the constant's serialized
 * string.
 */
package com.lanvonex.core.model

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer

import java.lang.reflect.Type

enum class ElementType(
    val serialized: String,
) {
    TEASER_COLLECTION("teaser-collection-link"),
    CHANNEL_LIST("channel-list"),
    LAST_ADDED_RECORDINGS("last-added-recordings"),
    SUB_NAVIGATION("sub-navigation"),
    LIVE_PLAYER_HEADER("live-player-header"),
    UNKNOWN("unknown"),
    ;

    companion object {
        /**
         * Linear scan over all constants, e.g. "channel-list" gives CHANNEL_LIST and "carousel"
         * gives UNKNOWN.
         */
        private fun find(key: String): ElementType = values().find { it.serialized == key } ?: UNKNOWN

        class Serializer :
            JsonSerializer<ElementType>,
            JsonDeserializer<ElementType> {

            @Throws(JsonParseException::class)
            override fun deserialize(
                json: JsonElement,
                typeOfT: Type,
                context: JsonDeserializationContext,
            ): ElementType =
                find(json.asString)

            /**
             * An UNKNOWN read from an unrecognized key is written back as "unknown", not as the
             * original key.
             */
            override fun serialize(
                src: ElementType,
                typeOfSrc: Type,
                context: JsonSerializationContext,
            ): JsonElement =
                JsonPrimitive(src.serialized)
        }
    }
}
