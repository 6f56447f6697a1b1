/*
 * Builds the AD_START event for the ad trackers, sending program, channel and ad identifiers, ad
 * type and ad index, each null argument sent as an empty string.
 */
package app.analytics.events

import tracking.TrackingEvent

class AdStartEvent(
    programId: String?,
    channelId: String?,
    adId: String?,
    adType: String?,
    adIndex: String?
) : TrackingEvent(
    eventName = "AD_START",
    trackers = TrackerRegistry.adTrackers,
    parameters = mapOf(
        "program_id" to programId.orEmpty(),
        "channel_id" to channelId.orEmpty(),
        "ad_id" to adId.orEmpty(),
        "ad_type" to adType.orEmpty(),
        "ad_index" to adIndex.orEmpty()
    )
)
