/*
 * Loads a recording by id and wraps it into recording playback params together with the caller's
 * start position, autoplay flag and cast flag.
 */
package com.lanvonex.core.model.watchintent.usecase

import com.lanvonex.core.model.RecordingInfo
import com.lanvonex.core.model.watchintent.RecordingWatchIntentParams
import com.lanvonex.core.tracking.Tracking
import io.reactivex.Single
import recording2.RecordingFetcher

class GetRecordingWatchIntentUseCase(val repository: RecordingFetcher) {

    /**
     * A failed lookup surfaces as the Single's error, and no fallback is applied. Tracking is
     * always CAST_CONNECT.
     */
    fun execute(params: GetRecordingWatchIntentParams): Single<RecordingWatchIntentParams> = with(params) {
        repository.getRecording(id)
            .map { recordingInfo: RecordingInfo ->
                RecordingWatchIntentParams(
                    recordingInfo = recordingInfo,
                    startPositionAfterPadding = startPositionAfterPadding,
                    playWhenReady = playWhenReady,
                    trackingObject = Tracking.PlaybackEvents.CAST_CONNECT,
                    isCastConnect = isCastConnect
                )
            }
    }
}
