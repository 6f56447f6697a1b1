/*
 * Holds account fields that Gson reads from JSON, with each property bound to its snake_case key
 * by @SerializedName.
 */
package account.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so a bare instance has null strings, false flags and an empty
 * series set. It also has -1 for the usage limit and reset, and 0 for usage so far.
 */
class AccountInfoV2(
    @SerializedName("public_id") val publicId: String? = null,
    @SerializedName("login") val login: String? = null,
    @SerializedName("dateregistered") val dateRegistered: String? = null,
    @SerializedName("new_sso_user") val newSsoUser: Boolean = false,
    @SerializedName("password") val password: String? = null,
    @SerializedName("variant_group") val variantGroup: Int? = null,
    @SerializedName("selective_recall_eligible") val selectiveRecallEligible: Boolean = false,
    @SerializedName("recorded_tv_series") val recordedTvSeries: Set<Any> = emptySet(),
    @SerializedName("restricted_usage_limit") val restrictedUsageLimit: Long = -1L,
    @SerializedName("restricted_usage_reset") val restrictedUsageReset: Long = -1L,
    @SerializedName("restricted_usage_so_far") val restrictedUsageSoFar: Long = 0L
)
