/*
 * Provides two small lookups that return null for an absent key: one on a nullable string map and
 * one on a JsonObject field.
 */
package analytics2

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonPrimitive

// ---------------------------------------------------------------------
// Helpers
// ---------------------------------------------------------------------

internal fun getMapValue(map: Map<String, String?>, key: String): String? = map[key]

/**
 * Returns the primitive's text content, so JSON null yields "null". A nested object or array makes
 * jsonPrimitive throw.
 */
internal fun JsonObject.getJsonString(key: String): String? = this[key]?.jsonPrimitive?.content
