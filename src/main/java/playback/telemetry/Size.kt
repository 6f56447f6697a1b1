/*
 * Width and height pair that Gson writes as w and h.
 */
package playback.telemetry

import com.google.gson.annotations.SerializedName

data class Size(
    @SerializedName("w") val width: Int,
    @SerializedName("h") val height: Int
) {
    override fun toString(): String {
        return "Size(width=$width, height=$height)"
    }
}
