/*
 * Builds an AD_COMPLETE event for TrackerRegistry.adTrackers from six nullable ad and program
 * fields.
 */
package app.analytics.events

import tracking.TrackingEvent

/**
 * All six keys are always sent; a null argument becomes an empty string instead of dropping its
 * key.
 */
class AdCompleteEvent(
    programId: String?,
    channelId: String?,
    adId: String?,
    adType: String?,
    adIndex: String?,
    assetLength: String?
) : TrackingEvent(
    eventName = "AD_COMPLETE",
    trackers = TrackerRegistry.adTrackers,
    parameters = mapOf(
        "program_id" to (programId ?: ""),
        "channel_id" to (channelId ?: ""),
        "ad_id" to (adId ?: ""),
        "ad_type" to (adType ?: ""),
        "ad_index" to (adIndex ?: ""),
        "asset_length" to (assetLength ?: "")
    )
)
