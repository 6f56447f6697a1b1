/*
 * Holds the ad targeting key-values as a string map. Its Deserializer flattens each JSON value to
 * a single string and keeps the keys in their JSON order.
 */
package com.lanvonex.core.model

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import java.io.Serializable
import java.lang.reflect.Type

/**
 * Custom targeting key-values that ZAPI asks to be set on a display ad request.
 */
class TargetInfo(private val parameters: Map<String, String>) : Serializable {

    fun getCustomTargetingParameters(): Map<String, String> = parameters

    /**
     * Reads the targeting object; a list of values becomes one comma-separated value.
     */
    class Deserializer : JsonDeserializer<TargetInfo> {

        @Throws(JsonParseException::class)
        override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): TargetInfo? {
            // Anything but an object, such as an array or a primitive, yields no TargetInfo at all
            // rather than an empty one.
            if (!json.isJsonObject) return null
            val parameters = LinkedHashMap<String, String>()
            for ((key, value) in json.asJsonObject.entrySet()) {
                // For example, {"a":"x","b":[1,"y",{}],"c":null} gives a="x" and b="1,y", with no
                // c; a nested object is kept as its JSON text.
                val text = when {
                    value.isJsonNull -> null
                    value.isJsonPrimitive -> value.asString
                    value.isJsonArray -> value.asJsonArray
                        .filter { it.isJsonPrimitive }
                        .joinToString(",") { it.asString }
                    else -> value.toString()
                }
                if (text != null) {
                    parameters[key] = text
                }
            }
            return TargetInfo(parameters)
        }
    }
}
