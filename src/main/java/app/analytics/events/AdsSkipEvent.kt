/*
 * Sends ADS_SKIP to the PA trackers with the csid, which is empty when null.
 */
package app.analytics.events

import tracking.TrackingEvent

class AdsSkipEvent(csid: String?) : TrackingEvent(
    eventName = "ADS_SKIP",
    trackers = TrackerRegistry.paTrackers,
    parameters = mutableMapOf("csid" to csid.orEmpty())
)
