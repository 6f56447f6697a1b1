/*
 * Serializes a movie ID under key id plus a term token, tagged VodMovie.
 */
package cast.stream

import com.google.gson.annotations.SerializedName
import com.lanvonex.cast.api.model.CastStreamType

internal data class VodMovieWatchInfo(
    @SerializedName("id")
    val id: String,
    @SerializedName("termToken")
    val termToken: String
) : WatchInfo(CastStreamType.VodMovie)
