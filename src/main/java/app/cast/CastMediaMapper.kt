/*
 * Builds the typed CastMedia model for each supported Playable kind. mapPlayable dispatches on the
 * runtime type to one of the to* builders, which CastMediaInfoMapper also calls directly with real
 * titles and images. Each builder copies the identifiers its media kind needs, along with the MIME
 * type and the VAST, license and cast content URLs resolved from the playable. Each also uses the
 * playable's preRollMillis as the content start position after padding. The class holds no state.
 */
package app.cast

import app.player.playback.AvodPlaybackInfo
import app.player.playback.LivePlaybackInfo
import app.player.playback.RecordingSource
import app.player.playback.ReplaySource
import app.player.playback.TimeshiftSource
import app.player.playback.VodEpisodeSource
import app.player.playback.VodMoviePlayable
import com.lanvonex.cast.api.model.AvodCastMedia
import com.lanvonex.cast.api.model.CastMedia
import com.lanvonex.cast.api.model.LiveCastMedia
import com.lanvonex.cast.api.model.RecordingCastMedia
import com.lanvonex.cast.api.model.ReplayCastMedia
import com.lanvonex.cast.api.model.TimeshiftCastMedia
import com.lanvonex.cast.api.model.VodEpisodeCastMedia
import com.lanvonex.cast.api.model.VodMovieCastMedia
import com.lanvonex.core.player.Playable
import java.util.concurrent.TimeUnit

class CastMediaMapper {

  /**
   * Produces media with an empty title and no subtitle or image, since every optional argument of
   * mapPlayable keeps its default.
   */
  fun mapPlayableDefault(playable: Playable): CastMedia = this.mapPlayable(playable = playable)

  /**
   * Unlike CastMediaInfoMapper.toMediaInfo, an unsupported type throws here synchronously instead
   * of yielding an error value. The title, subtitle and image are passed through untouched.
   */
  fun mapPlayable(playable: Playable, title: String = "", subtitle: String? = null, imageUrl: String? = null): CastMedia {
    return when (val src = playable) {
      is LivePlaybackInfo -> toLiveCastMedia(src, title, subtitle, imageUrl)
      is ReplaySource -> toReplayCastMedia(src, title, subtitle, imageUrl)
      is TimeshiftSource -> toTimeshiftCastMedia(src, title, subtitle, imageUrl)
      is RecordingSource -> toRecordingCastMedia(src, title, subtitle, imageUrl)
      is AvodPlaybackInfo -> toAvodCastMedia(src, title, subtitle, imageUrl)
      is VodMoviePlayable -> toVodMovieCastMedia(src, title, subtitle, imageUrl)
      is VodEpisodeSource -> toVodEpisodeCastMedia(src, title, subtitle, imageUrl)
      else -> throw IllegalArgumentException("Playable[${CastMediaMapper::class.java.simpleName}] is not handled !")
    }
  }

  /**
   * Identified by the AVOD video token. Duration is not set here; callers add it through copy when
   * they need it.
   */
  fun toAvodCastMedia(playable: AvodPlaybackInfo, title: String, subtitle: String?, imageUrl: String?): AvodCastMedia = AvodCastMedia(
      avodVideoToken = playable.avodVideo.token,
      mimeType = playable.mimeType,
      vastUrl = playable.resolveVastUrl(),
      licenseUrl = playable.resolveLicenseUrl(),
      contentStartPositionAfterPaddingInMs = playable.preRollMillis,
      contentUrl = playable.resolveCastUrl(),
      title = title,
      episodeTitle = subtitle,
      logoUrl = imageUrl)

  /**
   * Identified by the channel id only. Program start and end are left for callers to fill in
   * through copy.
   */
  fun toLiveCastMedia(playable: LivePlaybackInfo, title: String, subtitle: String?, imageUrl: String?): LiveCastMedia = LiveCastMedia(
      cid = playable.cid,
      mimeType = playable.mimeType,
      vastUrl = playable.resolveVastUrl(),
      licenseUrl = playable.resolveLicenseUrl(),
      contentStartPositionAfterPaddingInMs = playable.preRollMillis,
      contentUrl = playable.resolveCastUrl(),
      title = title,
      episodeTitle = subtitle,
      logoUrl = imageUrl)

