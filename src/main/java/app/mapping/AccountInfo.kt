/*
 * Gson-mapped account record holding a public id, a login, a new-SSO-user flag and three private,
 * nullable usage figures in seconds.
 */
package app.mapping

import com.google.gson.annotations.SerializedName

class AccountInfo(
    @SerializedName("publicId") val publicId: String,
    @SerializedName("login") val login: String,
    @SerializedName("isNewSsoUser") val isNewSsoUser: Boolean,
    @SerializedName("usageLimitInSeconds") private val usageLimitInSeconds: Long?,
    @SerializedName("usageResetTimestampInSeconds") private val usageResetTimestampInSeconds: Long?,
    @SerializedName("usageUsedInSeconds") private val usageUsedInSeconds: Long?
)
