package com.lanvonex.core.tracking.bridge.data

import analytics.AnalyticsEvent

class InMemoryBridgeEventStore : BridgeEventStore {
    // Keeps only the latest event per event type
    private val events = HashMap<String, AnalyticsEvent>()

    override fun store(event: AnalyticsEvent) {
        events[event.eventType] = event
    }
}
