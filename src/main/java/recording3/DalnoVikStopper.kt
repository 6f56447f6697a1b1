/*
 * Stops a DalnoVik for a series on a channel by handing the series id, cid and tracking label to
 * the recording repository, with the call subscribed on the io scheduler.
 */
package recording3

import app.rx2.RxSchedulers
import com.lanvonex.core.service.response.StopDalnoVikResponse
import io.reactivex.Single
import recording2.RecordingRepository

class DalnoVikStopper(
    private val recordingRepository: RecordingRepository,
) {

    /**
     * Compares all three fields, so two instances with equal seriesId, cid and
     * trackingReferenceLabel are equal and hash alike.
     */
    class StopSeriesParams(val seriesId: Int, val cid: String, val trackingReferenceLabel: String) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is StopSeriesParams) return false

            if (seriesId != other.seriesId) return false
            if (cid != other.cid) return false
            if (trackingReferenceLabel != other.trackingReferenceLabel) return false

            return true
        }

        /**
         * Combines the fields with the usual 31 multiplier: seriesId 2, cid hash 5 and label hash
         * 7 give (31*2+5)*31+7 = 2084, and Int overflow wraps silently.
         */
        override fun hashCode(): Int {
            var result = seriesId
            result = 31 * result + cid.hashCode()
            result = 31 * result + trackingReferenceLabel.hashCode()
            return result
        }

        override fun toString(): String {
            return "Params(seriesId=$seriesId, cid=$cid, trackingReferenceLabel=$trackingReferenceLabel)"
        }
    }

    fun stopDalnoVik(data: StopSeriesParams): Single<StopDalnoVikResponse> {
        return recordingRepository.removeDalnoVik(
            tvSeriesId = data.seriesId,
            channelId = data.cid,
            trackingReferenceLabel = data.trackingReferenceLabel
        ).subscribeOn(RxSchedulers.io())
    }
}
