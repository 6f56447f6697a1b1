/*
 * Serializes cid and programId for a replay, tagged with the Replay stream type.
 */
package cast.stream

import com.google.gson.annotations.SerializedName
import com.lanvonex.cast.api.model.CastStreamType

data class ReplayWatchInfo(
    @SerializedName("cid")
    val cid: String,
    @SerializedName("programId")
    val programId: Long
) : WatchInfo(CastStreamType.Replay)
