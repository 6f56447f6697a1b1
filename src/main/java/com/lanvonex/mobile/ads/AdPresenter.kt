/*
 * Loads interstitial ad data from the API on a background scheduler and passes it to the attached
 * view on the main thread. Call setView before refreshAd; detach clears the view and cancels any
 * request still running.
 */
package com.lanvonex.mobile.ads

import com.lanvonex.core.model.AdStyle
import com.lanvonex.core.service.retrofit.ZapiApi
import rxutil.subscribeSingle
import io.reactivex.disposables.Disposable
import app.rx2.SchedulerProvider
import session2.SessionManager

class AdPresenter(
        private val zSessionManager: SessionManager,
        private val zapiInterface: ZapiApi) {

    private var view: AdView? = null
    private var adSubscription: Disposable? = null

    fun setView(view: AdView) {
        this.view = view
    }

    fun detach() {
        this.view = null
        adSubscription?.dispose()
    }

    fun refreshAd() {
        if (zSessionManager.hasValidCookie()) {
            loadAd()
        }
    }

    private fun loadAd() {
        // Cancels the previous request so only the latest response reaches the view.
        adSubscription?.dispose()

        adSubscription = zapiInterface
                .getAdDisplay(AdStyle.INTERSTITIAL.serialized, null)
                .subscribeOn(SchedulerProvider.singleOrTrampoline)
                .observeOn(SchedulerProvider.mainThread())
                .subscribeSingle {
                    // The view may be null if setView was never called.
                    view?.showAd(it)
                }
    }
}
