/*
 * Forwards each recording operation one to one to LocalRecordingApi and returns its Single
 * unchanged. It adds no caching or error handling, and its companion holds the sentinel recorder
 * id shared with the repository and the recorder id source.
 */
package localrecording

import app.recording.LocalRecordingApi
import com.lanvonex.lpvr.localrecording.model.LocalRecorderStatusResponse
import com.lanvonex.lpvr.localrecording.model.LocalRecordersResponse
import com.lanvonex.lpvr.localrecording.model.LocalRecordingResponse
import com.lanvonex.lpvr.localrecording.model.LocalRecordingsResponse
import io.reactivex.Single

/**
 * Remote data source for the local recording architecture.
 */
class LocalRecordingZapiDataSource(private val localRecordingZapiInterface: LocalRecordingApi) {

    /**
     * Forwards the given id unchanged to cancelRecording; the repository calls this with a program
     * id when deleting.
     */
    fun getRecorderStatus(recorderId: Long): Single<LocalRecorderStatusResponse> {
        return localRecordingZapiInterface.cancelRecording(recorderId)
    }

    fun getLocalRecorders(): Single<LocalRecordersResponse> {
        return localRecordingZapiInterface.getRecorders()
    }

    fun getPendingRecordings(recorderId: Long): Single<LocalRecordingsResponse> {
        return localRecordingZapiInterface.getPendingRecordings(recorderId)
    }

    /**
     * Completed recordings are read from getRecentCompletions.
     */
    fun getCompletedRecordings(recorderId: Long): Single<LocalRecordingsResponse> {
        return localRecordingZapiInterface.getRecentCompletions(recorderId)
    }

    fun createRecording(recorderId: Long, programId: Long): Single<LocalRecordingResponse> {
        return localRecordingZapiInterface.scheduleRecording(recorderId, programId)
    }

    companion object {
        /**
         * Sentinel meaning no usable recorder; callers compare against it before making requests.
         */
        const val INVALID_RECORDER = -1L
    }
}
