/*
 * Wraps a channel id into live playback params straight away, without any lookup or validation.
 */
package com.lanvonex.core.model.watchintent.usecase

import com.lanvonex.core.model.watchintent.LiveWatchIntentParams
import com.lanvonex.core.tracking.Tracking
import io.reactivex.Single

class GetLiveWatchIntentUseCase() {

    /**
     * The id becomes cid as it is; tracking is fixed to CAST_CONNECT.
     */
    fun execute(params: GetLiveWatchIntentParams): Single<LiveWatchIntentParams> = Single.just(
        LiveWatchIntentParams(
            cid = params.id,
            trackingObject = Tracking.PlaybackEvents.CAST_CONNECT,
            isCastConnect = params.isCastConnect
        )
    )
}
