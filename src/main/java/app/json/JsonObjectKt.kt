package app.json

import com.google.gson.JsonElement
import com.google.gson.JsonObject

// Returns the element for the key, or null when it is missing or a JSON null.
fun JsonObject.getNullableProperty(key: String): JsonElement? {
    val element: JsonElement? = this[key]
    return if (element != null) (if (element.isJsonNull) null else element) else null
}
