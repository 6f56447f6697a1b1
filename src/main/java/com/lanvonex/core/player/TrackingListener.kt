/*
 * Callback contract for receiving a named tracking event together with its tracking object.
 */
package com.lanvonex.core.player

import com.lanvonex.core.tracking.Tracking

interface TrackingListener {
    fun onTrackingEvent(event: String, trackingObject: Tracking.TrackingObject)
}
