/*
 * The ad_type entry of a session as Gson reads it; each field is null when the JSON leaves it out.
 */
package model

import com.google.gson.annotations.SerializedName

class AdType(
    @SerializedName("allowed") val allowed: Boolean? = null,
    @SerializedName("ad_unit") val adUnit: String? = null,
    @SerializedName("vendor") val vendor: String? = null
)
