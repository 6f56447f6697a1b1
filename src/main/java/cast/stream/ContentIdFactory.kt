/*
 * Builds a content ID string for each kind of cast media by putting a type label in front of that
 * kind's identifying fields. MediaInfoFactory uses this string as the Cast MediaInfo content ID.
 */
package cast.stream

import com.lanvonex.cast.api.model.AvodCastMedia
import com.lanvonex.cast.api.model.CastMedia
import com.lanvonex.cast.api.model.LiveCastMedia
import com.lanvonex.cast.api.model.RecordingCastMedia
import com.lanvonex.cast.api.model.ReplayCastMedia
import com.lanvonex.cast.api.model.TimeshiftCastMedia
import com.lanvonex.cast.api.model.VodEpisodeCastMedia
import com.lanvonex.cast.api.model.VodMovieCastMedia

class ContentIdFactory {

    fun createContentId(media: CastMedia): String {

        // The when has no else, so adding a CastMedia subtype fails to compile here until it gets
        // a branch. For example, a replay with cid abc and programInfoId 42 gives REPLAY-abc-42.
        return when (media) {
            is LiveCastMedia ->
                "LIVE-" + media.cid
            is TimeshiftCastMedia ->
                "TIMESHIFT-" + media.cid
            is ReplayCastMedia ->
                "REPLAY-" + media.cid + "-" + media.programInfoId
            is RecordingCastMedia ->
                "RECORDING-" + media.recordingInfoId
            is AvodCastMedia ->
                "AVOD-" + media.avodVideoToken
            is VodMovieCastMedia ->
                "VOD_MOVIE-" + media.movieId
            is VodEpisodeCastMedia ->
                "VOD_EPISODE-" + media.episodeId
        }
    }
}
