/*
 * Sends one analytics event; it suspends, so callers must call it from a coroutine.
 */
package com.lanvonex.core.tracking.bridge.data

import analytics.AnalyticsEvent

interface BridgeTrackerRepository {

    suspend fun sendTrackingEvent(event: AnalyticsEvent)
}
