/*
 * Deletes recordings by turning DeleteParams into one of two repository calls, subscribed on the
 * io scheduler.
 */
package recording3

import app.rx2.RxSchedulers
import io.reactivex.Single
import recording2.RecordSeriesResult
import recording2.RecordingRepository

class RecordingDeleter(private val recordingRepository: RecordingRepository) {
    /**
     * The forced value goes to the repository as flag, and trackingReferenceLabel is forwarded
     * unchanged.
     */
    sealed class DeleteParams(
        val forced: Boolean,
        val trackingReferenceLabel: String,
    ) {
        class DeleteById(
            val recordingId: Long,
            forced: Boolean,
            trackingReferenceLabel: String,
        ) :
            DeleteParams(forced, trackingReferenceLabel)

        /**
         * A plain class without equals, so two instances holding the same values are not equal.
         */
        class DeleteBySeries(
            val seriesId: Int, val cid: String,
            forced: Boolean,
            trackingReferenceLabel: String,
        ) : DeleteParams(
            forced = forced,
            trackingReferenceLabel = trackingReferenceLabel
        )
    }

    fun deleteRecording(data: DeleteParams): Single<RecordSeriesResult> =
        when (data) {
            is DeleteParams.DeleteById -> {
                // The recording id is passed as the repository's programId argument.
                recordingRepository.setDalnoVik(
                    programId = data.recordingId,
                    flag = data.forced,
                    trackingReferenceLabel = data.trackingReferenceLabel
                )
            }

            is DeleteParams.DeleteBySeries -> {
                // Deleting by series passes both the series id and cid, and no recording id is
                // involved.
                recordingRepository.setDalnoVikByChannel(
                    tvSeriesId = data.seriesId,
                    cid = data.cid,
                    flag = data.forced,
                    trackingReferenceLabel = data.trackingReferenceLabel
                )
            }
        }.subscribeOn(RxSchedulers.io())
}
