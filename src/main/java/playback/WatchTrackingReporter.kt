/*
 * Turns one watch-tracking record into a stream-request event and sends it to the tracker. The
 * teaser collection id becomes the content category and the teaser index becomes the content
 * index.
 */
package playback

import app.analytics.events.StreamRequestEvent
import com.lanvonex.core.tracking.model.WatchTrackingData
import tracking.ZTracker

class WatchTrackingReporter(private val zTracker: ZTracker) {

    fun report(watchTrackingData: WatchTrackingData) {
        zTracker.track(
            StreamRequestEvent(
                userInteraction = watchTrackingData.userInteraction,
                contentCategory = watchTrackingData.teaserCollectionId,
                contentIndex = watchTrackingData.teaserIndex
            )
        )
    }
}
