/*
 * Builds recording playback params, passing each argument through unchanged.
 */
package com.lanvonex.core.model.watchintent

import com.lanvonex.core.model.RecordingInfo
import com.lanvonex.core.tracking.Tracking

class WatchIntentParamsFactory {
    /**
     * playWhenReady comes after a parameter with a default, so a caller that skips the position
     * must pass playWhenReady by name; the default of -1 is passed on as it is.
     */
    fun createRecordings(
        recordingInfo: RecordingInfo,
        trackingObject: Tracking.TrackingObject?,
        startPositionAfterPadding: Long = -1,
        playWhenReady: Boolean
    ): RecordingWatchIntentParams = RecordingWatchIntentParams(recordingInfo, trackingObject, startPositionAfterPadding, playWhenReady)
}
