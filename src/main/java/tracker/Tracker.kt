package tracker

import tracking.TrackingEvent

/**
 * One destination of tracking events (e.g. an analytics backend); the [tracking.ZTracker] facade
 * hands it every event that lists its type, or every event when the event lists none.
 */
interface Tracker {
    fun track(event: TrackingEvent)
}
