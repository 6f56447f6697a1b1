/*
 * Holds at most one buffered event (first, second and event id) and sends it through
 * TrackingDispatcher on flush, then clears it.
 */
package app.tracking

import com.lanvonex.core.tracking.Tracking.TrackingObject

class PendingTracking (private val trackingHelper: TrackingDispatcher){
    private var pendingFirst: TrackingObject? = null
    private var pendingSecond: TrackingObject? = null
    private var pendingEventId: String? = null

    private fun hasPending() = pendingEventId != null || pendingFirst != null || pendingSecond != null

    fun flush() {
        if (hasPending()) {
            // The argument order matters: pendingSecond goes in as userEvent, pendingFirst as
            // playbackEvent and the event id as action, while hitEvent and label stay null.
            trackingHelper.trackEventWithoutMap(
                null, null, pendingSecond, pendingFirst, pendingEventId
            )

            // Reset tracking value.
            pendingEventId = null
            pendingFirst = null
            pendingSecond = null
        }
    }
}
