package app.analytics.events

import tracking.TrackingEvent

class SubtitleChangeEvent(label: String) : TrackingEvent(
    name = "SUBTITLE_CHANGE",
    trackers = TrackerRegistry.paTrackers,
    params = mapOf("subtitle_option" to label)
)
