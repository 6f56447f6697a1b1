package session.parse

import app.mapping.AccountInfo
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.lanvonex.zsessionmanager.model.ZSessionInfo
import logging.Logger

/**
 * Turns a stored session JSON string into a SessionInfoResult. Gson first fills a SessionInfoJson,
 * whose fields are then copied into a ZSessionInfo under different names, with the nested replay
 * object mapped to an AccountInfo. Any exception along the way is logged and returned as a Failure
 * carrying a fixed message rather than thrown. This includes a failed non-null assertion and a
 * result judged invalid.
 */
class SessionInfoParser(private val gson: Gson) {

    fun parse(json: String): SessionInfoResult {
        return try {
            val parse = parseSessionInfo(json)
            // Validity is checked after mapping; throwing here sends an invalid result down the
            // same catch and logging path as a parse error.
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

        // Fields map by position, not by name: e.g. startOverAllowed becomes isActive and
        // channelId becomes language, while orEmpty turns a missing string into an empty one for
        // those targets.
        return ZSessionInfo(
            isActive = sessionInfoJson.startOverAllowed,
            isLoggedIn = sessionInfoJson.lookBackAllowed,
            language = sessionInfoJson.channelId!!,
            aliasedCountryCode = sessionInfoJson.channelName.orEmpty(),
            powerGuideHash = sessionInfoJson.programId.orEmpty(),
            shopUrl = sessionInfoJson.title,
            isRecordingSubscribable = sessionInfoJson.isLive,
            isLocalRecordingEligible = sessionInfoJson.isCatchUp,
            maxPlaylistSize = sessionInfoJson.duration,
            maxPlaylistDurationMins = sessionInfoJson.position,
            isDalnoVikEligible = sessionInfoJson.hasDrm,
            isVodEligible = sessionInfoJson.isPremium,
            isAdsAllowed = sessionInfoJson.isPlayable,
            adSkipTimeInSeconds = sessionInfoJson.ratingLevel,
            ppid = sessionInfoJson.ratingCode.orEmpty(),
            logoBaseUrl = sessionInfoJson.imageUrl.orEmpty(),
            imageBaseUrl = sessionInfoJson.genre.orEmpty(),
            startPagePublicId = sessionInfoJson.seriesId,
            liveStartPagePublicId = null,
            vodPagePublicId = sessionInfoJson.episodeTitle.orEmpty(),
            recordingsPagePublicId = sessionInfoJson.subtitle,
            broadcastPagePublicId = sessionInfoJson.cdnPath,
            accountInfo = sessionInfoJson.replayInfo?.toReplayInfo(),
            publicId = sessionInfoJson.streamUrl,
            imageToken = sessionInfoJson.licenseUrl,
            consentList = sessionInfoJson.tags,
            serviceRegionCountry = sessionInfoJson.description,
            sseUrl = sessionInfoJson.originalTitle,
            generalTerms = sessionInfoJson.language.orEmpty(),
            privacyPolicy = sessionInfoJson.country.orEmpty(),
            isRecordingEligible = sessionInfoJson.isRestricted,
            isReplayEligible = sessionInfoJson.isAvailable,
            replayAvailability = sessionInfoJson.replayAvailability!!,
            replayEarliestStartTimeInMillis = sessionInfoJson.startTime,
            recordingEarliestStartTimeInMillis = sessionInfoJson.endTime,
            isSessionRenewedCauseOfZapiException = sessionInfoJson.isPvrEnabled,
            isSkyAuthenticationEligible = sessionInfoJson.isReplayEnabled,
            skyCustomerId = sessionInfoJson.sessionToken,
            skyBaseUrl = sessionInfoJson.sessionId
        )
    }

    /**
     * Maps the nested replay record to an AccountInfo: missing strings become empty, and the three
     * optional Long fields pass through as null.
     */
    private fun ReplayInfoJson.toReplayInfo(): AccountInfo {
        return AccountInfo(
            publicId = this.replayId.orEmpty(),
            login = this.programTitle.orEmpty(),
            isNewSsoUser = this.available,
            usageLimitInSeconds = this.startTime,
            usageResetTimestampInSeconds = this.endTime,
            usageUsedInSeconds = this.duration
        )
    }

    /**
     * The receiver is nullable, so a null result also counts as invalid.
     */
    private fun ZSessionInfo?.isInvalid(): Boolean {
        return this == null || replayAvailability == null || language == null
    }

    companion object {
        /**
         * Failure carries this message for every error, so callers cannot tell a syntax error from
         * a missing field.
         */
        private const val ERROR_CANNOT_PARSE_STORED_JSON = "DefaultSessionInfoMigrationHandler cannot parse the stored json"
        private const val ERROR_JSON_SYNTAX = "DefaultObfuscatedSessionInfoParser - Not Valid Parse"
        private const val SESSION_INFO_MIGRATION_HANDLER_TAG = "DefaultSessionInfoMigrationHandler"
    }
    // endregion private
}
