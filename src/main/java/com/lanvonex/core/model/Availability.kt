/*
 * Maps each channel-quality availability to its JSON name and back through Gson adapters. Unlike
 * the lookup of similar enums, find falls back to UNKNOWN, so a name the app lacks becomes UNKNOWN
 * rather than null.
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

/**
 * Availability of a channel quality for the current account and network.
 */
enum class Availability(@JvmField val serialized: String) {
    AVAILABLE("available"),
    NEEDS_INTERNAL_NETWORK("needs_internal_network"),
    NEEDS_WIFI("needs_wifi"),
    SUBSCRIBABLE("subscribable"),
    PVR_ONLY("pvr_only"),
    UNKNOWN("unknown");

    /**
     * Unrecognized names were folded into UNKNOWN, so writing such a value back sends "unknown",
     * not the name first received.
     */
    class Serializer : JsonSerializer<Availability> {
        override fun serialize(src: Availability, typeOfSrc: Type, context: JsonSerializationContext): JsonElement =
            JsonPrimitive(src.serialized)
    }

    class Deserializer : JsonDeserializer<Availability> {
        @Throws(JsonParseException::class)
        override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Availability =
            find(json.asString)
    }

    /**
     * Matching is exact and case-sensitive. Both "unknown" and null input return UNKNOWN.
     */
    companion object {
        /** Returns the availability with the given serialized name, or UNKNOWN if there is none. */
        fun find(serialized: String?): Availability = values().find { it.serialized == serialized } ?: UNKNOWN
    }
}
