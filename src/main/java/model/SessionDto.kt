/*
 * The session response as Gson reads it. SerializedName maps the snake_case JSON keys to these
 * fields. Every field is nullable with a null default, so a missing key stays null.
 * session_info_response and tracking_configuration are kept as raw JsonObject trees rather than
 * typed objects.
 */
package model

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

/**
 * As a data class it compares and hashes by all fifteen fields.
 */
data class SessionDto(
    @SerializedName("active") val active: Boolean? = null,
    @SerializedName("app_config") val appConfig: AppConfig? = null,
    @SerializedName("language") val language: String? = null,
    @SerializedName("aliased_country_code") val aliasedCountryCode: String? = null,
    @SerializedName("power_guide_hash") val powerGuideHash: String? = null,
    @SerializedName("shop_url") val shopUrl: String? = null,
    @SerializedName("recording_eligibility") val recordingEligibility: RecordingEligibility? = null,
    @SerializedName("ad_config") val adConfig: AdConfig? = null,
    @SerializedName("ad_type") val adType: AdType? = null,
    @SerializedName("image_urls") val imageUrls: ImageUrls? = null,
    @SerializedName("endpoints") val endpoints: Endpoints? = null,
    @SerializedName("image_token") val imageToken: String? = null,
    @SerializedName("logo_token") val logoToken: String? = null,
    @SerializedName("session_info_response") val sessionInfoResponse: JsonObject? = null,
    @SerializedName("tracking_configuration") val trackingConfiguration: JsonObject? = null
)
