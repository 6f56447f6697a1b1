/*
 * Drives a two-page guide screen: it shows or hides a "now" button depending on the selected page
 * and on whether the guide is marked visible, and fetches, caches and re-shows a device-specific
 * ad. The view is attached through BasePresenter and reached only through GuideTabView, and every
 * call tolerates a missing view. updateAds decides between hiding ads, re-showing the cached
 * response and starting a new load. release disposes any ad request still in flight.
 */
package com.lanvonex.mobile.components.guide

import android.view.View
import app.analytics.events.TrackingEvents
import rxutil.subscribeSingle
import app.mvp.BasePresenter
import app.rx2.RxSchedulers
import com.lanvonex.core.component.ads.DeviceAd as AdResult
import com.lanvonex.core.component.ads.DeviceAdsRepository
import com.lanvonex.core.component.ads.DeviceType
import com.lanvonex.core.service.response.AdResponse
import io.reactivex.disposables.Disposable
import session2.SessionManager
import tracking.ZTracker

class GuideTabPresenter(
    private val guideAdsUseCase: DeviceAdsRepository,
    private val zSessionManager: SessionManager,
    private val zTracker: ZTracker
) : BasePresenter<GuideTabPresenter.GuideTabView>() {
    /**
     * Kept so that returning to page 0 brings the button back only if the guide was last marked
     * visible.
     */
    private var guideVisible = false
    private var adResponse: AdResult? = null
    private var adsDisposable: Disposable? = null

    fun trackGuideView() {
        zTracker.track(TrackingEvents.GuidePageOpenEvent)
    }

    fun onPageChanged(pageIndex: Int) {
        val view = view ?: return

        // Page 0 with guideVisible false leaves the button as it was; page 1 always hides it; any
        // other index changes nothing.
        if (pageIndex == 0 && guideVisible) {
            view.setButtonVisibility(View.VISIBLE)
        }
        if (pageIndex == 1) {
            view.setButtonVisibility(View.INVISIBLE)
        }
    }

    override fun release() {
        super.release()
        adsDisposable?.dispose()
    }

    fun updateAds(isTabletUi: Boolean, isPortrait: Boolean) {
        // Ads are only shown with a valid session
        if (!zSessionManager.hasValidCookie()) {
            return
        }

        // A phone in landscape hides ads. Tablets in either orientation and phones in portrait
        // show them.
        if (!isPortrait && !isTabletUi) {
            view?.hideAdsView()
        } else {
            // True only when a cached response holds a non-null adResponse and a view is attached.
            // Otherwise a fresh load is started.
            val wasShown = adResponse?.adResponse?.let {
                view?.showAdResponse(it) != null
            } ?: false

            if (!wasShown) {
                loadAds(isTabletUi)
            }
        }
    }

    fun setVisible(visible: Boolean) {
        guideVisible = visible

        view?.setButtonVisibility(if (guideVisible) View.VISIBLE else View.INVISIBLE)
    }

    private fun loadAds(isTabletUi: Boolean) {
        // The earlier request is disposed first, so its result cannot overwrite the cache after a
        // newer load has begun.
        adsDisposable?.dispose()
        adsDisposable = guideAdsUseCase.getAdsForDevice(if (isTabletUi) DeviceType.TABLET else DeviceType.PHONE)
            .observeOn(RxSchedulers.mainThread())
            .subscribeSingle { loadedAdResponse ->
                adResponse = loadedAdResponse
                view?.showAdResponse(loadedAdResponse.adResponse)
            }
    }

    interface GuideTabView {
        fun setButtonVisibility(visibility: Int)
        fun hideAdsView()
        fun showAdResponse(adResponse: AdResponse)
    }
}
