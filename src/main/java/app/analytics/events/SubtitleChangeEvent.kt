package app.analytics.events

import analytics.TrackingEvent

class SubtitleChangeEvent(label: String) : TrackingEvent(
    name = "SUBTITLE_CHANGE",
    trackers = TrackerRegistry.paTrackers,
    params = mapOf("subtitle_option" to label)
)
