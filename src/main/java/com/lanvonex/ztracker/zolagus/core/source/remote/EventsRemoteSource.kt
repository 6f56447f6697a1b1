/*
 * Sends a batch of events to the API and turns every outcome into a PostResult instead of
 * throwing. post wraps the list in a ZolagusRequestBody and treats only HTTP 200 as success. Other
 * statuses go through toErrorCode, and exceptions map to the negative codes in the companion.
 */
package com.lanvonex.ztracker.zolagus.core.source.remote

import com.lanvonex.ztracker.zolagus.core.ZolagusEvent
import io.ktor.http.HttpStatusCode
import kotlinx.serialization.SerializationException
import tracking.util.TrackerSink

class EventsRemoteSource(
    private val api: ZolagusApi,
    private val logger: TrackerSink
) {
    /**
     * Returns PostResult.Empty on success. An empty list is still posted, because nothing here
     * checks the size.
     */
    suspend fun post(events: List<ZolagusEvent>): PostResult {
        return try {
            val response = api.postEvents(
                body = ZolagusRequestBody(1, events)
            )

            if (response.status == HttpStatusCode.OK) {
                logger.write("ZolagusEventsRemoteSource[post] posted events ${events}")
                logger.write("ZolagusEventsRemoteSource[post] status OK")
                PostResult.Empty
            } else {
                logger.write("ZolagusEventsRemoteSource[post] Unsuccessful request Error[${response.status.toErrorCode()}]")
                PostResult.StatusError(response.status.toErrorCode())
            }
        } catch (e: SerializationException) {
            // This branch comes before the Throwable branch, so serialization failures report -300
            // rather than the generic -100.
            logger.write("ZolagusEventsRemoteSource[post] Serialization Error[$SERIALIZATION_FAIL_ERROR_CODE], ${e.message}")
            PostResult.StatusError(SERIALIZATION_FAIL_ERROR_CODE)
        } catch (e: Throwable) {
            logger.write("ZolagusEventsRemoteSource[post] Generic Error[$GENERIC_ERROR_CODE], ${e.message}")
            PostResult.StatusError(GENERIC_ERROR_CODE)
        }
    }

    companion object {
        const val SERVICE_UNAVAILABLE_ERROR_CODE = -201
        const val GONE_ERROR_CODE = -202
        const val GENERIC_ERROR_CODE = -100
        const val SERIALIZATION_FAIL_ERROR_CODE = -300
    }

    /**
     * For example, 503 gives -201, 410 gives -202, and any other non-OK status, such as 500, gives
     * -200.
     */
    fun HttpStatusCode.toErrorCode(): Int {
        return when (this) {
            HttpStatusCode.ServiceUnavailable -> SERVICE_UNAVAILABLE_ERROR_CODE
            HttpStatusCode.Gone -> GONE_ERROR_CODE
            else -> -200
        }
    }
}
