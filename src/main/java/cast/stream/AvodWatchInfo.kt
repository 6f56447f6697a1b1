/*
 * Serializes a video token under key token, tagged with the Avod stream type.
 */
package cast.stream

import com.google.gson.annotations.SerializedName
import com.lanvonex.cast.api.model.CastStreamType

data class AvodWatchInfo(
    @SerializedName("token")
    val token: String
) : WatchInfo(CastStreamType.Avod)
