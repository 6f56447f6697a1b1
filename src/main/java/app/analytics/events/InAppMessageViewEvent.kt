/*
 * Models IN_APP_MESSAGE_VIEW events for TrackerRegistry.paTrackers; each subclass fixes
 * interaction_type and the caller passes the message code.
 */
package app.analytics.events

import tracking.TrackingEvent

sealed class InAppMessageViewEvent(
    messageCode: String,
    interactionType: String
) : TrackingEvent(
    eventName = "IN_APP_MESSAGE_VIEW",
    trackers = TrackerRegistry.paTrackers,
    parameters = mapOf(
        "message_code" to messageCode,
        "interaction_type" to interactionType
    )
) {
    /**
     * Sends interaction_type "Dismissed", while InAppMessageActionedEvent below sends "Actioned".
     */
    class InAppMessageDismissedEvent(messageCode: String) : InAppMessageViewEvent(
        messageCode = messageCode,
        interactionType = "Dismissed"
    )

    class InAppMessageActionedEvent(messageCode: String) : InAppMessageViewEvent(
        messageCode = messageCode,
        interactionType = "Actioned"
    )
}
