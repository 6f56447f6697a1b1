/*
 * Lists the kinds of teasable content, each with the string used in JSON and a numeric code, and
 * converts between them. The nested adapter lets Gson read and write the type as that string,
 * reading through find so that any unrecognised string becomes NULL rather than failing.
 */
package com.lanvonex.core.model

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

@Suppress("MagicNumber")
enum class TeasableType(val serialized: String, @JvmField val typeNo: Int) {
    NULL("null", 0),
    AVOD_SERIES("Avod::Series", 1),
    AVOD_VIDEO("Avod::Video", 2),
    EDITORIAL_PAGE("Editorial::Page", 3),
    EDITORIAL_TEASER_COLLECTION("Editorial::TeaserCollection", 4),
    TV_BROADCAST("Tv::Broadcast", 5),
    TV_SERIES("Tv::Series", 6),
    VOD_MOVIE("Vod::Movie", 10),
    VOD_SERIES("Vod::Series", 11),
    VOD_SEASON("Vod::Season", 12),
    VOD_EPISODE("Vod::Episode", 13),
    LOCAL_RECORDING("Tv::LocalRecording", 14),
    TV_META_CHANNEL("Tv::MetaChannel", 15),
    EXTERNAL_APP("External::App", 16),
    EXTERNAL_CONTENT("External::Content", 17),
    AD_SPONSORED_TILE("Ad::SponsoredTile", 8),
    PROVIDER_TILE("Editorial::Provider", 9);

    /**
     * Register this with Gson for TeasableType so that values travel as their serialized string,
     * not as the enum constant name.
     */
    class TypeAdapter : JsonDeserializer<TeasableType>, JsonSerializer<TeasableType> {
        override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): TeasableType {
            return find(json.asString)
        }

        override fun serialize(src: TeasableType, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
            return JsonPrimitive(src.serialized)
        }
    }

    companion object {
        /** returns the type with the given serialized name, or NULL if there is none */
        fun find(s: String?): TeasableType {
            // Linear scan over all constants; for example "Vod::Movie" gives VOD_MOVIE, while
            // "Foo" or a null argument matches nothing and falls back to NULL.
            return values().find { it.serialized == s } ?: NULL
        }
    }
}
