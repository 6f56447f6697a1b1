/*
 * Names each streaming format ZAPI uses and maps it two ways. Gson writes and reads the lowercase
 * serialized string, while parcels carry the enum constant name. An unrecognised value in either
 * path falls back to UNKNOWN instead of failing.
 */
package com.lanvonex.core.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

/**
 * Streaming format of a watch URL, as ZAPI names it in watch requests and channel qualities.
 */
enum class StreamType(@JvmField val serialized: String) : Parcelable {
    DASH("dash"),
    DASH_WIDEVINE("dash_widevine"),
    DASH_PLAYREADY("dash_playready"),
    HLS("hls"),
    SMOOTH("smooth"),
    SMOOTH_PLAYREADY("smooth_playready"),
    /**
     * This is the fallback for any value that find or the parcel Creator does not match.
     */
    UNKNOWN("unknown");

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writes the constant name, not serialized; createFromParcel matches on the name, so both
        // sides must agree on the constant names.
        dest.writeString(name)
    }

    class Serializer : JsonSerializer<StreamType> {
        override fun serialize(src: StreamType, typeOfSrc: Type, context: JsonSerializationContext): JsonElement =
            JsonPrimitive(src.serialized)
    }

    /**
     * An unrecognised string yields UNKNOWN rather than a parse error, for example "mp4" becomes
     * UNKNOWN.
     */
    class Deserializer : JsonDeserializer<StreamType> {
        @Throws(JsonParseException::class)
        override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): StreamType =
            find(json.asString)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StreamType> = object : Parcelable.Creator<StreamType> {
            override fun createFromParcel(source: Parcel): StreamType =
                source.readString()?.let { name -> values().find { it.name == name } } ?: UNKNOWN

            override fun newArray(size: Int): Array<StreamType?> = arrayOfNulls(size)
        }

        /** Returns the type with the given serialized name, or UNKNOWN if there is none. */
        fun find(serialized: String?): StreamType = values().find { it.serialized == serialized } ?: UNKNOWN
    }
}
