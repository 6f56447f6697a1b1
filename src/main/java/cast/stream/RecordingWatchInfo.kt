/*
 * Serializes a recording ID under key recordingId, tagged with the Recording stream type.
 */
package cast.stream

import com.google.gson.annotations.SerializedName
import com.lanvonex.cast.api.model.CastStreamType

data class RecordingWatchInfo(
    @SerializedName("recordingId")
    val recordingId: Long
) : WatchInfo(CastStreamType.Recording)
