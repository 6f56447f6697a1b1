/*
 * Cancels a single recording by id through the repository and, once the removal succeeds, sends an
 * UNSET recordings event carrying the caller's tracking label.
 */
package recording3

import app.rx2.RxSchedulers
import app.tracking.TrackingDispatcher
import com.lanvonex.core.service.response.PlaylistDurationResponse
import com.lanvonex.core.tracking.Tracking
import io.reactivex.Single
import recording2.RecordingRepository

class RecordingCanceller(
    private val recordingRepository: RecordingRepository,
    private val trackingHelper: TrackingDispatcher,
) {
    data class CancelParams(val recordingId: Long, val trackingReferenceLabel: String)

    fun cancelRecording(data: CancelParams): Single<PlaylistDurationResponse> {
        /**
         * Only a successful removal is tracked. The PlaylistDurationResponse passes on to the
         * subscriber unchanged and is not used by the event.
         */
        return recordingRepository.removeRecording(data.recordingId)
            .doOnSuccess { trackCancel(this, data, it) }
            .subscribeOn(RxSchedulers.io())
    }

    private fun trackCancel(
        canceller: RecordingCanceller,
        data: CancelParams,
        response: PlaylistDurationResponse,
    ) {
        canceller.trackingHelper.trackEventWithoutMap(
            null,
            null,
            Tracking.UserEvents.RECORDINGS,
            Tracking.PlaybackEvents.UNSET,
            data.trackingReferenceLabel
        )
    }
}
