/*
 * Single-method callback, usable as a lambda, that reports a tracking event at a playback
 * position.
 */
package com.lanvonex.core.player

import com.lanvonex.core.tracking.Tracking

fun interface TrackingEventListener {
    fun onTrackingEvent(positionTimeStampMillis: Long, trackEvent: String, trackingObject: Tracking.TrackingObject)
}
