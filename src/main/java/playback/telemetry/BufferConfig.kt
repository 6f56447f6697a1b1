/*
 * Holds the player buffer settings that Gson writes as default and min_buf inside event data.
 */
package playback.telemetry

import com.google.gson.annotations.SerializedName

data class BufferConfig(
    @SerializedName("default") val default: Boolean,
    @SerializedName("min_buf") val minBuffer: Int
) {
    override fun toString(): String {
        return "BufferConfig(default=$default, minBuffer=$minBuffer)"
    }
}
