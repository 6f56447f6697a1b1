/*
 * Turns a PlayRequest into a Cast MediaLoadRequestData. The playable is first mapped to MediaInfo,
 * then combined with the autoplay flag, the start position and a separately mapped CastMedia by
 * the cast module's factory. That factory is imported under an alias because it shares this
 * class's name.
 */
package app.cast

import cast.LoadRequestFactory as BuildMediaLoadRequestDataUseCase
import cast.CastMediaParams
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaLoadRequestData
import io.reactivex.Single

class LoadRequestFactory(
    private val mediaInfoMapper: CastMediaInfoMapper,
    private val castMediaMapper: CastMediaMapper,
    private val buildMediaLoadRequestDataUseCase: BuildMediaLoadRequestDataUseCase
) {

  fun createLoadRequest(params: PlayRequest): Single<MediaLoadRequestData> =
      mediaInfoMapper.toMediaInfo(params.playable)
          .map { buildLoadRequest(it, params) }

  private fun buildLoadRequest(mediaInfo: MediaInfo, params: PlayRequest): MediaLoadRequestData =
      buildMediaLoadRequestDataUseCase.createLoadRequest(
          CastMediaParams(
              autoplay = params.autoPlay,
              mediaInfo = mediaInfo,
              castMedia = castMediaMapper.mapPlayable(params.playable),
              startTime = params.startPosition
          )
      )

}
