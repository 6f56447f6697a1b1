/*
 * Sealed base class whose streamType Gson serializes alongside each subclass's own fields.
 */
package cast.stream

import com.google.gson.annotations.SerializedName
import com.lanvonex.cast.api.model.CastStreamType

sealed class WatchInfo(
    @SerializedName("streamType")
    val streamType: CastStreamType
) {
    companion object
}
