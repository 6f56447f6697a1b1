package app.analytics.events

import tracking.TrackingEvent

/**
 * Changes of the youth protection PIN input that are worth tracking: the input got locked after
 * too many wrong attempts, or fewer attempts are left than before.
 */
sealed class PinEvent(
    pinState: String
) : TrackingEvent(
    eventName = "PIN_STATE",
    trackers = TrackerRegistry.paTrackers,
    parameters = mapOf("pin_state" to pinState)
) {
    object PinLocked : PinEvent(
        pinState = "locked"
    )

    object PinProgressDecreased : PinEvent(
        pinState = "attempts_decreased"
    )
}
