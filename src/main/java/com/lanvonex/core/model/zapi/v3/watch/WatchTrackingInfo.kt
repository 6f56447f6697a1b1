/*
 * Holds the nullable tracking settings nested in a watch response: two pixel strings and a latency
 * interval.
 */
package com.lanvonex.core.model.zapi.v3.watch

import com.google.gson.annotations.SerializedName

data class WatchTrackingInfo(
    @SerializedName("event_pixel")
    val eventPixel: String?,
    @SerializedName("cast_event_pixel")
    val castEventPixel: String?,
    @SerializedName("latency_measurement_interval")
    val latencyMeasurementInterval: Int?
)
