/*
 * Loads a page through PageZapiDataSource and maps the response with HubPageMapper. Failures whose
 * mapped code is 3 are retried after a fixed delay; any other failure ends the Maybe with that
 * error.
 */
package com.lanvonex.core.component.hub

import com.lanvonex.core.service.response.PageResponse
import io.reactivex.Flowable
import io.reactivex.Maybe
import app.network.ZapiErrorMapper
import java.util.concurrent.TimeUnit

/**
 * Loads Hub pages from ZAPI API
 */
class HubPageLoader(
    private val initialPageId: String,
    private val pageZapiDataSource: PageZapiDataSource,
    private val hubPageFactory: HubPageMapper,
    private val zapiExceptionFactory: ZapiErrorMapper
) {
    /**
     * Load initial page configured in [initialPageId]
     */
    fun loadInitialPage(repeatDelay: Long = INITIAL_RETRY_DELAY): Maybe<HubPage> {
        return loadPage(initialPageId, repeatDelay)
    }

    /**
     * Load page with given [pageId]
     */
    fun loadPage(pageId: String, repeatDelay: Long = INITIAL_RETRY_DELAY): Maybe<HubPage> {
        // defer is needed so that each resubscription made by retryWhen calls fetchPage again
        // instead of replaying one request.
        return Maybe.defer {
            pageZapiDataSource.fetchPage(pageId).flatMapMaybe { pageResponse: PageResponse ->
                Maybe.just(hubPageFactory.map(pageResponse))
            }
        }.retryWhen { throwable: Flowable<Throwable> ->
            throwable
                .zipWith(Flowable.range(1, MAX_RETRY_COUNT)) { throwable2: Throwable, retryCount: Int ->
                    val zapiException = zapiExceptionFactory.toZapiException(throwable2)
                    // Each error is paired with the next number from range(1, 5). A code other
                    // than 3 is rethrown at once.
                    val isParametersMissing = zapiException.code == 3
                    // With code 3, errors 1 to 4 each wait repeatDelay seconds and resubscribe,
                    // and the fifth is rethrown. That makes at most five fetch attempts.
                    if (!isParametersMissing || retryCount >= MAX_RETRY_COUNT) throw throwable2 else retryCount
                }
                .flatMap { retryCount: Int ->
                    Flowable.timer(repeatDelay, TimeUnit.SECONDS)
                }
        }
    }

    companion object {
        /**
         * Attempt limit used by the retry logic in loadPage.
         */
        private const val MAX_RETRY_COUNT = 5
        /**
         * In seconds, because loadPage passes TimeUnit.SECONDS to the timer, and the same delay is
         * used for every retry.
         */
        private const val INITIAL_RETRY_DELAY = 3L
    }
}
