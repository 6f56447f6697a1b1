package app.analytics.events

import tracking.TrackingEvent

class SkipAdsDisplayEvent(csid: String?) : TrackingEvent(
    name = "SKIP_ADS_DISPLAY",
    trackers = TrackerRegistry.paTrackers,
    params = mutableMapOf("csid" to csid.orEmpty())
)
