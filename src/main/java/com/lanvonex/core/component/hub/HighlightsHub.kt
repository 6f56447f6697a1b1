package com.lanvonex.core.component.hub

import com.lanvonex.core.tracking.Tracking

/**
 * Screen to show a highlights page of the app.
 */
class HighlightsHub(pageId: String, title: String) : Hub(pageId, Tracking.Screen.HIGHLIGHTS, null, 0, title)
