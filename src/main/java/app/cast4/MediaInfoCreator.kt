/*
 * Turns a CastMedia into a Cast MediaInfo: custom data and a base builder come from factories,
 * metadata is filled through the shared MediaMetadataBuilder, and the start absolute time is
 * written after building. The duration is computed once and used both as the metadata section
 * duration and as the stream duration.
 */
package app.cast4

import cast.stream.CustomDataFactory
import cast.stream.MediaInfoFactory
import cast.timing.ProgramDurationCalculator
import cast.timing.ProgramStartCalculator
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaMetadata
import com.lanvonex.cast.api.model.AvodCastMedia
import com.lanvonex.cast.api.model.CastMedia
import com.lanvonex.cast.api.model.VodEpisodeCastMedia
import com.lanvonex.cast.api.model.VodMovieCastMedia

class MediaInfoCreator(
    private val mediaInfoCustomDataFactory: CustomDataFactory,
    private val mediaInfoBuilderFactory: MediaInfoFactory,
    private val metaDataBuilder: MediaMetadataBuilder,
    private val startAbsoluteTimeCalculator: ProgramStartCalculator,
    private val durationCalculator: ProgramDurationCalculator
) {
    fun create(media: CastMedia): MediaInfo {
        val customData = mediaInfoCustomDataFactory.customDataFor(media)
        val duration = durationCalculator.getDuration(media)
        val builder = mediaInfoBuilderFactory.toMediaInfo(media, customData)

        // build() clears the metadata builder afterwards, so each create call starts from empty
        // metadata fields even though the builder instance is shared.
        builder.setMetadata(
            metaDataBuilder
                .setMetadataType(getMediaType(media))
                .setTitle(media.title)
                .setSubtitle(media.episodeTitle)
                .setImageUrl(media.logoUrl)
                .setDuration(duration)
                .build()
        )
        builder.setStreamDuration(duration)
        // A null contentUrl skips the call, so whatever content URL the builder already holds is
        // not overwritten.
        media.contentUrl?.let { builder.setContentUrl(it) }

        val mediaInfo = builder.build()
        return applyStartTime(mediaInfo, media)
    }

    // Writes the calculated start absolute time onto the already built media info
    private fun applyStartTime(mediaInfo: MediaInfo, media: CastMedia): MediaInfo {
        mediaInfo.writer.setStartAbsoluteTime(startAbsoluteTimeCalculator.resolveStartTime(media))
        return mediaInfo
    }

    /**
     * Episodes map to TV show, movies and AVOD items to movie, and any other media type to
     * generic.
     */
    private fun getMediaType(media: CastMedia): Int {
        return when (media) {
            is VodEpisodeCastMedia -> MediaMetadata.MEDIA_TYPE_TV_SHOW
            is VodMovieCastMedia, is AvodCastMedia -> MediaMetadata.MEDIA_TYPE_MOVIE
            else -> MediaMetadata.MEDIA_TYPE_GENERIC
        }
    }
}
