/*
 * Turns a Playable into a Cast MediaInfo, wrapped in a Single so that lookups can run
 * asynchronously. toMediaInfo picks a builder by the playable's runtime type. AVOD and VOD items
 * are built at once from data they already carry, while live and timeshift first fetch the
 * channel's current show from the EPG repository. Replay fetches its channel, and recording
 * fetches its channel and then the program info. Each builder asks CastMediaMapper for a typed
 * CastMedia with title, subtitle and image, fills extra timing fields through copy, and hands the
 * result to MediaInfoCreator.
 */
package app.cast

import app.core.ZapiImageUrlFactory
import app.cast4.MediaInfoCreator
import app.player.playback.AvodPlaybackInfo
import app.player.playback.LivePlaybackInfo
import app.player.playback.RecordingSource
import app.player.playback.ReplaySource
import app.player.playback.TimeshiftSource
import app.player.playback.VodEpisodeSource
import app.player.playback.VodMoviePlayable
import app.recording.settings.ChannelCursorRepository
import app.recording.settings.ChannelData
import com.google.android.gms.cast.MediaInfo
import com.lanvonex.core.component.channel.ChannelLogoUriFactory
import com.lanvonex.core.epg.EpgRepository
import com.lanvonex.core.model.ProgramInfo
import com.lanvonex.core.player.Playable
import com.lanvonex.core.util.ImageSize
import io.reactivex.Single
import java.util.concurrent.TimeUnit

