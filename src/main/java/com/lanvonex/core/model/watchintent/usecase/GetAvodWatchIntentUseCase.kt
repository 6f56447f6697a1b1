/*
 * Turns a token into AVOD playback params by fetching the video and then wrapping it with the
 * caller's position and flags.
 */
package com.lanvonex.core.model.watchintent.usecase

import vod.AvodVideoFetcher
import com.lanvonex.core.model.AvodVideo
import com.lanvonex.core.model.watchintent.AvodWatchIntentParams
import com.lanvonex.core.tracking.Tracking
import io.reactivex.Single

class GetAvodWatchIntentUseCase(
    private val avodRepository: AvodVideoFetcher,
) {

    /**
     * Fetch errors reach the subscriber unchanged. Tracking is always CAST_CONNECT, whatever the
     * value of the isCastConnect flag.
     */
    fun execute(params: GetAvodWatchIntentParams): Single<AvodWatchIntentParams> = with(params) {
        avodRepository
            .fetchAvodVideo(token)
            .map { avodVideo: AvodVideo ->
                AvodWatchIntentParams(
                    avodVideo = avodVideo,
                    startPositionAfterPadding = startPositionAfterPadding,
                    playWhenReady = playWhenReady,
                    trackingObject = Tracking.PlaybackEvents.CAST_CONNECT,
                    isCastConnect = isCastConnect
                )
            }
    }
}
