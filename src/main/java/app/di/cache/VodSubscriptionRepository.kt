/*
 * Returns the VOD subscription SKUs, fetching them as the keys of the service's subscription map
 * and saving them to preferences when forceRefresh is set, else reading the stored list.
 */
package app.di.cache

import app.base.AppPreferences
import app.vod.api.VodService
import io.reactivex.Single

class VodSubscriptionRepository(
    private val vodZapiInterface: VodService,
    private val appPrefs: AppPreferences,
) {
    fun getSubscriptions(forceRefresh: Boolean): Single<List<String>> =
        when {
            forceRefresh -> vodZapiInterface.getSubscriptions()
                .map { it.vodSubscriptions.keys.toList() }
                .doOnSuccess { skus -> appPrefs.vodSubscriptions = skus }
            else -> Single.just(appPrefs.vodSubscriptions)
        }
}
