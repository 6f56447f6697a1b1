/*
 * Callback contract for reporting a VOD movie together with its tracking object.
 */
package vod2

import com.lanvonex.core.model.VodMovie
import com.lanvonex.core.tracking.Tracking

interface VodTrackingListener {
    fun trackMovie(movie: VodMovie, trackingObject: Tracking.TrackingObject)
}
