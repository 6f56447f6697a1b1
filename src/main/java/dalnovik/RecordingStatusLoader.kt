/*
 * Looks up a recording by id and reduces the first list emitted to a single Found or NotFound
 * result.
 */
package dalnovik

import app.rx2.SchedulerProvider
import com.lanvonex.core.model.RecordingInfo
import io.reactivex.SingleSource
import io.reactivex.Single
import recording2.RecordingDataSource

class RecordingStatusLoader(private val recordingDataSource: RecordingDataSource) {
    fun loadRecording(recordingId: Long): Single<RecordingInfoResult> {
        // first(emptyList()) keeps only the first emission and turns a source that ends without
        // emitting into NotFound; with several matches only the first recording is used.
        val recordingState = recordingDataSource
            .getRecordingById(recordingId)
            .first(emptyList())
            .subscribeOn(SchedulerProvider.workScheduler)
            .flatMap { recordings -> toRecordingState(recordings) }

        return recordingState
    }

    private fun toRecordingState(recordings: List<RecordingInfo>): SingleSource<RecordingInfoResult> {
        return Single.just(
            if (recordings.isEmpty()) RecordingInfoResult.NotFound
            else RecordingInfoResult.Found(
                recordings.first()
            )
        )
    }
}
