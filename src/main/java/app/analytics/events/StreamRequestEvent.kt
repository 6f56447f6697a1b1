/*
 * Builds a "STREAM_REQUEST" tracking event for the trackers in TrackerRegistry.paTrackers. Its
 * parameter map is filled once at construction from how the user started the stream, plus an
 * optional category and index. The nested sealed class fixes the allowed interaction labels, and
 * fromValue maps a raw string back to one of them.
 */
package app.analytics.events

import tracking.TrackingEvent

class StreamRequestEvent(
    userInteraction: UserInteraction,
    contentCategory: String?,
    contentIndex: Int?
) : TrackingEvent(
    eventName = "STREAM_REQUEST",
    trackers = TrackerRegistry.paTrackers,
    parameters = mutableMapOf<String, String>().apply {
        /**
         * user_interaction is always present, while the other two keys are added only when their
         * argument is non-null, so consumers must handle their absence.
         */
        put("user_interaction", userInteraction.value)
        if (contentCategory != null) {
            put("content_category", contentCategory)
        }
        if (contentIndex != null) {
            // The map holds only strings, so the index is stored in decimal form; for example, 3
            // becomes "3".
            put("content_index", contentIndex.toString())
        }
    }
) {
    // Each object carries the exact label written into user_interaction, and labels must stay
    // distinct for fromValue to map each one back to its own object.
    sealed class UserInteraction(val value: String) {
        object DefaultInteraction : UserInteraction("default")
        object ZappingUpInteraction : UserInteraction("zapping up")
        object ZappingDownInteraction : UserInteraction("zapping down")
        object PreviousChannelInteraction : UserInteraction("previous channel")
        object NumberKeysInteraction : UserInteraction("number keys")
        object SwipeLeftInteraction : UserInteraction("swipe left")
        object SwipeRightInteraction : UserInteraction("swipe right")
        object RemoteCastInteraction : UserInteraction("remote cast")
        object DeeplinkInteraction : UserInteraction("deeplink")
        object AppStartInteraction : UserInteraction("app start")
        object RecordingRemovedInteraction : UserInteraction("recording removed")
        object VoiceCommandInteraction : UserInteraction("voice command")

        companion object {
            // Values without a match fall back to DefaultInteraction.
            fun fromValue(value: String?): UserInteraction {
                // Matching compares exact strings, so "Zapping Up" or null yields
                // DefaultInteraction; "default" has no branch of its own but reaches the same
                // result through else.
                return when (value) {
                    ZappingUpInteraction.value -> ZappingUpInteraction
                    ZappingDownInteraction.value -> ZappingDownInteraction
                    PreviousChannelInteraction.value -> PreviousChannelInteraction
                    NumberKeysInteraction.value -> NumberKeysInteraction
                    SwipeLeftInteraction.value -> SwipeLeftInteraction
                    SwipeRightInteraction.value -> SwipeRightInteraction
                    RemoteCastInteraction.value -> RemoteCastInteraction
                    DeeplinkInteraction.value -> DeeplinkInteraction
                    AppStartInteraction.value -> AppStartInteraction
                    RecordingRemovedInteraction.value -> RecordingRemovedInteraction
                    VoiceCommandInteraction.value -> VoiceCommandInteraction
                    else -> DefaultInteraction
                }
            }
        }
    }
}
