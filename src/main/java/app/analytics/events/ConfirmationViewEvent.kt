/*
 * Models CONFIRMATION_VIEW events for TrackerRegistry.paTrackers, with each subclass fixing
 * confirmation_response and the caller supplying only content.
 */
package app.analytics.events

import tracking.TrackingEvent

sealed class ConfirmationViewEvent(content: String, confirmationResponse: String) :
    TrackingEvent(
        eventName = "CONFIRMATION_VIEW",
        trackers = TrackerRegistry.paTrackers,
        parameters = mapOf(
            "content" to content,
            "confirmation_response" to confirmationResponse
        )
    ) {

    /**
     * Only this subclass sends "1"; declined, cancelled and dismissed all send "0", so that
     * parameter alone does not tell those three apart.
     */
    class ConfirmationConfirmedEvent(content: String) : ConfirmationViewEvent(content, "1")

    class ConfirmationDeclinedEvent(content: String) : ConfirmationViewEvent(content, "0")

    class ConfirmationCancelledEvent(content: String) : ConfirmationViewEvent(content, "0")

    class ConfirmationDismissedEvent(content: String) : ConfirmationViewEvent(content, "0")
}
