package session.parse

import app.mapping.AccountInfo
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.lanvonex.zsessionmanager.model.ZSessionInfo
import logging.Logger

class SessionInfoParser(private val gson: Gson) {

    fun parse(json: String): SessionInfoResult {
        return try {
            val parse = parseSessionInfo(json)
            when (parse.isInvalid()) {
                true -> throw JsonSyntaxException(ERROR_JSON_SYNTAX)
                else -> SessionInfoResult.Success(parse)
            }
        } catch (exception: Exception) {
            Logger.logExceptionWithMessage(
                SESSION_INFO_MIGRATION_HANDLER_TAG,
                exception.message,
                exception
            )
            SessionInfoResult.Failure(ERROR_CANNOT_PARSE_STORED_JSON)
        }
    }

    // region private
    private fun parseSessionInfo(jsonObfuscated: String): ZSessionInfo {
        val sessionInfoJson = gson.fromJson(jsonObfuscated, SessionInfoJson::class.java)

        return ZSessionInfo(
            startOverAllowed = sessionInfoJson.startOverAllowed,
            lookbackAllowed = sessionInfoJson.lookBackAllowed,
            channelId = sessionInfoJson.channelId,
            channelTitle = sessionInfoJson.channelName,
            programId = sessionInfoJson.programId,
            programTitle = sessionInfoJson.title,
            live = sessionInfoJson.isLive,
            replay = sessionInfoJson.isCatchUp,
            duration = sessionInfoJson.duration,
            position = sessionInfoJson.position,
            drmRequired = sessionInfoJson.hasDrm,
            feature = sessionInfoJson.isPremium,
            playableEnabled = sessionInfoJson.isPlayable,
            ratingLevel = sessionInfoJson.ratingLevel,
            ratingCode = sessionInfoJson.ratingCode,
            posterUrl = sessionInfoJson.imageUrl,
            genre = sessionInfoJson.genre,
            seriesId = sessionInfoJson.seriesId,
            seriesTitle = null,
            episodeTitle = sessionInfoJson.episodeTitle,
            episodeSubtitle = sessionInfoJson.subtitle,
            cdnPath = sessionInfoJson.cdnPath,
            replayInfo = sessionInfoJson.replayInfo?.toReplayInfo(),
            streamUrl = sessionInfoJson.streamUrl,
            licenseUrl = sessionInfoJson.licenseUrl,
            tags = sessionInfoJson.tags,
            description = sessionInfoJson.description,
            originalTitle = sessionInfoJson.originalTitle,
            language = sessionInfoJson.language,
            country = sessionInfoJson.country,
            restricted = sessionInfoJson.isRestricted,
            available = sessionInfoJson.isAvailable,
            replayAvailability = sessionInfoJson.replayAvailability,
            startTime = sessionInfoJson.startTime,
            endTime = sessionInfoJson.endTime,
            pvrEnabled = sessionInfoJson.isPvrEnabled,
            replayEnabled = sessionInfoJson.isReplayEnabled,
            sessionToken = sessionInfoJson.sessionToken,
            sessionId = sessionInfoJson.sessionId
        )
    }

    private fun ReplayInfoJson.toReplayInfo(): AccountInfo {
        return AccountInfo(
            replayId = this.replayId,
            programTitle = this.programTitle,
            available = this.available,
            startTime = this.startTime,
            endTime = this.endTime,
            duration = this.duration
        )
    }

    private fun ZSessionInfo?.isInvalid(): Boolean {
        return this == null || replayAvailability == null || language == null
    }

    companion object {
        private const val ERROR_CANNOT_PARSE_STORED_JSON = "DefaultSessionInfoMigrationHandler cannot parse the stored json"
        private const val ERROR_JSON_SYNTAX = "DefaultObfuscatedSessionInfoParser - Not Valid Parse"
        private const val SESSION_INFO_MIGRATION_HANDLER_TAG = "DefaultSessionInfoMigrationHandler"
    }
    // endregion private
}
