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
 * How a hub page element is laid out.
 */
enum class PageStyle(val serialized: String) {
    CAROUSEL("carousel"),
    CHANNEL_CAROUSEL("channel_carousel"),
    MARQUEE("marquee"),
    TAB_NAVIGATION("tab_navigation");

    class Serializer : JsonSerializer<PageStyle> {
        override fun serialize(src: PageStyle, typeOfSrc: Type, context: JsonSerializationContext): JsonElement =
            JsonPrimitive(src.serialized)
    }

    class Deserializer : JsonDeserializer<PageStyle> {
        @Throws(JsonParseException::class)
        override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): PageStyle? =
            find(json.asString)
    }

    companion object {
        /** Returns the style with the given serialized name, or null for a style this app does not know. */
        fun find(serialized: String?): PageStyle? = values().find { it.serialized == serialized }
    }
}
