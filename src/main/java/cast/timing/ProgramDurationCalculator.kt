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
 * This class computes the program duration from a media object.
 */
class ProgramDurationCalculator {
    /**
     * Computes program duration from the given media
     * @param soonToBePlayed media to fetch the duration
     * @return program duration
     */
    private fun computeDuration(soonToBePlayed: CastMedia): Long {
        return when (soonToBePlayed) {
            is LiveCastMedia,
            is TimeshiftCastMedia -> paddedLength(soonToBePlayed.programStartInMillis, soonToBePlayed.programEndInMillis)

            is ReplayCastMedia,
            is RecordingCastMedia -> paddedLength(
                startProgramTime = soonToBePlayed.programStartInMillis,
                endProgramTime = soonToBePlayed.programEndInMillis,
                prePadding = soonToBePlayed.streamPrePaddingInMs,
                postPadding = soonToBePlayed.streamPostPaddingInMs
            )

            is AvodCastMedia -> soonToBePlayed.durationInMs
            is VodMovieCastMedia -> soonToBePlayed.durationInMs
            is VodEpisodeCastMedia -> soonToBePlayed.durationInMs

        }
    }

    /**
     * Streams can be padded on the server side.
     * @param prePadding stream pre-padding on server side in ms
     * @param postPadding stream post-padding on server side in ms
     * @return program duration - including padding
     */
    private fun paddedLength(startProgramTime: Long, endProgramTime: Long, prePadding: Long = 0, postPadding: Long = 0): Long {
        return endProgramTime - startProgramTime + prePadding + postPadding
    }

    /**
     * @param media media to fetch the duration
     * @return program duration in milliseconds
     */
    fun getDuration(media: CastMedia): Long {
        return computeDuration(media)
    }
}
