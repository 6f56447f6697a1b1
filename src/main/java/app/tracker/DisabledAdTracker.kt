package app.tracker

import com.lanvonex.ztracker.zolagus.ad.TeldaBexTracker
import tracking.TrackingEvent
import tracking.util.TrackerSink

// Used when the ad tracker is disabled: every event is dropped.
class DisabledAdTracker(private val logger: TrackerSink) : TeldaBexTracker {
    override fun track(event: TrackingEvent) {
        logger.write("TeldaBexTracker is disabled, dropped ${event.type} event")
    }
}
