/*
 * Models NAVIGATION_VIEW_OPEN events for TrackerRegistry.paTrackers, with user_interaction fixed
 * by each singleton subclass.
 */
package app.analytics.events

import tracking.TrackingEvent

sealed class NavigationViewOpenEvent(
    userInteraction: String = "default"
) : TrackingEvent(
    eventName = "NAVIGATION_VIEW_OPEN",
    trackers = TrackerRegistry.paTrackers,
    parameters = mapOf(
        "user_interaction" to userInteraction
    )
) {
    object SwipeNavigationOpenEvent : NavigationViewOpenEvent(
        userInteraction = "swipe"
    )

    /**
     * Uses the constructor default, so it sends user_interaction "default".
     */
    object DefaultNavigationOpenEvent : NavigationViewOpenEvent()
}
