package app.teaser.model

import com.lanvonex.core.tracking.ScreenLayout
import com.lanvonex.core.tracking.Tracking

/**
 * Tracking object factory.
 */
interface TrackingObjectFactory {
    /**
     * Create tracking object.
     *
     * @param name        the name
     * @param screenLayout the screen layout
     * @return the tracking object
     */
    fun createTrackingObject(
        name: String,
        screenLayout: ScreenLayout,
    ): Tracking.TrackingObject

    /**
     * Create indexed tracking object.
     *
     * @param index the index
     * @param name  the name
     * @param screenLayout the screen layout
     * @return the tracking object
     */
    fun createIndexedTrackingObject(
        index: Int,
        name: String,
        screenLayout: ScreenLayout,
    ): Tracking.TrackingObject
}
