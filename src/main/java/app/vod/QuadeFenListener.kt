/*
 * Callback contract that receives a tracked QuadeFen with an optional title and container, plus a
 * Tracking.TrackingObject.
 */
package app.vod

import com.lanvonex.core.model.QuadeFen
import com.lanvonex.core.tracking.Tracking

interface QuadeFenListener {
    fun onSeriesTracked(
            quadeFen: QuadeFen,
            title: String?,
            container: String?,
            object_name: Tracking.TrackingObject)
}
