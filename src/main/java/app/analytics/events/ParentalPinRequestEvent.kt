/*
 * A single shared PARENTAL_PIN_REQUEST event for TrackerRegistry.paTrackers, passing no
 * parameters.
 */
package app.analytics.events

import tracking.TrackingEvent

object ParentalPinRequestEvent : TrackingEvent(
    eventName = "PARENTAL_PIN_REQUEST",
    trackers = TrackerRegistry.paTrackers
)
