package dalnovik

import app.rx2.SchedulerProvider
import com.lanvonex.core.model.RecordingInfo
import dl.a0_2
import dl.w_2
import recording2.RecordingDataSource

class RecordingStatusLoader(private val recordingDataSource: RecordingDataSource) {
    fun getRecordingState(recordingId: Long): w_2<RecordingState> {
        val recordingState = recordingDataSource
            .getRecordingById(recordingId)
            .G(emptyList())
            .H(SchedulerProvider.workScheduler)
            .p { recordings -> toRecordingState(recordings) }

        return recordingState
    }

    private fun toRecordingState(recordings: List<RecordingInfo>): a0_2<RecordingState> {
        return w_2.v(
            if (recordings.isEmpty()) RecordingState.NoRecording
            else RecordingState.Recording(
                recordings.first()
            )
        )
    }
}
