/*
 * Builds a VodResult from one JSON object by pairing its result_id and result_type with a parsed
 * payload. The nested Gson deserializer reads the type first and uses it to pick the class that
 * the "result" object is parsed into.
 */
package com.lanvonex.core.service.response

import android.os.Parcelable
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.lanvonex.core.model.TeasableType
import com.lanvonex.core.model.VodMovie
import com.lanvonex.core.model.QuadeFen
import java.lang.reflect.Type

data class VodResult(
    val id: String,
    val teasableType: TeasableType,
    val parcelable: Parcelable?
) {
    class Deserializer : JsonDeserializer<VodResult> {
        override fun deserialize(
            json: JsonElement?,
            typeOfT: Type?,
            context: JsonDeserializationContext
        ): VodResult? = try {
            // A null json element skips the block, so the method returns null.
            json?.asJsonObject?.run {
                val id: String = context.deserialize<String>(get("result_id"), String::class.java)
                val teasableType: TeasableType =
                    context.deserialize<TeasableType>(get("result_type"), TeasableType::class.java)
                // Only VOD_MOVIE and VOD_SERIES get a payload. Any other type still yields a
                // VodResult, with parcelable set to null.
                val parcelable: Parcelable? = when (teasableType) {
                    TeasableType.VOD_MOVIE -> context.deserialize<VodMovie>(get("result"), VodMovie::class.java)
                    TeasableType.VOD_SERIES -> context.deserialize<QuadeFen>(get("result"), QuadeFen::class.java)
                    else -> null
                }
                VodResult(id, teasableType, parcelable)
            }
        } catch (e: JsonParseException) {
            // Only a JsonParseException is turned into a null result here; other exceptions from
            // the calls above propagate to the caller.
            null
        }
    }
}
