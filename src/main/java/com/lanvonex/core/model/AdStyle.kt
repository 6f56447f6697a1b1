/*
 * Maps each display ad placement to the string name used for it in JSON. The nested Gson
 * serializer and deserializer convert in both directions through serialized and find. An unknown
 * name deserializes to null, not to an exception.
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
 * Display ad placement, sent as the `ad_style` of an ad request.
 */
enum class AdStyle(@JvmField val serialized: String) {
    MB("mb"),
    MOBILE_BANNER("mobile_banner"),
    MOBILE_BILLBOARD("mobile_billboard"),
    MOBILE_MEDRECT("mobile_medrect"),
    INTERSTITIAL("interstitial"),
    BRANDING_DAY("branding_day"),
    TV_SIDE_AD("tv_side_ad");

    /**
     * Writes only the name, e.g. TV_SIDE_AD becomes "tv_side_ad".
     */
    class Serializer : JsonSerializer<AdStyle> {
        override fun serialize(src: AdStyle, typeOfSrc: Type, context: JsonSerializationContext): JsonElement =
            JsonPrimitive(src.serialized)
    }

    /**
     * Looks the string up with find, so a name with no constant yields null. A name in a different
     * case, such as "MB", also yields null.
     */
    class Deserializer : JsonDeserializer<AdStyle> {
        @Throws(JsonParseException::class)
        override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): AdStyle? =
            find(json.asString)
    }

    companion object {
        /** Returns the style with the given serialized name, or null if there is none. */
        fun find(serialized: String?): AdStyle? = values().find { it.serialized == serialized }
    }
}
