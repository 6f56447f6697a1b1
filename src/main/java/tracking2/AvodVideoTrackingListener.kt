/*
 * Defines a callback that receives an AvodVideo together with its Tracking.TrackingObject.
 */
package tracking2

import com.lanvonex.core.model.AvodVideo
import com.lanvonex.core.tracking.Tracking

interface AvodVideoTrackingListener {
    fun trackVideo(avodVideo: AvodVideo, trackingObject: Tracking.TrackingObject)
}
