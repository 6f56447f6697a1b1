/*
 * Builds an AD_REQUEST event for TrackerRegistry.adTrackers from ad and program fields, with an
 * optional request length.
 */
package app.analytics.events

import tracking.TrackingEvent

class AdRequestEvent(
    programId: String?,
    channelId: String?,
    adId: String?,
    adType: String?,
    adRequestLength: String? = null
) : TrackingEvent(
    eventName = "AD_REQUEST",
    trackers = TrackerRegistry.adTrackers,
    parameters = mutableMapOf(
        "program_id" to programId.orEmpty(),
        "channel_id" to channelId.orEmpty(),
        "ad_id" to adId.orEmpty(),
        "ad_type" to adType.orEmpty()
    ).apply {
        /**
         * ad_request_length is added only when non-null, so the default gives four keys, each null
         * value sent as "".
         */
        adRequestLength?.let { put("ad_request_length", it) }
    }
)
