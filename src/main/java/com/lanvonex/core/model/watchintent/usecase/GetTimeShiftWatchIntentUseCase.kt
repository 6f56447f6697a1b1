/*
 * Maps the timeshift input one to one onto timeshift playback params and adds the fixed
 * CAST_CONNECT tracking.
 */
package com.lanvonex.core.model.watchintent.usecase

import com.lanvonex.core.model.watchintent.TimeshiftWatchIntentParams
import com.lanvonex.core.tracking.Tracking

class GetTimeShiftWatchIntentUseCase {

    /**
     * Returns the params directly rather than as a Single, because nothing is fetched.
     */
    fun execute(params: GetTimeShiftWatchIntentParams): TimeshiftWatchIntentParams = with(params) {
        TimeshiftWatchIntentParams(
            cid = cid,
            startPositionInMs = startPositionInMs,
            timeshiftRegisteredAtTimeInSecs = timeshiftRegisteredAtTimeInSecs,
            playWhenReady = playWhenReady,
            trackingObject = Tracking.PlaybackEvents.CAST_CONNECT,
            isCastConnect = isCastConnect
        )
    }
}
