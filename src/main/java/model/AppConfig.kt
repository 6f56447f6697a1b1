/*
 * Holds app-level settings that Gson maps from JSON keys, all optional. Every parameter has a
 * default, so Kotlin also emits a no-argument constructor. Gson can build from that constructor,
 * which means a missing list key leaves an empty list rather than null.
 */
package model

import com.google.gson.annotations.SerializedName

class AppConfig(
    @SerializedName("public_id") val publicId: String? = null,
    @SerializedName("zpush_url") val zpushUrl: String? = null,
    @SerializedName("zuya_prefix") private val zuyaPrefix: String? = null,
    @SerializedName("service_country") val serviceCountry: String? = null,
    @SerializedName("brand_image_token") val brandImageToken: String? = null,
    @SerializedName("privacy_settings") private val privacySettings: List<String> = emptyList(),
    @SerializedName("consent_required") val consentRequired: List<String> = emptyList(),
    @SerializedName("name") val name: String? = null,
    @SerializedName("restricted_usage") val restrictedUsage: UsageQuota? = null,
    @SerializedName("new") val isNew: Boolean? = null
)
