/*
 * Outcome of a recording lookup: the found recording info or NotFound.
 */
package dalnovik

import com.lanvonex.core.model.RecordingInfo

sealed class RecordingInfoResult {
    class Found(val recordingInfo: RecordingInfo): RecordingInfoResult()
    object NotFound: RecordingInfoResult()
}
