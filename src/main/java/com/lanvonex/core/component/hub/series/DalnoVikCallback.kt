/*
 * Callback that passes a series recording request, with its seriesId, cid, force flag and tracking
 * object.
 */
package com.lanvonex.core.component.hub.series

import com.lanvonex.core.tracking.Tracking

interface DalnoVikCallback {

    fun onRecordingRequested(seriesId: Int, cid: String, forced: Boolean, trackingObject: Tracking.TrackingObject)
}
