/*
 * Uploads serialized playback telemetry events as a JSON POST from a WorkManager background job.
 * doWork first injects the HTTP client through Dagger, then reads the tracking URL and event
 * payload from the work input. It sends them synchronously and maps the outcome to a WorkManager
 * result. Missing input and unexpected exceptions end the work at once. ZapiException errors and
 * unsuccessful HTTP codes go through a bounded retry policy instead.
 */
package com.lanvonex.core.player.telemetry

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.base.ApplicationComponentProvider
import com.lanvonex.network_util.exceptions.ZapiException
import logging.Logger
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import playback.telemetry.DaggerTelemetryUploadWorkerComponent
import javax.inject.Inject

class TelemetryUploadWorker(context: Context, private val workerParameters: WorkerParameters) :
    Worker(context, workerParameters) {

    /**
     * Only the inject call at the top of doWork sets this, so sendTelemetry must not run before
     * that call.
     */
    @Inject
    lateinit var httpClient: OkHttpClient

    private val jsonMediaType = "application/json; charset=utf-8".toMediaType()
    private val tag = TelemetryUploadWorker::class.java.simpleName

    /**
     * WorkManager counts attempts from 0, so counts 0 through 3 request a retry and the run with
     * count 4 fails for good.
     */
    private fun failureOrRetry(): Result {
        return if (workerParameters.runAttemptCount > 3) {
            Logger.logError(tag, "Telemetry data couldn't be sent.")
            Result.failure()
        } else {
            Logger.logWarning(tag, "Telemetry data not sent. Retrying... ")
            Result.retry()
        }
    }

    /**
     * Blocks the worker thread until the server answers, and the caller owns the returned Response
     * and must close it.
     */
    private fun sendTelemetry(eventsData: String, trackingUrl: String): Response {
        Logger.logDebug(tag, "sending telemetry data: $eventsData")
        val body = eventsData.toRequestBody(jsonMediaType)
        val request = Request.Builder()
            .url(trackingUrl)
            .post(body)
            .build()
        return httpClient.newCall(request).execute()
    }

    override fun doWork(): Result {
        DaggerTelemetryUploadWorkerComponent.builder()
            .setApplicationComponent(
                (applicationContext as ApplicationComponentProvider).component
            )
            .build()
            .inject(this)

        // Both values come from the work request's input Data, and a missing or empty one fails
        // without retry because a rerun would see the same input.
        val trackingUrl = inputData.getString("tracking_url")
        val eventsData = inputData.getString("events_data_serialized")
        if (trackingUrl.isNullOrEmpty() || eventsData.isNullOrEmpty()) {
            Logger.logError(tag, "Telemetry data not sent: trackingUrl or eventsData empty")
            return Result.failure()
        }

        val response: Response
        try {
            response = sendTelemetry(eventsData, trackingUrl)
        } catch (e: ZapiException) {
            Logger.logWarning(
                tag,
                "Error sending playback telemetry data. HttpCode: ${e.httpStatus}"
            )
            return failureOrRetry()
        } catch (e: Exception) {
            Logger.logExceptionWithMessage(
                tag,
                "Telemetry data not sent. Error: ${e.message}",
                e
            )
            return Result.failure()
        }

        // The response is closed on this path too, so the connection is released before a retry is
        // scheduled.
        if (!response.isSuccessful) {
            Logger.logWarning(
                tag,
                "Error sending playback telemetry data. HttpCode: ${response.code}"
            )
            response.close()
            return failureOrRetry()
        }

        Logger.logInfo(
            tag,
            "Telemetry data sent successfully. Code: ${response.code}" +
                "x-trace-id: ${response.headers["x-trace-id"]}"
        )
        // The body is never read, so closing here is what frees the connection on success.
        response.close()
        return Result.success()
    }
}
