package app.analytics.events

import tracking.TrackingEvent

class AdsSkipEvent(csid: String?) : TrackingEvent(
    name = "ADS_SKIP",
    trackers = TrackerRegistry.paTrackers,
    params = mutableMapOf("csid" to csid.orEmpty())
)
