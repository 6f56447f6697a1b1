/*
 * Ties a callsign to an ordered list of channel ids and a combee id, with value-based equality and
 * a pair of Gson adapters. The Serializer writes all three fields as JSON strings and joins the id
 * list with semicolons. The Deserializer splits that string back into a list and returns null if
 * any key is missing.
 */
package com.lanvonex.core.alexa.model.zapi

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import app.config.callsignKey
import app.config.channelIdsKey
import app.config.combeeIdKey
import java.lang.reflect.Type

class CallsignMapping(val callSign: String, val cids: List<String>, val amazonCombeeId: String) {

    /**
     * Field-by-field comparison, where the list matches only if it has the same ids in the same
     * order.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is CallsignMapping) {
            return false
        }
        if (this.callSign != other.callSign) {
            return false
        }
        if (this.cids != other.cids) {
            return false
        }
        if (this.amazonCombeeId != other.amazonCombeeId) {
            return false
        }
        return true
    }

    /**
     * Mixes the same three fields that equals compares, so equal mappings get equal hashes.
     */
    override fun hashCode(): Int {
        val prime = 31
        var result = 0
        result = prime * result + this.callSign.hashCode()
        result = prime * result + this.cids.hashCode()
        result = prime * result + this.amazonCombeeId.hashCode()
        return result
    }

    override fun toString(): String {
        return "CallsignMapping(callSign=$callSign, cids=$cids, amazonCombeeId=$amazonCombeeId)"
    }

    class Serializer : JsonSerializer<CallsignMapping> {
        override fun serialize(src: CallsignMapping, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
            val jsonObject = JsonObject()
            jsonObject.add(callsignKey, JsonPrimitive(src.callSign))
            // Joining makes ["a","b"] into "a;b". An empty list becomes "", which reads back as
            // [""], and an id containing ';' reads back as two ids.
            jsonObject.add(channelIdsKey, JsonPrimitive(src.cids.joinToString(separator = ";")))
            jsonObject.add(combeeIdKey, JsonPrimitive(src.amazonCombeeId))
            return jsonObject
        }
    }

    class Deserializer : JsonDeserializer<CallsignMapping?> {
        @Throws(JsonParseException::class)
        override fun deserialize(json: JsonElement?, typeOfT: Type, context: JsonDeserializationContext): CallsignMapping? {
            // Only a null element gives null here. A non-object element makes asJsonObject throw.
            val jsonObject = json?.asJsonObject ?: return null
            // Each elvis return leaves the whole function, so one absent key yields null rather
            // than a partly built mapping.
            return CallsignMapping(
                callSign = jsonObject[callsignKey]?.asString ?: return null,
                amazonCombeeId = jsonObject[combeeIdKey]?.asString ?: return null,
                cids = jsonObject[channelIdsKey]?.asString?.split(";") ?: return null
            )
        }
    }
}
