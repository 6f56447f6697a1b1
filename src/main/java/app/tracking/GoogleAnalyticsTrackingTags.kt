/*
 * Holds GoogleAnalyticsTracking's simple class name, evaluated once when the object initialises.
 */
package app.tracking

import com.lanvonex.core.tracking.GoogleAnalyticsTracking

object GoogleAnalyticsTrackingTags {
    val tag= GoogleAnalyticsTracking::class.java.simpleName
}