class CastMediaInfoMapper(
    private val epgRepository: EpgRepository,
    private val zapiImageUrlFactory: ZapiImageUrlFactory,
    private val channelsDataSource: ChannelCursorRepository,
    private val channelLogoUriFactory: ChannelLogoUriFactory,
    private val castMediaMapper: CastMediaMapper,
    private val mediaInfoFactory: MediaInfoCreator
) {

    /**
     * An unsupported type comes back as an errored Single rather than a thrown exception, so the
     * failure reaches the subscriber. An error from a repository lookup propagates unchanged
     * through the map or flatMap steps below.
     */
    fun toMediaInfo(playable: Playable): Single<MediaInfo> {
        // The first matching branch wins, so if a playable is an instance of more than one listed
        // type, the earlier case decides how it is mapped.
        return when (playable) {
            is LivePlaybackInfo -> liveToMediaInfo(playable)
            is ReplaySource -> replayToMediaInfo(playable)
            is TimeshiftSource -> timeshiftToMediaInfo(playable)
            is RecordingSource -> recordingToMediaInfo(playable)
            is AvodPlaybackInfo -> avodToMediaInfo(playable)
            is VodMoviePlayable -> vodMovieToMediaInfo(playable)
            is VodEpisodeSource -> vodEpisodeToMediaInfo(playable)
            else -> Single.error(IllegalArgumentException("Playable[${playable::class.java.name}] is not supported!"))
        }
    }

    /**
     * Built synchronously. The duration arrives in seconds and is converted, so durationInSec 90
     * becomes durationInMs 90000. The image uses the DETAIL_LOW size.
     */
    private fun avodToMediaInfo(playable: AvodPlaybackInfo): Single<MediaInfo> {
        val media = castMediaMapper.toAvodCastMedia(
            playable = playable,
            title = playable.avodVideo.title,
            subtitle = playable.avodVideo.subtitle,
            imageUrl = zapiImageUrlFactory.getImageUrl(playable.avodVideo.imageToken, ImageSize.DETAIL_LOW))
            .copy(durationInMs = TimeUnit.SECONDS.toMillis(playable.avodVideo.durationInSec))

        return Single.just(mediaInfoFactory.create(media))
    }

    /**
     * Program start, end and the titles come from the show the EPG repository returns as current
     * for the channel, not from the playable.
     */
    private fun liveToMediaInfo(playable: LivePlaybackInfo): Single<MediaInfo> {
        return epgRepository.getCurrentShowForChannel(playable.cid)
            .map { buildLiveMediaInfo(playable, it) }
    }

    /**
     * Same flow as live, keyed by the channel object's cid. The timeshift window itself is derived
     * in CastMediaMapper from the playable's timeshift settings.
     */
    private fun timeshiftToMediaInfo(playable: TimeshiftSource): Single<MediaInfo> {
        return epgRepository.getCurrentShowForChannel(playable.channel.cid)
            .map { buildTimeshiftMediaInfo(playable, it) }
    }

    /**
     * Only the channel is fetched here, for its logo. Titles, program times and padding all come
     * from the playable's own programInfo and streamInfo.
     */
    private fun replayToMediaInfo(playable: ReplaySource): Single<MediaInfo> =
        channelsDataSource
            .getChannelByCid(playable.programInfo.cid)
            .map { channelData -> buildReplayMediaInfo(playable, channelData) }

    /**
     * Uses flatMap rather than map because the second step is itself a Single. The channel lookup
     * must finish before the program info request starts, and both results feed the recording
     * builder.
     */
    private fun recordingToMediaInfo(playable: RecordingSource): Single<MediaInfo> =
        channelsDataSource
            .getChannelByCid(playable.recordingInfo.cid)
            .flatMap { channelData -> recordingChannelSource(playable, channelData) }

    /**
     * A null movie title becomes an empty string because the mapper's title parameter is non-null.
     * Runtime is in minutes, so 120 becomes 7,200,000 ms.
     */
    private fun vodMovieToMediaInfo(playable: VodMoviePlayable): Single<MediaInfo> {
        val media = castMediaMapper.toVodMovieCastMedia(
            playable = playable,
            title = playable.vodMovie.title ?: "",
            subtitle = playable.vodMovie.subtitle,
            imageUrl = zapiImageUrlFactory.getImageUrl(playable.vodMovie.imageToken, ImageSize.ORIGINAL))
            .copy(durationInMs = TimeUnit.MINUTES.toMillis(playable.vodMovie.runtimeInMinutes))
        return Single.just(mediaInfoFactory.create(media))
    }

    /**
     * Duration is already in milliseconds here and is copied as is. As for movies, the image is
     * requested at ORIGINAL size.
     */
    private fun vodEpisodeToMediaInfo(playable: VodEpisodeSource): Single<MediaInfo> {
        val media = castMediaMapper.toVodEpisodeCastMedia(
            playable = playable,
            title = playable.vodEpisodePlayableData.title,
            subtitle = playable.vodEpisodePlayableData.subtitle,
            imageUrl = zapiImageUrlFactory.getImageUrl(playable.vodEpisodePlayableData.imageToken, ImageSize.ORIGINAL))
            .copy(durationInMs = playable.vodEpisodePlayableData.durationInMillis)
        return Single.just(mediaInfoFactory.create(media))
    }

    /**
     * The logo is resolved at ChannelData.DIMEN_640_360 from a ChannelData wrapped around the
     * playable's channel. Program bounds come from the EPG show passed in.
     */
    private fun buildTimeshiftMediaInfo(playable: TimeshiftSource, programInfo: ProgramInfo): MediaInfo {
        val media = castMediaMapper.toTimeshiftCastMedia(
            playable = playable,
            title = programInfo.title,
            subtitle = programInfo.episodeTitle,
            imageUrl = channelLogoUriFactory.logoUri(ChannelData(playable.channel), ChannelData.DIMEN_640_360))
            .copy(programStartInMillis = programInfo.startInMillis, programEndInMillis = programInfo.endInMillis)
        return mediaInfoFactory.create(media)
    }

    /**
     * Identical to the timeshift builder apart from producing a LiveCastMedia. Both take the title
     * and episode title from the EPG show rather than from the playable.
     */
    private fun buildLiveMediaInfo(playable: LivePlaybackInfo, programInfo: ProgramInfo): MediaInfo {
        val media = castMediaMapper.toLiveCastMedia(
            playable = playable,
            title = programInfo.title,
            subtitle = programInfo.episodeTitle,
            imageUrl = channelLogoUriFactory.logoUri(ChannelData(playable.channel), ChannelData.DIMEN_640_360))
            .copy(programStartInMillis = programInfo.startInMillis, programEndInMillis = programInfo.endInMillis)
        return mediaInfoFactory.create(media)
    }

    /**
     * Besides the program bounds, this copies the stream's pre and post padding durations in
     * milliseconds from streamInfo.paddingInfo.
     */
    private fun buildReplayMediaInfo(playable: ReplaySource, channelData: ChannelData): MediaInfo {
        val media = castMediaMapper.toReplayCastMedia(
            playable = playable,
            title = playable.programInfo.title,
            subtitle = playable.programInfo.episodeTitle,
            imageUrl = channelLogoUriFactory.logoUri(channelData, ChannelData.DIMEN_640_360))
            .copy(programStartInMillis = playable.programInfo.startInMillis,
                programEndInMillis = playable.programInfo.endInMillis,
                streamPrePaddingInMs = playable.streamInfo.paddingInfo.pre.durationMillis,
                streamPostPaddingInMs = playable.streamInfo.paddingInfo.post.durationMillis)
        return mediaInfoFactory.create(media)
    }

    /**
     * Looks up program info by the recording's programId together with its stream URL, then builds
     * the MediaInfo from the channel, the recording and that program.
     */
    private fun recordingChannelSource(playable: RecordingSource, channelData: ChannelData): Single<MediaInfo> {
        return epgRepository.getProgramInfo(playable.recordingInfo.programId, playable.streamUrl)
            .map { buildRecordingMediaInfo(playable, channelData, it) }
    }

    /**
     * Titles come from recordingInfo, while start and end come from the fetched ProgramInfo.
     * Padding is copied the same way as for replay.
     */
    private fun buildRecordingMediaInfo(playable: RecordingSource, channelData: ChannelData, programInfo: ProgramInfo):
            MediaInfo {
        val media =
            castMediaMapper.toRecordingCastMedia(
              playable = playable,
              title = playable.recordingInfo.title,
              subtitle = playable.recordingInfo.episodeTitle,
              imageUrl = channelLogoUriFactory.logoUri(channelData, ChannelData.DIMEN_640_360))
              .copy(programStartInMillis = programInfo.startInMillis,
                    programEndInMillis = programInfo.endInMillis,
                    streamPrePaddingInMs = playable.streamInfo.paddingInfo.pre.durationMillis,
                    streamPostPaddingInMs = playable.streamInfo.paddingInfo.post.durationMillis)
        return mediaInfoFactory.create(media)
    }
}
