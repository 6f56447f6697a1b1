/*
 * Decides from a ZapiException's error code whether a failed call may be retried. Code 3 logs in
 * again, and code 18 first clears the pending subscription and the session cookies and then logs
 * in again. Every other code emits false without making any request.
 */
package com.lanvonex.core.service.retrofit

import com.lanvonex.network_util.exceptions.ZapiException
import app.data.SessionCookieManager
import app.base.AppPreferences
import io.reactivex.Single

class ZapiErrorHandler(
    private val appPrefs: AppPreferences,
    private val cookieStoreProvider: SessionCookieManager,
    private val zapiClientV2: SessionRetrofitService
) {

    /**
     * A failed login makes this Single fail instead of emitting false, and the helpers'
     * blockingGet then throws, which they treat as not handled.
     */
    private fun renewSessionAndRetry(): Single<Boolean> =
        zapiClientV2.getLoginObservable().map { true }

    /**
     * Renews the session for the error codes 3 and 18 and emits whether the failed call may be retried.
     */
    fun handleException(zapiException: ZapiException): Single<Boolean> {
        return when (zapiException.errorCode) {
            3 -> renewSessionAndRetry()
            18 -> {
                appPrefs.setPendingSubscription(null)
                cookieStoreProvider.clearCookies()
                renewSessionAndRetry()
            }
            else -> Single.just(false)
        }
    }
}
