/*
 * Sends each tracking event as an HTTP request to the provider's base URL followed by the event's
 * own URL part. The call runs on the injected dispatcher, which is the IO dispatcher by default.
 * Any exception, such as a malformed URL or a network failure, stores the event in the local store
 * and logs it instead of reaching the caller.
 */
package com.lanvonex.core.tracking.bridge.data

import analytics.AnalyticsEvent
import app.data.ZapiUrlProvider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import logging.AppDispatchers
import logging.Logger
import okhttp3.OkHttpClient
import okhttp3.Request

class BridgeTrackerRepositoryImpl(
    private val okHttpClient: OkHttpClient,
    private val zapiUrlProvider: ZapiUrlProvider,
    private val localDataSource: BridgeEventStore,
    private val dispatcher: CoroutineDispatcher = AppDispatchers.io()
) : BridgeTrackerRepository {

    override suspend fun sendTrackingEvent(event: AnalyticsEvent) {
        withContext(dispatcher) {
            try {
                // Request.Builder defaults to GET; an invalid URL throws here and is caught below.
                val request = Request.Builder().url("${zapiUrlProvider.zapiHttpUrl}${event.buildUrl()}").build()
                // execute blocks until the response arrives, which is why it runs inside
                // withContext; the response is closed at once to release the connection.
                okHttpClient.newCall(request).execute().close()
            } catch (e: Exception) {
                // Keep the event locally when it could not be sent
                saveEventLocally(event)
                Logger.logError(TAG, "can't send the bridge tracking event: ${e.message}")
            }
        }
    }

    /**
     * Public, so callers can also store an event directly without trying to send it.
     */
    fun saveEventLocally(event: AnalyticsEvent) {
        localDataSource.store(event)
    }

    companion object {
        private const val TAG = "BridgeTrackerRepositoryImpl"
    }
}
