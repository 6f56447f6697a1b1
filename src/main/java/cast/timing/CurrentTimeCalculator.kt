package cast.timing

import com.lanvonex.cast.api.model.CastMedia
import com.lanvonex.cast.api.model.LiveCastMedia
import com.lanvonex.cast.api.model.TimeshiftCastMedia
import java.util.concurrent.TimeUnit

/**
 * This class is responsible for calculating current time of the corresponding playable.
 */
class CurrentTimeCalculator {
    /**
     * Computes the current time for offset playables (every playable except live).
     * @param currentTimeFromReceiver the current position reported by the receiver in milliseconds
     * @return current time in the offset playable
     */
    private fun offsetPosition(
        soonToBePlayed: CastMedia,
        currentTimeFromReceiver: Long
    ): Long {
        return when (soonToBePlayed) {
            is LiveCastMedia -> throw IllegalArgumentException("Default current time calculator does not accept playable of type live")

            else -> currentTimeFromReceiver + soonToBePlayed.contentStartPositionAfterPaddingInMs
        }
    }

    /**
     * Computes the current time for timeshift playable.
     * @param currentTimeFromReceiver the current position reported by the receiver in milliseconds
     * @return current time in the timeshift playable
     */
    private fun timeshiftPosition(
        timeshiftMedia: TimeshiftCastMedia,
        currentTimeFromReceiver: Long
    ): Long {
        val registeredAtInMs = TimeUnit.SECONDS.toMillis(timeshiftMedia.registeredAtInSec.toLong())
        val recordingStartTime = timeshiftMedia.contentStartPositionAfterPaddingInMs - registeredAtInMs
        return currentTimeFromReceiver + recordingStartTime
    }

    /**
     * Computes the current time in the playable.
     * @param currentTimeFromReceiver the current position reported by the receiver in milliseconds
     * @return current time in the playable represented by this object
     */
    fun currentTime(
        media: CastMedia,
        currentTimeFromReceiver: Long
    ): Long {
        return when (media) {
            is TimeshiftCastMedia -> timeshiftPosition(media, currentTimeFromReceiver)
            else -> offsetPosition(media, currentTimeFromReceiver)
        }
    }
}
