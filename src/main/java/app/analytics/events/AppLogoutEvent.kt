package app.analytics.events

import analytics.TrackingEvent

object AppLogoutEvent : TrackingEvent(
    name = "APP_LOGOUT",
    trackers = TrackerRegistry.paTrackers
)
