/*
 * Restores a deleted recording by id through the repository and emits its RecordingInfo, with the
 * call subscribed on the io scheduler.
 */
package recording3

import app.rx2.RxSchedulers
import com.lanvonex.core.model.RecordingInfo
import io.reactivex.Single
import recording2.RecordingRepository

class RecordingUnDeleter(private val recordingRepository: RecordingRepository) {
    /**
     * Equality and hash depend only on recordingId, so two params with the same id are
     * interchangeable as keys.
     */
    class UnDeleteParams(val recordingId: Long) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is UnDeleteParams) return false
            return recordingId == other.recordingId
        }

        override fun hashCode(): Int {
            return recordingId.hashCode()
        }

        override fun toString(): String {
            return "Params(recordingId=$recordingId)"
        }
    }

    fun unDeleteRecording(data: UnDeleteParams): Single<RecordingInfo> = recordingRepository
        .undeleteRecording(data.recordingId)
        .subscribeOn(RxSchedulers.io())
}
