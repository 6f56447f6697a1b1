/*
 * Loads program info by id from the EPG data source and builds replay params with the caller's
 * position and flags. Unlike the other use cases, it also allows a replay ad.
 */
package com.lanvonex.core.model.watchintent.usecase

import com.lanvonex.core.epg.ZapiEpgDataSource
import com.lanvonex.core.model.ProgramInfo
import com.lanvonex.core.model.watchintent.ReplayWatchIntentParams
import com.lanvonex.core.tracking.Tracking
import io.reactivex.Single

class GetReplayWatchIntentUseCase(private val zapiEpgDataSource: ZapiEpgDataSource) {

    /**
     * skipConfirmation is not a constructor argument, so apply sets it to true after construction.
     * Lookup errors pass through unchanged.
     */
    fun execute(params: GetReplayWatchIntentParams): Single<ReplayWatchIntentParams> = with(params) {
        zapiEpgDataSource.getProgramInfo(id)
            .map { programInfo: ProgramInfo ->
                ReplayWatchIntentParams(
                    programInfo = programInfo,
                    startPositionAfterPadding = startPositionAfterPadding,
                    playWhenReady = playWhenReady,
                    trackingObject = Tracking.PlaybackEvents.CAST_CONNECT,
                    isCastConnect = isCastConnect,
                    allowReplayAd = true
                ).apply { skipConfirmation = true }
            }
    }
}
