/*
 * Holds a user's session state as one immutable value, including login flags, locale and region,
 * feature eligibility, playlist and ad limits, base URLs, page identifiers and account data. Each
 * @SerializedName matches its own property name, so the JSON keys are the Kotlin names unchanged.
 * Nullable types mark the values that may be absent. The nested replay enum carries no serialized
 * names, so Gson reads and writes its constants by their exact upper-case names.
 */
package com.lanvonex.zsessionmanager.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import app.mapping.AccountInfo

/**
 * As a data class, its equals, hashCode and copy cover every constructor property, so two sessions
 * differing in any single field compare unequal.
 */
data class ZSessionInfo(
    @SerializedName("isActive")
    val isActive: Boolean,
    @SerializedName("isLoggedIn")
    val isLoggedIn: Boolean,
    @SerializedName("language")
    val language: String,
    @SerializedName("aliasedCountryCode")
    val aliasedCountryCode: String,
    @SerializedName("powerGuideHash")
    val powerGuideHash: String,
    @SerializedName("shopUrl")
    val shopUrl: String?,
    @SerializedName("isRecordingSubscribable")
    val isRecordingSubscribable: Boolean,
    @SerializedName("isLocalRecordingEligible")
    val isLocalRecordingEligible: Boolean,
    @SerializedName("maxPlaylistSize")
    val maxPlaylistSize: Int,
    @SerializedName("maxPlaylistDurationMins")
    val maxPlaylistDurationMins: Int?,
    @SerializedName("isDalnoVikEligible")
    val isDalnoVikEligible: Boolean,
    @SerializedName("isVodEligible")
    val isVodEligible: Boolean,
    @SerializedName("isAdsAllowed")
    val isAdsAllowed: Boolean,
    @SerializedName("adSkipTimeInSeconds")
    val adSkipTimeInSeconds: Int,
    @SerializedName("ppid")
    val ppid: String,
    @SerializedName("logoBaseUrl")
    val logoBaseUrl: String,
    @SerializedName("imageBaseUrl")
    val imageBaseUrl: String,
    @SerializedName("startPagePublicId")
    val startPagePublicId: String?,
    @SerializedName("liveStartPagePublicId")
    val liveStartPagePublicId: String?,
    @SerializedName("vodPagePublicId")
    val vodPagePublicId: String,
    @SerializedName("recordingsPagePublicId")
    val recordingsPagePublicId: String?,
    @SerializedName("broadcastPagePublicId")
    val broadcastPagePublicId: String?,
    @SerializedName("accountInfo")
    val accountInfo: AccountInfo?,
    @SerializedName("publicId")
    val publicId: String?,
    @SerializedName("imageToken")
    val imageToken: String?,
    @SerializedName("consentList")
    val consentList: List<String>?,
    @SerializedName("serviceRegionCountry")
    val serviceRegionCountry: String?,
    @SerializedName("sseUrl")
    val sseUrl: String?,
    @SerializedName("generalTerms")
    val generalTerms: String,
    @SerializedName("privacyPolicy")
    val privacyPolicy: String,
    @SerializedName("isRecordingEligible")
    val isRecordingEligible: Boolean,
    @SerializedName("isReplayEligible")
    val isReplayEligible: Boolean,
    @SerializedName("replayAvailability")
    val replayAvailability: ZReplayAvailability,
    @SerializedName("replayEarliestStartTimeInMillis")
    val replayEarliestStartTimeInMillis: Long,
    @SerializedName("recordingEarliestStartTimeInMillis")
    val recordingEarliestStartTimeInMillis: Long,
    @SerializedName("isSessionRenewedCauseOfZapiException")
    val isSessionRenewedCauseOfZapiException: Boolean,
    @SerializedName("isSkyAuthenticationEligible")
    val isSkyAuthenticationEligible: Boolean,
    @SerializedName("skyCustomerId")
    val skyCustomerId: String?,
    @SerializedName("skyBaseUrl")
    val skyBaseUrl: String?
) {
    // @Keep stops code shrinking from renaming or removing these constants, which matters because
    // Gson matches enum constants by name.
    @Keep
    enum class ZReplayAvailability {
        AVAILABLE,
        UNAVAILABLE,
        NEEDS_ACTIVATION,
        SUBSCRIBABLE
    }
}
