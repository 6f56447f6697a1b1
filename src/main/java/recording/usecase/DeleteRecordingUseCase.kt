/*
 * Deletes a local recording by its remote id and then sends a removal tracking event. The
 * Completable does its work on the IO scheduler and reports the deletion only after the repository
 * completes.
 */
package recording.usecase

import app.rx2.RxSchedulers
import app.tracking.TrackingDispatcher
import com.lanvonex.core.tracking.Tracking
import io.reactivex.Completable
import localrecording.LocalRecordingRepository

class DeleteRecordingUseCase(
    private val localRecordingRepository: LocalRecordingRepository,
    private val trackingHelper: TrackingDispatcher
) {

    /**
     * If the repository errors, doOnComplete never runs, so a failed deletion is not tracked and
     * the error reaches the subscriber.
     */
    fun execute(data: DeleteParams): Completable = localRecordingRepository.deleteRecording(data.remoteRecordingId)
        .doOnComplete { trackDeletion(data) }
        .subscribeOn(RxSchedulers.io())

    private fun trackDeletion(params: DeleteParams) {
        trackingHelper.trackEventWithoutMap(
            null,
            null,
            Tracking.UserEvents.REMOVE,
            Tracking.PlaybackEvents.PVR,
            params.trackingReferenceLabel
        )
    }

    data class DeleteParams(
        val remoteRecordingId: Long,
        val trackingReferenceLabel: String
    )
}
