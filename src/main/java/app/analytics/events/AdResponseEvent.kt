/*
 * Builds an AD_RESPONSE event for TrackerRegistry.adTrackers with four fixed keys plus up to three
 * optional ones.
 */
package app.analytics.events

import tracking.TrackingEvent

class AdResponseEvent(
    programId: String?,
    channelId: String?,
    adId: String?,
    adType: String?,
    adResponseLength: String? = null,
    adCount: String? = null,
    responseError: String? = null
) : TrackingEvent(
    eventName = "AD_RESPONSE",
    trackers = TrackerRegistry.adTrackers,
    parameters = mutableMapOf<String, String>().apply {
        /**
         * These four keys are always present, with null arguments written as empty strings.
         */
        put("program_id", programId.orEmpty())
        put("channel_id", channelId.orEmpty())
        put("ad_id", adId.orEmpty())
        put("ad_type", adType.orEmpty())
        /**
         * Optional fields are put only when non-null; adCount "3" with no length or error gives
         * five keys.
         */
        adResponseLength?.let { put("ad_response_length", it) }
        adCount?.let { put("ad_count", it) }
        responseError?.let { put("response_error", it) }
    }
)