  /**
   * Carries the recording id and its start time in milliseconds, both from recordingInfo. The
   * program bounds are added later by CastMediaInfoMapper from the fetched ProgramInfo.
   */
  fun toRecordingCastMedia(playable: RecordingSource, title: String, subtitle: String?, imageUrl: String?): RecordingCastMedia = RecordingCastMedia(
      recordingInfoId = playable.recordingInfo.id,
      recordingStartInMs = playable.recordingInfo.startInMillis,
      mimeType = playable.mimeType,
      vastUrl = playable.resolveVastUrl(),
      licenseUrl = playable.resolveLicenseUrl(),
      contentStartPositionAfterPaddingInMs = playable.preRollMillis,
      contentUrl = playable.resolveCastUrl(),
      title = title,
      episodeTitle = subtitle,
      logoUrl = imageUrl)

  /**
   * Both the channel id and the program id come from the playable's programInfo, so a replay item
   * is tied to one program on one channel.
   */
  fun toReplayCastMedia(playable: ReplaySource, title: String, subtitle: String?, imageUrl: String?): ReplayCastMedia = ReplayCastMedia(
      cid = playable.programInfo.cid,
      programInfoId = playable.programInfo.id,
      mimeType = playable.mimeType,
      vastUrl = playable.resolveVastUrl(),
      licenseUrl = playable.resolveLicenseUrl(),
      contentStartPositionAfterPaddingInMs = playable.preRollMillis,
      contentUrl = playable.resolveCastUrl(),
      title = title,
      episodeTitle = subtitle,
      logoUrl = imageUrl)

  /**
   * Converts the window start from milliseconds to whole seconds, truncating and narrowing to Int,
   * and keeps the window length in milliseconds. For example, start 1,000,500 and end 1,600,500
   * give registeredAtInSec 1000 and timeWindowSizeInMs 600,000.
   */
  fun toTimeshiftCastMedia(playable: TimeshiftSource, title: String, subtitle: String?, imageUrl: String?): TimeshiftCastMedia = TimeshiftCastMedia(
      cid = playable.channel.cid,
      registeredAtInSec = TimeUnit.MILLISECONDS.toSeconds(playable.timeshiftSettings.start).toInt(),
      timeWindowSizeInMs = playable.timeshiftSettings.end - playable.timeshiftSettings.start,
      mimeType = playable.mimeType,
      vastUrl = playable.resolveVastUrl(),
      licenseUrl = playable.resolveLicenseUrl(),
      contentStartPositionAfterPaddingInMs = playable.preRollMillis,
      contentUrl = playable.resolveCastUrl(),
      title = title,
      episodeTitle = subtitle,
      logoUrl = imageUrl)

  /**
   * Episodes carry series, season and episode ids, plus the episode token as termToken, all read
   * from vodEpisodePlayableData.
   */
  fun toVodEpisodeCastMedia(playable: VodEpisodeSource, title: String, subtitle: String?, imageUrl: String?): VodEpisodeCastMedia = VodEpisodeCastMedia(
      seriesId = playable.vodEpisodePlayableData.seriesId,
      seasonId = playable.vodEpisodePlayableData.seasonId,
      episodeId = playable.vodEpisodePlayableData.id,
      termToken = playable.vodEpisodePlayableData.token,
      mimeType = playable.mimeType,
      vastUrl = playable.resolveVastUrl(),
      licenseUrl = playable.resolveLicenseUrl(),
      contentStartPositionAfterPaddingInMs = playable.preRollMillis,
      contentUrl = playable.resolveCastUrl(),
      title = title,
      episodeTitle = subtitle,
      logoUrl = imageUrl)

  /**
   * termToken is null when the playable has no term, because of the safe call on term.
   */
  fun toVodMovieCastMedia(playable: VodMoviePlayable, title: String, subtitle: String?, imageUrl: String?): VodMovieCastMedia = VodMovieCastMedia(
      movieId = playable.vodMovie.id,
      termToken = playable.term?.token,
      mimeType = playable.mimeType,
      vastUrl = playable.resolveVastUrl(),
      licenseUrl = playable.resolveLicenseUrl(),
      contentStartPositionAfterPaddingInMs = playable.preRollMillis,
      contentUrl = playable.resolveCastUrl(),
      title = title,
      episodeTitle = subtitle,
      logoUrl = imageUrl)

}
