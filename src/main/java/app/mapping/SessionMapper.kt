/*
 * Converts a session DTO into a ZSessionInfo, turning many absent optional fields into defaults
 * such as false, empty strings or -1 while leaving others null. Account details and replay
 * availability go to the injected AccountInfoMapper and ReplayAvailabilityMapper, and timestamps
 * go through DateUtils.parseMillis. The mapper holds no state between calls beyond its constructor
 * dependencies.
 */
package app.mapping

import com.lanvonex.android.coremodule.util.DateUtils
import com.lanvonex.android.coremodule.util.NullSafeUtils
import com.lanvonex.zsessionmanager.internal.network.model.v3.ReplayAvailabilityV3Dto
import com.lanvonex.zsessionmanager.model.ZSessionInfo
import model.SessionDto
import session2.SessionConfig

class SessionMapper(
    private val config: SessionConfig,
    private val accountInfoMapper: AccountInfoMapper,
    private val replayAvailabilityMapper: ReplayAvailabilityMapper
) {
    /**
     * isAuthenticated comes from the caller, not the DTO, and is passed through unchanged.
     */
    fun map(dto: SessionDto, isAuthenticated: Boolean): ZSessionInfo {
        // Each firstNonNull call gets the fallback value, the TAG and config.enabled.
        val active = NullSafeUtils.firstNonNull(dto.active, false, TAG, config.enabled)
        // Credentials count as registered whenever appConfig is present, whatever its contents.
        val hasRegisteredCredentials = dto.appConfig != null
        val language = NullSafeUtils.firstNonNull(dto.language, "", TAG, config.enabled)
        val aliasedCountryCode = NullSafeUtils.firstNonNull(dto.aliasedCountryCode, "", TAG, config.enabled)
        val powerGuideHash = NullSafeUtils.firstNonNull(dto.powerGuideHash, "", TAG, config.enabled)
        val shopUrl = dto.shopUrl
        val recordingSubscribable = NullSafeUtils.firstNonNull(dto.recordingEligibility?.recordingSubscribable, false, TAG, config.enabled)
        val localRecordingEnabled = NullSafeUtils.firstNonNull(dto.recordingEligibility?.localRecordingEligible, false, TAG, config.enabled)
        // -1 marks a missing limit, whether recordingEligibility or the limit itself is absent.
        val recordingLimit = dto.recordingEligibility?.recordingNumberLimit ?: -1
        val recordingDurationLimit = dto.recordingEligibility?.recordingDurationLimit
        // Comparing with true turns a null flag into false.
        val recordingSeriesEligible = dto.recordingEligibility?.recordingSeriesEligible == true
        val vodEligible = NullSafeUtils.firstNonNull(dto.recordingEligibility?.vodEligible, false, TAG, config.enabled)
        // String?.equals is null-safe, so a missing adConfig or allowed value gives false; "TRUE"
        // or "True" give true.
        val adAllowed = dto.adConfig?.allowed.equals("true", ignoreCase = true)
        val adTimeSkip = NullSafeUtils.firstNonNull(dto.adConfig?.skipTime, -1, TAG, config.enabled)
        val adPPID = NullSafeUtils.firstNonNull(dto.adConfig?.ppid, "", TAG, config.enabled)
        val logoBaseUrl = NullSafeUtils.firstNonNull(dto.imageUrls?.logoBaseUrl, "", TAG, config.enabled)
        val imageBaseUrl = NullSafeUtils.firstNonNull(dto.imageUrls?.imageBaseUrl, "", TAG, config.enabled)
        val startUrl = dto.endpoints?.start ?: ""
        val liveStartUrl = dto.endpoints?.liveStart ?: ""
        val vodUrl = dto.endpoints?.vod ?: ""
        val recordingsUrl = dto.endpoints?.recordings ?: ""
        val extraUrl1 = dto.endpoints?.extra1 ?: ""
        // When appConfig is absent, accountInfo and the five fields below all stay null.
        val accountInfo = dto.appConfig?.let { accountInfoMapper.map(it) }
        val accountPublicId = dto.appConfig?.publicId
        val brandImageToken = dto.appConfig?.brandImageToken
        val accountDataConsentRequired = dto.appConfig?.consentRequired
        val serviceCountry = dto.appConfig?.serviceCountry
        val zpushUrl = dto.appConfig?.zpushUrl
        val imageToken = dto.imageToken ?: ""
        val logoToken = dto.logoToken ?: ""
        // Replay availability depends only on whether replayEarliestStart is set, not on the
        // replayAvailability enum.
        val isReplayAvailable = dto.recordingEligibility?.replayEarliestStart != null
        // Only the AVAILABLE value counts as eligible, so null or any other value gives false.
        val isReplayEligible = dto.recordingEligibility?.replayAvailability == ReplayAvailabilityV3Dto.AVAILABLE
        // A missing availability maps to UNAVAILABLE instead of calling the mapper.
        val replayAvailability =
            dto.recordingEligibility?.replayAvailability?.let { replayAvailabilityMapper.map(it) } ?: ZSessionInfo.ZReplayAvailability.UNAVAILABLE
        val recordingEarliestStart = DateUtils.parseMillis(dto.recordingEligibility?.recordingEarliestStart)
        val replayEarliestStart = DateUtils.parseMillis(dto.recordingEligibility?.replayEarliestStart)
        // Without adType, extended video ads are off and the unit and vendor are empty strings.
        val extendedVideoAdvertisingEnabled = dto.adType?.let { it.allowed } ?: false
        val extendedVideoAdUnit = dto.adType?.let { it.adUnit } ?: ""
        val extendedVideoVendor = dto.adType?.let { it.vendor } ?: ""
        // Arguments are positional, so their order must match the ZSessionInfo constructor; vendor
        // is passed before adUnit here, the reverse of the order they are read above.
        return ZSessionInfo(
            active,
            hasRegisteredCredentials,
            language,
            aliasedCountryCode,
            powerGuideHash,
            shopUrl,
            recordingSubscribable,
            localRecordingEnabled,
            recordingLimit,
            recordingDurationLimit,
            recordingSeriesEligible,
            vodEligible,
            adAllowed,
            adTimeSkip,
            adPPID,
            logoBaseUrl,
            imageBaseUrl,
            startUrl,
            liveStartUrl,
            vodUrl,
            recordingsUrl,
            extraUrl1,
            accountInfo,
            accountPublicId,
            brandImageToken,
            accountDataConsentRequired,
            serviceCountry,
            zpushUrl,
            imageToken,
            logoToken,
            isReplayAvailable,
            isReplayEligible,
            replayAvailability,
            recordingEarliestStart,
            replayEarliestStart,
            isAuthenticated,
            extendedVideoAdvertisingEnabled,
            extendedVideoVendor,
            extendedVideoAdUnit
        )
    }

    companion object {
        private const val TAG = "SessionMapper"
    }
}
