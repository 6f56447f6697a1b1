/*
 * Tracker that discards every event; the factory returns it when tracking is disabled.
 */
package tracking

import tracking.TrackingEvent
import tracking.ZTracker

internal object NoOpTracker : ZTracker {
    override fun track(event: TrackingEvent) = Unit
}
