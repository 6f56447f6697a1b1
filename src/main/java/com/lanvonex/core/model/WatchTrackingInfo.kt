/*
 * Holds tracking settings that Gson fills from the JSON keys named in SerializedName, made
 * Parcelable by Parcelize so it can travel in a Bundle or Intent.
 */
package com.lanvonex.core.model

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class WatchTrackingInfo(
        @SerializedName("event_pixel") val eventPixel: String,
        @SerializedName("cast_event_pixel") val castEventPixel: String?,
        @SerializedName("latency_measurement_interval") val latencyMeasurementIntervalSec: Int,
        @SerializedName("temp_telemetry_url") val telemetryUrl: String?,
        @SerializedName("temp_telemetry_enabled") val telemetryEnabled: Boolean?,
) : Parcelable
