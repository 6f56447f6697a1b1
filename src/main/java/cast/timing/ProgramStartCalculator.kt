package cast.timing

import com.lanvonex.cast.api.model.AvodCastMedia
import com.lanvonex.cast.api.model.CastMedia
import com.lanvonex.cast.api.model.LiveCastMedia
import com.lanvonex.cast.api.model.RecordingCastMedia
import com.lanvonex.cast.api.model.ReplayCastMedia
import com.lanvonex.cast.api.model.TimeshiftCastMedia
import com.lanvonex.cast.api.model.VodEpisodeCastMedia
import com.lanvonex.cast.api.model.VodMovieCastMedia

/**
 * This class calculates the start time of the program passed to it.
 */
class ProgramStartCalculator {
    /**
     * Retrieves the start time of the program inside of the stream. For vod and avod the start will always be 0.
     * Replay subtracts the stream pre-padding; recording does so too unless the recording started after the program.
     */
    fun resolveStartTime(media: CastMedia): Long {
        return when (media) {
            is LiveCastMedia,
            is TimeshiftCastMedia -> media.programStartInMillis

            is ReplayCastMedia -> media.programStartInMillis - media.streamPrePaddingInMs
            is RecordingCastMedia -> {
                if (media.recordingStartInMs > media.programStartInMillis) {
                    media.recordingStartInMs
                } else {
                    media.programStartInMillis - media.streamPrePaddingInMs
                }
            }
            is AvodCastMedia,
            is VodMovieCastMedia,
            is VodEpisodeCastMedia -> 0L
        }
    }
}
