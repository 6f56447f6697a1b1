/*
 * Sends each tracking event to the configured trackers and logs the outcome. Startable trackers
 * are started once, at construction. When an event names no tracker types, track sends it to every
 * tracker. Otherwise it sends the event only to the trackers that hasAssignableTracker matches for
 * those types.
 */
package tracking

import kotlinx.coroutines.CoroutineDispatcher
import tracking.util.TrackerSink
import tracking.util.hasAssignableTracker
import tracker.StartableTracker
import tracker.Tracker
import tracking.TrackingEvent
import tracking.ZTracker

internal class CompositeTracker(
    private val trackers: List<Tracker>,
    private val logger: TrackerSink,
    dispatcher: CoroutineDispatcher
) : ZTracker {

    init {
        trackers.filterIsInstance<StartableTracker>().forEach {
            it.start()
        }
        logger.write("ZTrackerImpl[init] initialized all trackers")
    }

    override fun track(event: TrackingEvent) {
        // An empty trackerTypes list means all trackers. For any other list, takeIf yields null,
        // which triggers the filtered lookup below.
        var eventTrackers: List<Tracker>? =
            trackers.takeIf {
                event.trackerTypes.isEmpty()
            }

        if (eventTrackers == null) {
            eventTrackers =
                trackers.filter { hasAssignableTracker(event.trackerTypes, it::class) }
        }

        if (eventTrackers.isNotEmpty()) {
            eventTrackers.forEach { it.track(event) }
            logger.write(
                "ZTrackerImpl[log] logged $event"
            )
        } else {
            // An event whose types match no tracker is not delivered to any tracker; it is only
            // logged.
            logger.write(
                "ZTrackerImpl[log] can't find any tracker to log $event" +
                    ", check your event configuration or trackers list"
            )
        }
    }
}
