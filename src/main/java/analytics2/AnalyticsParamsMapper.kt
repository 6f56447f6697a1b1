/*
 * Converts between a flat String-to-String map and JSON object text, using a Json instance
 * supplied by the caller. encodeParams writes every entry it is given. decodeParams parses the
 * text and reads back only a fixed list of keys from AnalyticsKeys. The result always holds every
 * key on that list: a missing field maps to null, and fields not on the list are dropped. So a
 * round trip of mapOf("mode" to "live", "foo" to "x") yields "mode" mapped to "live", every other
 * listed key mapped to null, and no "foo" entry.
 */
package analytics2

import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject
import tracking.util.TimestampConstants

/**
 * The injected Json instance sets how output is formatted and how input is parsed.
 */
class AnalyticsParamsMapper(private val json: Json) {

    /**
     * An empty map encodes as {}. Entries keep the map's iteration order, because mapValues builds
     * a LinkedHashMap and JsonObject wraps it. For example, with a default Json, mapOf("mode" to
     * "live") becomes {"mode":"live"}. Quotes and control characters in values are escaped by the
     * serializer.
     */
    fun encodeParams(params: Map<String, String>): String {
        // 1) Convert each string to a JSON primitive (quoted scalar)
        val primitives = params.mapValues { (_, v) -> JsonPrimitive(v) }
        // 2) Wrap into a JsonObject (a JSON object: {key: value, ...})
        val jsonObject: JsonObject = JsonObject(primitives)
        // 3) Serialize via kotlinx (no string templates, no manual escaping)
        return json.encodeToString(jsonObject)
    }

    /**
     * Malformed text makes parseToJsonElement throw a SerializationException. Valid JSON whose top
     * level is not an object, such as [1], makes .jsonObject throw an IllegalArgumentException.
     */
    fun decodeParams(jsonStr: String): Map<String, String?> {
        val jObj = json.parseToJsonElement(jsonStr).jsonObject
        // Each value goes through getJsonString. A number or boolean comes back as its text, so 3
        // becomes "3". A JSON null comes back as the string "null", not as Kotlin null. An object
        // or array value throws, because it cannot be read as a primitive.
        return mapOf(
            TimestampConstants.programId() to jObj.getJsonString(TimestampConstants.programId()),
            TimestampConstants.channelId() to jObj.getJsonString(TimestampConstants.channelId()),
            TimestampConstants.videoToken() to jObj.getJsonString(TimestampConstants.videoToken()),
            TimestampConstants.userInteraction() to jObj.getJsonString(TimestampConstants.userInteraction()),
            TimestampConstants.pageName() to jObj.getJsonString(TimestampConstants.pageName()),
            TimestampConstants.mode() to jObj.getJsonString(TimestampConstants.mode()),
            TimestampConstants.contentCategory() to jObj.getJsonString(TimestampConstants.contentCategory()),
            TimestampConstants.csid() to jObj.getJsonString(TimestampConstants.csid()),
            TimestampConstants.contentIndex() to jObj.getJsonString(TimestampConstants.contentIndex()),
            TimestampConstants.categoryContents() to jObj.getJsonString(TimestampConstants.categoryContents()),
            TimestampConstants.messageCode() to jObj.getJsonString(TimestampConstants.messageCode()),
            TimestampConstants.language() to jObj.getJsonString(TimestampConstants.language()),
            TimestampConstants.loginMethod() to jObj.getJsonString(TimestampConstants.loginMethod()),
            TimestampConstants.loginSuccess() to jObj.getJsonString(TimestampConstants.loginSuccess()),
            TimestampConstants.loginErrorCode() to jObj.getJsonString(TimestampConstants.loginErrorCode()),
            TimestampConstants.pinSuccess() to jObj.getJsonString(TimestampConstants.pinSuccess()),
            TimestampConstants.pinError() to jObj.getJsonString(TimestampConstants.pinError()),
            TimestampConstants.hbbtvState() to jObj.getJsonString(TimestampConstants.hbbtvState()),
            TimestampConstants.operatingType() to jObj.getJsonString(TimestampConstants.operatingType()),
            TimestampConstants.betweenMarkersBc() to jObj.getJsonString(TimestampConstants.betweenMarkersBc()),
            TimestampConstants.adId() to jObj.getJsonString(TimestampConstants.adId()),
            TimestampConstants.adType() to jObj.getJsonString(TimestampConstants.adType()),
            TimestampConstants.adRequestLength() to jObj.getJsonString(TimestampConstants.adRequestLength()),
            TimestampConstants.adCount() to jObj.getJsonString(TimestampConstants.adCount()),
            TimestampConstants.adResponseLength() to jObj.getJsonString(TimestampConstants.adResponseLength()),
            TimestampConstants.responseError() to jObj.getJsonString(TimestampConstants.responseError()),
            TimestampConstants.assetLength() to jObj.getJsonString(TimestampConstants.assetLength()),
            TimestampConstants.adIndex() to jObj.getJsonString(TimestampConstants.adIndex()),
            TimestampConstants.audioOption() to jObj.getJsonString(TimestampConstants.audioOption()),
            TimestampConstants.subtitleOption() to jObj.getJsonString(TimestampConstants.subtitleOption()),
            TimestampConstants.appName() to jObj.getJsonString(TimestampConstants.appName()),
            TimestampConstants.content() to jObj.getJsonString(TimestampConstants.content()),
            TimestampConstants.confirmationResponse() to jObj.getJsonString(TimestampConstants.confirmationResponse()),
            TimestampConstants.interactionType() to jObj.getJsonString(TimestampConstants.interactionType())
        )
    }
}
