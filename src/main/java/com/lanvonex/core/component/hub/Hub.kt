package com.lanvonex.core.component.hub

import com.lanvonex.core.tracking.Tracking
import app.recordings.RecordingsEmptyState

/**
 * Different hubs of the app.
 *
 * @property pageId The public id of the page.
 * @property trackingObject The tracking object.
 */
sealed class Hub protected constructor(
    val pageId: String,
    val trackingObject: Tracking.TrackingObject,
    internal val emptyStateConfiguration: RecordingsEmptyState?,
    val type: Int,
    val title: String,
) {

    companion object {
        fun create(hubType: Int, pageId: String, title: String): Hub {
            return when (hubType) {
                0 -> HighlightsHub(pageId, title)
                1 -> RecordingsHubScreen(pageId, title)
                2 -> HubScreen(pageId, title)
                3 -> VodHubScreen(pageId, title)
                4 -> StartPageHubScreen(pageId, title)
                else -> throw IllegalStateException("Unknown hub type")
            }
        }
    }
}
