package dalnovik

import com.lanvonex.core.model.RecordingInfo

sealed class RecordingState {
    class Recording(val recordingInfo: RecordingInfo): RecordingState()
    object NoRecording: RecordingState()
}
