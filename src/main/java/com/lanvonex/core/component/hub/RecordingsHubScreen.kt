/*
 * Hub screen for recordings, tracked as HUB_TYPE_RECORDINGS, with RecordingsEmptyState.RECORDINGS
 * and 1 passed to Hub.
 */
package com.lanvonex.core.component.hub

import com.lanvonex.core.tracking.Tracking
import app.recordings.RecordingsEmptyState

class RecordingsHubScreen(
    pageId: String,
    title: String,
) : Hub(pageId, Tracking.Screen.HUB_TYPE_RECORDINGS, RecordingsEmptyState.RECORDINGS, 1, title = title)
