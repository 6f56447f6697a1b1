/*
 * Removes several recordings at once, either by explicit ids or by everything in a teaser
 * collection minus some exclusions, and sends a tracking event after a successful removal.
 * removeRecordings picks the repository call from the BatchRemovalData subtype, and trackRemoval
 * then runs with the response.
 */
package recording3

import app.rx2.RxSchedulers
import app.tracking.TrackingDispatcher
import com.lanvonex.core.service.response.RecordingsBatchRemovalResponse
import com.lanvonex.core.tracking.Tracking
import io.reactivex.Single
import recording2.RecordingRepository

class RecordingBatchRemover(
    private val recordingRepository: RecordingRepository,
    private val trackingHelper: TrackingDispatcher
) {
    /**
     * Both subtypes pass the trackable flag to the repository as postRolls.
     */
    sealed class BatchRemovalData(val trackable: Boolean) {
        class SelectedRecordings(
            val recordingIds: List<Long>,
            trackable: Boolean,
        ) : BatchRemovalData(trackable)

        class AllRecordingsOnPage(
            val teaserCollectionPublicId: String,
            val excludeRecordingIds: List<Long>,
            val extras: Map<String, String>?,
            trackable: Boolean,
        ) : BatchRemovalData(trackable)
    }

    fun removeRecordings(data: BatchRemovalData): Single<RecordingsBatchRemovalResponse> {
        // Tracking runs in doOnSuccess, so a failed removal emits its error without any event. The
        // whole chain, including the repository call, is subscribed on the io scheduler.
        return when (data) {
            is BatchRemovalData.SelectedRecordings -> {
                recordingRepository.removeRecordings(
                    recordingIds = data.recordingIds,
                    postRolls = data.trackable
                )
            }
            is BatchRemovalData.AllRecordingsOnPage -> {
                recordingRepository.removeRecordingsFromCollection(
                    teaserCollectionPublicId = data.teaserCollectionPublicId,
                    excludeRecordingIds = data.excludeRecordingIds,
                    map = data.extras,
                    postRolls = data.trackable
                )
            }
        }.doOnSuccess { trackRemoval(data, this, it) }
            .subscribeOn(RxSchedulers.io())
    }

    private fun trackRemoval(
        data: BatchRemovalData,
        remover: RecordingBatchRemover,
        response: RecordingsBatchRemovalResponse
    ) {
        // The label names the subtype, and the event value is the count of ids in the response: a
        // response listing 3 ids sends 3, however many ids were requested.
        val label = when (data) {
            is BatchRemovalData.SelectedRecordings -> "selectedRecordings"
            is BatchRemovalData.AllRecordingsOnPage -> "allRecordingsOnPage"
        }
        remover.trackingHelper.dispatchEvent(
            null,
            null,
            Tracking.UserEvents.RECORDINGS,
            Tracking.PlaybackEvents.DELETE_MULTIPLE_RECORDINGS,
            label,
            response.recordingIds.size.toLong(),
            emptyMap()
        )
    }
}
