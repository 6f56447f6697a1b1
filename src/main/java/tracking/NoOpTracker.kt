package tracking

import ztracker.TrackingEvent
import ztracker.ZTracker

internal object NoOpTracker : ZTracker {
    override fun track(event: TrackingEvent) = Unit
}
