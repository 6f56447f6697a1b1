/*
 * Looks up one recording by id from the full list the session service returns. The Single fails if
 * the id is absent.
 */
package recording2

import com.lanvonex.core.model.RecordingInfo
import com.lanvonex.core.service.retrofit.SessionRetrofitService
import io.reactivex.Single

class RecordingFetcher(private val zapiClientV2: SessionRetrofitService) {

    fun getRecording(recordingId: Long): Single<RecordingInfo> {
        return zapiClientV2.recordingsObservable.map { recordingInfoList -> findById(recordingId, recordingInfoList) }
    }

    private fun findById(recordingId: Long, recordingInfoList: List<RecordingInfo>): RecordingInfo {
        // first throws NoSuchElementException when no id matches, and that error becomes the
        // Single's error.
        return recordingInfoList.first { it.id == recordingId }
    }
}
