/*
 * Gson model holding an eligibility flag, an optional base URL and a token.
 */
package messaging

import com.google.gson.annotations.SerializedName

data class InAppMessagingBridgeInfo(
    @SerializedName("ccs_eligible")
    val isEligible: Boolean = false,

    @SerializedName("ccs_base_url")
    val baseUrl: String? = null,

    @SerializedName("ccs_token")
    val token: String
)
