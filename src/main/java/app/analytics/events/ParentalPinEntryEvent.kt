/*
 * Models PARENTAL_PIN_ENTRY outcomes for TrackerRegistry.paTrackers as two parameter-free
 * singletons.
 */
package app.analytics.events

import tracking.TrackingEvent

sealed class ParentalPinEntryEvent(
    pinSuccess: String,
    pinError: String? = null
) : TrackingEvent(
    eventName = "PARENTAL_PIN_ENTRY",
    trackers = TrackerRegistry.paTrackers,
    parameters = mutableMapOf(
        "pin_success" to pinSuccess
    ).apply {
        /**
         * pin_error is added only when non-null, so a success sends one key and a wrong PIN sends
         * two.
         */
        pinError?.let { put("pin_error", it) }
    }
) {
    object ParentalPinSuccessEvent : ParentalPinEntryEvent(
        pinSuccess = "1"
    )

    object ParentalPinWrongEvent : ParentalPinEntryEvent(
        pinSuccess = "0",
        pinError = "PIN_WRONG"
    )
}
