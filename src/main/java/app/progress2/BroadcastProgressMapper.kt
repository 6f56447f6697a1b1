package app.progress2

import app.progress.data.BroadcastStatus
import app.progress.data.ProgramProgress
import com.lanvonex.core.util.ProgramDateFormatter

object BroadcastProgressMapper {

    /**
     * @return null if the broadcast status is null or has no position
     */
    fun mapToProgress(showId: String, broadcastStatus: BroadcastStatus?): ProgramProgress? {
        return broadcastStatus?.takeIf { !it.position.isNullOrBlank() }?.let {
            ProgramProgress(showId.toLong(), ProgramDateFormatter.parseMillis(it.position))
        }
    }

}
