/*
 * Turns stored JSON back into objects with Gson and writes objects out as JSON. ZSessionInfo gets
 * its own path: a direct parse is tried first, and if the text is malformed or the result lacks
 * replayAvailability or language, the text goes to the SessionInfoParser and only a Success result
 * is kept. Every other type is parsed directly, with malformed text giving null.
 */
package app.session2

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.lanvonex.zsessionmanager.model.ZSessionInfo
import logging.Logger
import session.parse.SessionInfoParser
import session.parse.SessionInfoResult

class SessionInfoSerializer(private val gson: Gson, private val obfuscationMigrationHandler: SessionInfoParser) {

    /**
     * Only JsonSyntaxException becomes null; any other exception from Gson reaches the caller.
     */
    private fun <T> fromJsonOrNull(json: String?, classOfT: Class<T>): T? {
        return try {
            gson.fromJson(json, classOfT)
        } catch (jsonSyntaxException: JsonSyntaxException) {
            null
        }
    }

    private fun parseSessionInfo(json: String?): ZSessionInfo? {
        var zSessionInfo: ZSessionInfo? = null
        try {
            zSessionInfo = gson.fromJson(json, ZSessionInfo::class.java)
            // Throwing here sends an incomplete parse into the same catch as malformed text, so
            // both cases are logged and both fall back to migration.
            if (isInvalid(zSessionInfo))
                throw JsonSyntaxException("Not Valid Parse")
        } catch (e: JsonSyntaxException) {
            Logger.logExceptionWithMessage("SessionInfoJsonSerializer", e.message, e)
            // Stored data in an older format is handed to the migration handler
            zSessionInfo = loadFromMigration(json)
        }
        return zSessionInfo
    }

    private fun isInvalid(zSessionInfo: ZSessionInfo?): Boolean {
        return zSessionInfo == null || zSessionInfo.replayAvailability == null || zSessionInfo.language == null
    }

    private fun loadFromMigration(json: String?): ZSessionInfo? {
        // A null input reaches the parser as an empty string, and any result other than Success
        // yields null.
        val result = obfuscationMigrationHandler.parse(json ?: "")
        return if (result is SessionInfoResult.Success) {
            result.zSessionInfo
        } else {
            null
        }
    }

    /**
     * Deserializes the given [json] to an instance of type [classToDeserialize].
     */
    fun <T> deserialize(json: String?, classToDeserialize: Class<T>): T? {
        return if (classToDeserialize == ZSessionInfo::class.java)
            // The class check ensures the parsed value is a ZSessionInfo before it is returned as
            // T.
            parseSessionInfo(json) as? T
        else
            fromJsonOrNull(json, classToDeserialize)
    }

    /**
     * Serializes the [objectToSerialize] to a json format.
     */
    fun serialize(objectToSerialize:Any):String {
        return gson.toJson(objectToSerialize)
    }
}
