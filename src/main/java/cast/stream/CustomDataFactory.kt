/*
 * Maps each kind of cast media to the custom data sent with it: a type-specific watch info plus
 * the media's VAST and license URLs. The public customDataFor picks a private builder by subtype.
 * Each builder copies the media's fields into its matching WatchInfo subclass and passes both URLs
 * through unchanged. MediaInfoFactory later serializes the result to JSON.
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
import java.util.concurrent.TimeUnit

class CustomDataFactory {

    /**
     * The video token becomes the only field of the watch info, under key token.
     */
    private fun avodCustomData(media: AvodCastMedia) =
        MediaInfoCustomData(
            watchInfo = AvodWatchInfo(media.avodVideoToken),
            vastUrl = media.vastUrl,
            licenseUrl = media.licenseUrl
        )

    private fun liveCustomData(media: LiveCastMedia) =
        MediaInfoCustomData(
            watchInfo = LiveWatchInfo(cid = media.cid),
            vastUrl = media.vastUrl,
            licenseUrl = media.licenseUrl
        )

    private fun recordingCustomData(media: RecordingCastMedia) =
        MediaInfoCustomData(
            watchInfo = RecordingWatchInfo(recordingId = media.recordingInfoId),
            vastUrl = media.vastUrl,
            licenseUrl = media.licenseUrl
        )

    private fun replayCustomData(media: ReplayCastMedia) =
        MediaInfoCustomData(
            watchInfo = ReplayWatchInfo(cid = media.cid, programId = media.programInfoId),
            vastUrl = media.vastUrl,
            licenseUrl = media.licenseUrl
        )

    /**
     * The window arrives in milliseconds but is sent as allowedOffset in whole seconds. toSeconds
     * truncates, so 90500 ms becomes 90.
     */
    private fun timeshiftCustomData(media: TimeshiftCastMedia) =
        MediaInfoCustomData(
            watchInfo = TimeshiftWatchInfo(
                cid = media.cid,
                registeredAtTime = media.registeredAtInSec,
                allowedOffset = TimeUnit.MILLISECONDS.toSeconds(media.timeWindowSizeInMs)
            ),
            vastUrl = media.vastUrl,
            licenseUrl = media.licenseUrl
        )

    /**
     * orEmpty turns a null term token into an empty string, matching the non-null termToken field
     * of the watch info.
     */
    private fun vodEpisodeCustomData(media: VodEpisodeCastMedia) =
        MediaInfoCustomData(
            watchInfo = VodEpisodeWatchInfo(
                seriesId = media.seriesId,
                seasonId = media.seasonId,
                episodeId = media.episodeId,
                termToken = media.termToken.orEmpty()
            ),
            vastUrl = media.vastUrl,
            licenseUrl = media.licenseUrl
        )

    /**
     * Same null-to-empty handling of the term token as the episode builder.
     */
    private fun vodMovieCustomData(media: VodMovieCastMedia) =
        MediaInfoCustomData(
            watchInfo = VodMovieWatchInfo(
                id = media.movieId,
                termToken = media.termToken.orEmpty()
            ),
            vastUrl = media.vastUrl,
            licenseUrl = media.licenseUrl
        )

    /**
     * This when is exhaustive over CastMedia with no else. Its type is inferred as
     * MediaInfoCustomData because every branch yields one.
     */
    fun customDataFor(media: CastMedia) =
        when (media) {
            is LiveCastMedia -> liveCustomData(media)
            is ReplayCastMedia -> replayCustomData(media)
            is TimeshiftCastMedia -> timeshiftCustomData(media)
            is RecordingCastMedia -> recordingCustomData(media)
            is AvodCastMedia -> avodCustomData(media)
            is VodMovieCastMedia -> vodMovieCustomData(media)
            is VodEpisodeCastMedia -> vodEpisodeCustomData(media)
        }
}
