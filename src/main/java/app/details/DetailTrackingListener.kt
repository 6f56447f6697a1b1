/*
 * Declares callbacks that report an AVOD video, or a broadcast by program id and channel cid, with
 * a tracking object.
 */
package app.details

import com.lanvonex.core.model.AvodVideo
import com.lanvonex.core.tracking.Tracking

interface DetailTrackingListener {
    fun trackAvod(avodVideo: AvodVideo, trackingObject: Tracking.TrackingObject)
    fun trackBroadcast(
        programId: Long,
        channelCid: String,
        trackingObject: Tracking.TrackingObject
    )
}
