/*
 * Serializes series, season and episode IDs plus a term token, tagged VodEpisode. It is internal,
 * so only this module can build it.
 */
package cast.stream

import com.google.gson.annotations.SerializedName
import com.lanvonex.cast.api.model.CastStreamType

internal data class VodEpisodeWatchInfo(
    @SerializedName("seriesId")
    val seriesId: String,
    @SerializedName("seasonId")
    val seasonId: String,
    @SerializedName("episodeId")
    val episodeId: String,
    @SerializedName("termToken")
    val termToken: String
) : WatchInfo(CastStreamType.VodEpisode)
