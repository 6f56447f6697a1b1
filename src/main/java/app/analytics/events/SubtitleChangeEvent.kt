/*
 * Sends SUBTITLE_CHANGE to the PA trackers with the given label as subtitle_option.
 */
package app.analytics.events

import tracking.TrackingEvent

class SubtitleChangeEvent(label: String) : TrackingEvent(
    eventName = "SUBTITLE_CHANGE",
    trackers = TrackerRegistry.paTrackers,
    parameters = mapOf("subtitle_option" to label)
)
