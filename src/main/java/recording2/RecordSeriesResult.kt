/*
 * Holds an optional recording added at once and an asynchronous-add flag.
 */
package recording2

import com.lanvonex.core.model.RecordingInfo

data class RecordSeriesResult(
    val addedRecordingSync: RecordingInfo?,
    val addedRecordingsAsync: Boolean,
)
