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

class CastMediaMapper {

  fun mapPlayableDefault(playable: Playable): CastMedia = this.mapPlayable(playable = playable)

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

  fun toAvodCastMedia(playable: AvodPlaybackInfo, title: String, subtitle: String?, imageUrl: String?): AvodCastMedia = AvodCastMedia(
      token = playable.avodVideo.token,
      mimeType = playable.mimeType,
      vastUrl = playable.resolveVastUrl(),
      licenseUrl = playable.resolveLicenseUrl(),
      position = playable.preRollMillis,
      url = playable.resolveCastUrl(),
      title = title,
      subtitle = subtitle,
      imageUrl = imageUrl)

  fun toLiveCastMedia(playable: LivePlaybackInfo, title: String, subtitle: String?, imageUrl: String?): LiveCastMedia = LiveCastMedia(
      cid = playable.streamUrl,
      mimeType = playable.mimeType,
      vastUrl = playable.resolveVastUrl(),
      licenseUrl = playable.resolveLicenseUrl(),
      position = playable.preRollMillis,
      url = playable.resolveCastUrl(),
      title = title,
      subtitle = subtitle,
      imageUrl = imageUrl)

  fun toRecordingCastMedia(playable: RecordingSource, title: String, subtitle: String?, imageUrl: String?): RecordingCastMedia = RecordingCastMedia(
      recordingId = playable.recordingInfo.id,
      startOfEpoch = playable.recordingInfo.startInMillis,
      mimeType = playable.mimeType,
      vastUrl = playable.resolveVastUrl(),
      licenseUrl = playable.resolveLicenseUrl(),
      position = playable.preRollMillis,
      url = playable.resolveCastUrl(),
      title = title,
      subtitle = subtitle,
      imageUrl = imageUrl)

  fun toReplayCastMedia(playable: ReplaySource, title: String, subtitle: String?, imageUrl: String?): ReplayCastMedia = ReplayCastMedia(
      cid = playable.streamUrl,
      programId = playable.programInfo.id,
      mimeType = playable.mimeType,
      vastUrl = playable.resolveVastUrl(),
      licenseUrl = playable.resolveLicenseUrl(),
      position = playable.preRollMillis,
      url = playable.resolveCastUrl(),
      title = title,
      subtitle = subtitle,
      imageUrl = imageUrl)

  fun toTimeshiftCastMedia(playable: TimeshiftSource, title: String, subtitle: String?, imageUrl: String?): TimeshiftCastMedia = TimeshiftCastMedia(
      cid = playable.streamUrl,
      startInMillis = playable.timeshiftSettings.start,
      endInMillis = playable.timeshiftSettings.end,
      mimeType = playable.mimeType,
      vastUrl = playable.resolveVastUrl(),
      licenseUrl = playable.resolveLicenseUrl(),
      position = playable.preRollMillis,
      url = playable.resolveCastUrl(),
      title = title,
      subtitle = subtitle,
      imageUrl = imageUrl)

  fun toVodEpisodeCastMedia(playable: VodEpisodeSource, title: String, subtitle: String?, imageUrl: String?): VodEpisodeCastMedia = VodEpisodeCastMedia(
      episodeId = playable.playableData.id,
      showId = playable.playableData.showId,
      showName = playable.playableData.showTitle,
      season = playable.playableData.seasonId,
      mimeType = playable.mimeType,
      vastUrl = playable.resolveVastUrl(),
      licenseUrl = playable.resolveLicenseUrl(),
      position = playable.preRollMillis,
      url = playable.resolveCastUrl(),
      title = title,
      subtitle = subtitle,
      imageUrl = imageUrl)

  fun toVodMovieCastMedia(playable: VodMoviePlayable, title: String, subtitle: String?, imageUrl: String?): VodMovieCastMedia = VodMovieCastMedia(
      movieId = playable.vodMovie.id,
      token = playable.term?.token,
      mimeType = playable.mimeType,
      vastUrl = playable.resolveVastUrl(),
      licenseUrl = playable.resolveLicenseUrl(),
      position = playable.preRollMillis,
      url = playable.resolveCastUrl(),
      title = title,
      subtitle = subtitle,
      imageUrl = imageUrl)

}
