/*
 * Builds a FAST_FORWARD event for TrackerRegistry.adTrackers with program_id and channel_id, each
 * null sent as "".
 */
package app.analytics.events

import tracking.TrackingEvent

class FastForwardEvent(
    programId: String?,
    channelId: String?
) : TrackingEvent(
    eventName = "FAST_FORWARD",
    trackers = TrackerRegistry.adTrackers,
    parameters = mapOf(
        "program_id" to (programId ?: ""),
        "channel_id" to (channelId ?: "")
    )
)
