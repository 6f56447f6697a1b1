/*
 * Records timestamps and playback stats for one watch session and, once content starts playing,
 * reports them as query parameters on a tracking pixel URL. onWatchRequested must come first,
 * since it replaces the shared Metrics object with a fresh one stamped with the trigger time; the
 * other callbacks fill in fields of that object. The report is built and enqueued on OkHttp only
 * from onContentStarted, and its outcome is only logged.
 */
package com.lanvonex.core.player

import com.lanvonex.core.model.WatchTrackingInfo
import logging.Logger
import okhttp3.Call
import okhttp3.Callback
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import app.toast.SystemClock2
import java.io.IOException
import kotlin.math.max

/**
 * Collects timing metrics to send to analytics server.
 */
class StreamStartupTimeReporter(
    private val httpClient: OkHttpClient,
    private val timeProvider: SystemClock2
) {

    private val tag = StreamStartupTimeReporter::class.java.simpleName

    /**
     * Replaced for each session; a timestamp field left at zero means that event has not happened
     * yet.
     */
    private var metrics = Metrics()

    private data class Metrics(
        val triggeredTime: Long = 0,
        var eventPixelUrl: String? = null,
        var urlReceivedTimeMs: Long = 0,
        var adsExpected: Boolean = false,
        var adsStartedTimeMs: Long = 0,
        var contentStartedTimeMs: Long = 0,
        var bitrateKbps: Int = 0,
        var bufferedDurationMs: Long = 0L
    )

    fun onAdsExpected() {
        metrics.adsExpected = true
        Logger.logDebug(tag, "Ads expected")
    }

    fun onAdsStarted() {
        // Keeps only the first ad start; repeated calls leave the recorded time unchanged.
        if (metrics.adsStartedTimeMs != 0L) {
            return
        }
        metrics.adsStartedTimeMs = timeProvider.nowMillis()
        Logger.logDebug(tag, "Ads started: ${metrics.adsStartedTimeMs}")
    }

    fun onContentStarted() {
        // This guard means the report is sent at most once per session, until onWatchRequested
        // resets the metrics.
        if (metrics.contentStartedTimeMs != 0L) {
            return
        }
        metrics.contentStartedTimeMs = timeProvider.nowMillis()
        // If ads were expected but never started, the ad start is set to the content start, so the
        // reported ad phase has zero length.
        if (metrics.adsExpected && metrics.adsStartedTimeMs == 0L) {
            metrics.adsStartedTimeMs = metrics.contentStartedTimeMs
        }
        sendStartupData()
    }

    fun onContentReady(bitrateBps: Int, bufferMs: Long) {
        // Negative bitrates clamp to 0 and integer division truncates, so 2,499,999 bps becomes
        // 2499 kbps.
        metrics.bitrateKbps = max(0, bitrateBps) / 1000
        metrics.bufferedDurationMs = bufferMs
        Logger.logDebug(tag, "Content ready: bitrateBps=$bitrateBps bufferMs=$bufferMs")
    }

    fun onWatchRequested() {
        metrics = Metrics(triggeredTime = timeProvider.nowMillis())
        Logger.logDebug(tag, "Watch requested: ${metrics.triggeredTime}")
    }

    fun onWatchReceived(info: WatchTrackingInfo?) {
        metrics.urlReceivedTimeMs = timeProvider.nowMillis()
        // A null info or missing pixel leaves the URL null, which later suppresses the report.
        metrics.eventPixelUrl = info?.eventPixel
        Logger.logDebug(tag, "Watch received: ${metrics.urlReceivedTimeMs}")
    }

    /**
     * Returns null when no pixel URL was received or it does not parse as an HTTP(S) URL;
     * otherwise the existing query is kept and the metrics are appended.
     */
    private fun buildRequest(): HttpUrl? = metrics.eventPixelUrl
        ?.toHttpUrlOrNull()
        ?.newBuilder()
        ?.run {
            addQueryParameter("event_type", "STREAM_STARTUP")
            addQueryParameter("triggered_ts", metrics.triggeredTime.toString())
            addQueryParameter("url_received_ts", metrics.urlReceivedTimeMs.toString())
            addQueryParameter("ads_started_ts", metrics.adsStartedTimeMs.toString())
            addQueryParameter("content_started_ts", metrics.contentStartedTimeMs.toString())
            addQueryParameter("bitrate", metrics.bitrateKbps.toString())
            addQueryParameter("buffered_duration", metrics.bufferedDurationMs.toString())
            build()
        }

    private fun sendStartupData() {
        val url = buildRequest() ?: return
        val request = Request.Builder()
            .url(url)
            .build()
        Logger.logInfo(tag, "Sending stream startup data: ${request.url}")
        httpClient.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                Logger.logInfo(tag, "Sending stream startup data failed: $e")
            }

            override fun onResponse(call: Call, response: Response) {
                if (response.isSuccessful) {
                    Logger.logInfo(tag, "Stream startup data sent: ${call.request()?.url}")
                } else {
                    Logger.logInfo(tag, "Sending stream startup data unsuccessful: ${response.message}")
                }
                // The body is never read, so closing here releases the connection.
                response.close()
            }
        })
    }
}
