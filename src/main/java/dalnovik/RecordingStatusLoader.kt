package dalnovik

import app.rx2.SchedulerProvider
import com.lanvonex.core.model.RecordingInfo
import io.reactivex.SingleSource
import io.reactivex.Single
import recording2.RecordingDataSource

class RecordingStatusLoader(private val recordingDataSource: RecordingDataSource) {
    fun getRecordingState(recordingId: Long): Single<RecordingState> {
        val recordingState = recordingDataSource
            .getRecordingById(recordingId)
            .first(emptyList())
            .subscribeOn(SchedulerProvider.workScheduler)
            .flatMap { recordings -> toRecordingState(recordings) }

        return recordingState
    }

    private fun toRecordingState(recordings: List<RecordingInfo>): SingleSource<RecordingState> {
        return Single.just(
            if (recordings.isEmpty()) RecordingState.NoRecording
            else RecordingState.Recording(
                recordings.first()
            )
        )
    }
}
