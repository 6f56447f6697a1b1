/*
 * Sends SKIP_ADS_DISPLAY to the PA trackers with the csid, which is empty when null.
 */
package app.analytics.events

import tracking.TrackingEvent

class SkipAdsDisplayEvent(csid: String?) : TrackingEvent(
    eventName = "SKIP_ADS_DISPLAY",
    trackers = TrackerRegistry.paTrackers,
    parameters = mutableMapOf("csid" to csid.orEmpty())
)
