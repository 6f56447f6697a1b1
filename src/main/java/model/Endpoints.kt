/*
 * Holds endpoint strings read from a JSON object by Gson. A key missing from the JSON leaves its
 * field null.
 */
package model

import com.google.gson.annotations.SerializedName

class Endpoints(
    @SerializedName("channels") private val channels: String? = null,
    @SerializedName("recordings") val recordings: String? = null,
    @SerializedName("start") val start: String? = null,
    @SerializedName("vod") val vod: String? = null,
    @SerializedName("extra_1") val extra1: String? = null,
    @SerializedName("live_start") val liveStart: String? = null
)
