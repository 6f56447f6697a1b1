/*
 * Creates one LatencyMeasurer per tracking info, and every measurer it creates shares this
 * factory's single OkHttpClient.
 */
package com.lanvonex.core.player

import com.lanvonex.core.model.WatchTrackingInfo
import okhttp3.OkHttpClient

class LatencyMeasurerFactory(private val httpClient: OkHttpClient) {
    fun createLatencyMeasurer(trackingInfo: WatchTrackingInfo): LatencyMeasurer {
        return LatencyMeasurer(httpClient, trackingInfo)
    }
}
