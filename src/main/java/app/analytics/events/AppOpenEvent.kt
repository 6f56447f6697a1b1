/*
 * A single shared APP_OPEN event for TrackerRegistry.paTrackers, passing no parameters.
 */
package app.analytics.events

import tracking.TrackingEvent

object AppOpenEvent : TrackingEvent(
    eventName = "APP_OPEN",
    trackers = TrackerRegistry.paTrackers
)
