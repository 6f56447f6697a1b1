/*
 * Holds the ad settings that Gson reads from JSON, with every field optional.
 */
package model

import com.google.gson.annotations.SerializedName

class AdConfig (
    @SerializedName("allowed") val allowed: String? = null,
    @SerializedName("ppid") val ppid: String? = null,
    @SerializedName("skip_time") val skipTime: Int? = null
)
