/*
 * One shared APP_LOGOUT event sent to the PA trackers, passing no parameters.
 */
package app.analytics.events

import tracking.TrackingEvent

object AppLogoutEvent : TrackingEvent(
    eventName = "APP_LOGOUT",
    trackers = TrackerRegistry.paTrackers
)
