/*
 * Keeps analytics events locally; the repository falls back to it when sending fails.
 */
package com.lanvonex.core.tracking.bridge.data

import analytics.AnalyticsEvent

interface BridgeEventStore {

    fun store(event: AnalyticsEvent)
}
