package app.teaser.model

import com.lanvonex.core.tracking.Tracking

/**
 * Get tracking object by index.
 */
interface TrackingObjectByIndex {
    /**
     * Gets the tracking object.
     *
     * @param index the index
     * @return the tracking object
     */
    fun getTrackingObject(index: Int): Tracking.TrackingObject
}
