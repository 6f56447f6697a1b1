package app.analytics.events

import tracking.TrackingEvent

object AppLogoutEvent : TrackingEvent(
    name = "APP_LOGOUT",
    trackers = TrackerRegistry.paTrackers
)
