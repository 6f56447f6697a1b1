package app.tracker

import com.lanvonex.ztracker.zolagus.pa.PaTrackerConfigurer
import tracking.TrackingEvent

// Used when tracking is disabled: every event is dropped.
object DisabledTracker : PaTrackerConfigurer {
    override fun track(zEvent: TrackingEvent) {}
}
