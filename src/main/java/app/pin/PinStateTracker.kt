/*
 * Sends at most one analytics event per state transition through ZTracker. Leaving an attempts
 * state counts as a lock, and staying in attempts with a lower maximum counts as decreased
 * progress. Other transitions send nothing.
 */
package app.pin

import app.analytics.events.PinEvent
import tracking.ZTracker

class PinStateTracker(
    private val zTracker: ZTracker,
) {

    fun trackTransition(params: StateTransition) {
        when {
            isLockTransition(params) -> zTracker.track(PinEvent.PinLocked)
            hasProgressDecreased(params) -> zTracker.track(PinEvent.PinProgressDecreased)
        }
    }

    private fun isLockTransition(params: StateTransition) = with(params) {
        // The lock case covers only a move from an attempts state to Initial or to an offset
        // state.
        oldState is AttemptsWatchState && newState is Initial ||
            oldState is AttemptsWatchState && newState is OffsetWatchState
    }

    private fun hasProgressDecreased(params: StateTransition) = with(params) {
        // Only maxAttempts is compared. For example, max 5 to 3 reports, while attemptsLeft 3 to 2
        // with max 5 unchanged reports nothing.
        oldState is AttemptsWatchState && newState is AttemptsWatchState &&
            oldState.maxAttempts > newState.maxAttempts
    }

    class StateTransition(val oldState: PinInputState, val newState: PinInputState)
}
