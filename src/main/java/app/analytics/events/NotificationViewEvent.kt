/*
 * Reports a NOTIFICATION_VIEW event to TrackerRegistry.paTrackers, with the caller's text sent as
 * content.
 */
package app.analytics.events

import tracking.TrackingEvent

class NotificationViewEvent(
    content: String
) : TrackingEvent(
    eventName = "NOTIFICATION_VIEW",
    trackers = TrackerRegistry.paTrackers,
    parameters = mapOf(
        "content" to content
    )
)
