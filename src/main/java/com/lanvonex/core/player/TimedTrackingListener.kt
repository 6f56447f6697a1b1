/*
 * Callback contract for receiving a tracking object along with a time in milliseconds.
 */
package com.lanvonex.core.player

import com.lanvonex.core.tracking.Tracking

interface TimedTrackingListener {
    fun onTimedTrackingEvent(timeMs: Long, trackingObject: Tracking.TrackingObject)
}
