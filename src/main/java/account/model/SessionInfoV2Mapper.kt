/*
 * Turns one stored ClientConfig into a ZSessionInfo in a single pass, keeping no state between
 * calls. The nested user record goes through the injected AccountInfoV2Mapper. The replay fields
 * and both earliest start times are derived here; everything else is copied field by field.
 */
package account.model

import com.lanvonex.android.coremodule.util.DateUtils
import com.lanvonex.zsessionmanager.model.ZSessionInfo

/**
 * Maps a session stored in the older format ([ClientConfig]) to a [ZSessionInfo].
 */
class SessionInfoV2Mapper(private val accountInfoV2Mapper: AccountInfoV2Mapper) {
    /**
     * Nullable text fields such as language, ppid and the image base urls become empty strings
     * through orEmpty, while shopUrl, sseUrl and several page ids stay nullable. accountInfo is
     * null when the config has no user. Fields the older format lacks get fixed values:
     * liveStartPagePublicId is null, the recording start time is parsed from null and the renewal
     * flag is false.
     */
    fun map(clientConfig: ClientConfig) = ZSessionInfo(
        isActive = clientConfig.isActive,
        isLoggedIn = clientConfig.isLoggedIn,
        language = clientConfig.language.orEmpty(),
        aliasedCountryCode = clientConfig.aliasedCountryCode.orEmpty(),
        powerGuideHash = clientConfig.powerGuideHash.orEmpty(),
        shopUrl = clientConfig.shopUrl,
        isRecordingSubscribable = clientConfig.isRecordingSubscribable,
        isLocalRecordingEligible = clientConfig.isLocalRecordingEligible,
        maxPlaylistSize = clientConfig.maxPlaylistSize,
        maxPlaylistDurationMins = clientConfig.maxPlaylistDuration,
        isDalnoVikEligible = clientConfig.isDalnoVikEligible,
        isVodEligible = clientConfig.isVodEligible,
        isAdsAllowed = clientConfig.isAdsAllowed,
        adSkipTimeInSeconds = clientConfig.adSkipTime,
        ppid = clientConfig.ppid.orEmpty(),
        logoBaseUrl = clientConfig.logoBaseUrl.orEmpty(),
        imageBaseUrl = clientConfig.imageBaseUrl.orEmpty(),
        startPagePublicId = clientConfig.startPagePublicId,
        liveStartPagePublicId = null,
        vodPagePublicId = clientConfig.vodPagePublicId.orEmpty(),
        recordingsPagePublicId = clientConfig.recordingsPagePublicId,
        broadcastPagePublicId = clientConfig.broadcastPagePublicId,
        accountInfo = clientConfig.user?.let { accountInfoV2Mapper.toAccountInfo(it) },
        publicId = clientConfig.publicId,
        imageToken = clientConfig.imageToken,
        consentList = clientConfig.consentList,
        serviceRegionCountry = clientConfig.serviceRegionCountry,
        sseUrl = clientConfig.sseUrl,
        generalTerms = clientConfig.generalTerms.orEmpty(),
        privacyPolicy = clientConfig.privacyPolicy.orEmpty(),
        isRecordingEligible = clientConfig.isRecordingEligible,
        isReplayEligible = clientConfig.isRecallEligible,
        replayAvailability = if (clientConfig.isRecallEligible) {
            // Replay eligibility and availability both come from the older recall flag, so a
            // config with isRecallEligible true yields isReplayEligible true and AVAILABLE.
            ZSessionInfo.ZReplayAvailability.AVAILABLE
        } else {
            // With the recall flag false, replay is marked ineligible and UNAVAILABLE.
            ZSessionInfo.ZReplayAvailability.UNAVAILABLE
        },
        replayEarliestStartTimeInMillis = DateUtils.parseMillis(clientConfig.recallStartTime),
        recordingEarliestStartTimeInMillis = DateUtils.parseMillis(null),
        isSessionRenewedCauseOfZapiException = false,
        isSkyAuthenticationEligible = clientConfig.isSkyAuthenticationEligible,
        skyCustomerId = clientConfig.skyCustomerId,
        skyBaseUrl = clientConfig.skyBaseUrl
    )
}
