package analytics2

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonPrimitive

// ---------------------------------------------------------------------
// Helpers
// ---------------------------------------------------------------------

internal fun Map<String, String>.getMapValue(key: String): String? = get(key)

internal fun JsonObject.getJsonString(key: String): String? = this[key]?.jsonPrimitive?.content
