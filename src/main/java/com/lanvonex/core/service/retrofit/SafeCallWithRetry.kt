/*
 * Wraps a network call so that its first failure is mapped by ZapiErrorMapper, handed to
 * ZapiErrorHandler, and tried again once if the handler's Single emits true. The Rx variant passes
 * handleCallException to Single.retry as its predicate. Because of that, apiCall runs once and the
 * retry resubscribes the same Single. The suspend variant makes the same decision inline and
 * invokes apiCall a second time.
 */
package com.lanvonex.core.service.retrofit

import io.reactivex.Single
import logging.Logger
import app.network.ZapiErrorMapper

/**
 * Retries [apiCall] once when [zapiErrorHandler] could handle its failure.
 */
fun <T> safeCallWithRetry(
    zapiErrorHandler: ZapiErrorHandler,
    zapiExceptionFactory: ZapiErrorMapper,
    tag: String,
    apiCall: () -> Single<T>,
): Single<T> = apiCall().retry(1) { originalException: Throwable ->
    handleCallException(zapiErrorHandler, zapiExceptionFactory, tag, apiCall, originalException)
}

/**
 * Retry predicate. It is true only when the handler emits true, and the thread delivering the
 * error blocks on blockingGet until the handler answers.
 */
private fun handleCallException(
    zapiErrorHandler: ZapiErrorHandler,
    zapiExceptionFactory: ZapiErrorMapper,
    tag: String,
    apiCall: () -> Any?,
    originalException: Throwable
): Boolean =
    try {
        val retryCall = zapiErrorHandler.handleException(
            zapiExceptionFactory.toZapiException(
                originalException
            )
        ).blockingGet()
        if (retryCall) {
            Logger.logDebug(
                tag,
                "Single zapi call exception from $apiCall handled, retrying api call"
            )
        }
        retryCall
    } catch (exception: Exception) {
        Logger.logExceptionWithMessage(
            tag,
            "Problem trying to handle api call exception",
            exception
        )
        // A failure while mapping or handling counts as not handled, so retry passes the original
        // error downstream.
        false
    }

/**
 * Calls [apiCall] again once when [zapiErrorHandler] could handle its failure, else rethrows the failure.
 */
suspend fun <T> safeCallWithRetrySuspend(
    zapiErrorHandler: ZapiErrorHandler,
    zapiExceptionFactory: ZapiErrorMapper,
    TAG: String,
    apiCall: suspend () -> T,
): T {
    try {
        return apiCall()
    } catch (originalException: Exception) {
        var retrying = false
        try {
            val retryCall = zapiErrorHandler.handleException(
                zapiExceptionFactory.toZapiException(
                    originalException
                )
            ).blockingGet()
            if (retryCall) {
                Logger.logDebug(
                    TAG,
                    "Suspend zapi call exception from $apiCall handled, retrying api call"
                )
                retrying = true
                return apiCall()
            }
            // not handled: logged below and rethrown
            throw originalException
        } catch (exception: Exception) {
            // Once the second call has been made, its own failure propagates unchanged instead of
            // the first failure.
            if (retrying) throw exception
            Logger.logExceptionWithMessage(
                TAG,
                "Problem trying to handle api call exception",
                exception
            )
        }
        // Reached after any failed or negative handling attempt. The caller sees the first call's
        // exception, not the handler's.
        throw originalException
    }
}
