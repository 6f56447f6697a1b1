/*
 * Loads one banner ad into a publisher ad view that is kept between calls, and shows or hides the
 * view depending on the result. Callers set options through the chained with… methods and then
 * call loadAd. loadAd picks the view, chooses sizes by ad type, merges targeting and starts the
 * request. The internal listener handles the view's callbacks: it sets the visibility of the view
 * and its parent, tracks an impression on load, and forwards each overridden callback to an
 * optional external listener.
 */
package app.data

import android.content.res.Resources
import android.view.View
import app.tracking.TrackingDispatcher
import com.lanvonex.android.coremodule.util.DensityConverter
import com.lanvonex.core.service.response.AdResponse
import com.lanvonex.core.tracking.Tracking
import logging.Logger
import mg.telma.tvplay.R

class BannerAdController(
    private val publisherAdViewProvider: javax.inject.Provider<com.google.android.gms.ads.doubleclick.PublisherAdView>,
    private val resources: Resources,
    private val pixelConverter: DensityConverter,
    private val trackingHelper: TrackingDispatcher,
    private val publisherAdRequestBuilderProvider: AdRequestBuilderProvider
) {

    /**
     * In selectAdSize, true keeps the widest listed size and false keeps the narrowest.
     */
    private var useFirstAdSize = false
    /**
     * Only takes effect when hideOnFailure is true and the view's parent is a View.
     */
    private var collapseParentOnFailure = false
    private var hideOnFailure = true
    private var publisherAdView: com.google.android.gms.ads.doubleclick.PublisherAdView? = null
    private var externalAdListener: com.google.android.gms.ads.AdListener? = null

    /**
     * These pairs are added after the response's own targeting on every loadAd.
     */
    private var extraTargetingParams: Map<String, String> = HashMap()
    private var adType: AdType? = null

    fun getInternalAdListener(): com.google.android.gms.ads.AdListener {
        return listener
    }

    /**
     * Every callback is forwarded only when an external listener is set, so the controller works
     * without one.
     */
    private val listener: com.google.android.gms.ads.AdListener = object : com.google.android.gms.ads.AdListener() {
        override fun onAdFailedToLoad(errorCode: Int) {
            Logger.logDebug(TAG, "Ad type " + adType + " failed to load with code: " + errorCode)
            if (hideOnFailure) {
                val adViewParent = publisherAdView?.parent
                // If the parent can't be collapsed, the fallback hides just the ad view.
                if (collapseParentOnFailure && adViewParent != null && adViewParent is View) {
                    (adViewParent as View).visibility = View.GONE
                } else {
                    publisherAdView?.visibility = View.GONE
                }
            }
            if (externalAdListener != null) {
                externalAdListener?.onAdFailedToLoad(errorCode)
            }
        }

        override fun onAdClosed() {
            if (externalAdListener != null) {
                externalAdListener?.onAdClosed()
            }
        }

        override fun onAdLeftApplication() {
            if (externalAdListener != null) {
                externalAdListener?.onAdLeftApplication()
            }
        }

        override fun onAdLoaded() {
            Logger.logDebug(TAG, "Ad type " + adType + " loaded")
            // The view and its parent are made visible again because an earlier failure may have
            // hidden them.
            publisherAdView?.visibility = View.VISIBLE
            val adViewParent = publisherAdView?.parent
            if (adViewParent is View) {
                (adViewParent as View).visibility = View.VISIBLE
            }
            trackingHelper.trackEventWithoutMap(
                null, null,
                Tracking.UserEvents.ADVERTISING,
                Tracking.PlaybackEvents.IMPRESSION,
                adType?.serialized
            )
            if (externalAdListener != null) {
                externalAdListener?.onAdLoaded()
            }
        }

        override fun onAdOpened() {
            if (externalAdListener != null) {
                externalAdListener?.onAdOpened()
            }
        }
    }

    /**
     * Order of precedence: a size the view already has, then the type-specific rule, then the
     * response's adSizes. A null result leaves the view's sizes unchanged.
     */
    private fun resolveAdSizes(overrideAdSize: com.google.android.gms.ads.AdSize?, adType: AdType?, adResponse: AdResponse): Array<com.google.android.gms.ads.AdSize>? {
        return if (overrideAdSize != null) {
            arrayOf(overrideAdSize)
        } else if (adType == HubAdStyle) {
            selectAdSize(adResponse, useFirstAdSize)
        } else if (adType == SponsoredHeaderStyle) {
            arrayOf(createFluidAdSize())
        } else if (adType == BrandingDayStyle) {
            arrayOf(com.google.android.gms.ads.AdSize.SMART_BANNER)
        } else {
            adResponse.adSizes
        }
    }

    /**
     * Example with sizes [[320,50],[300,250],[728,90]]: true gives 728x90 and false gives 300x250.
     * Ties keep the earlier entry. Each entry is read as [width, height].
     */
    private fun selectAdSize(response: AdResponse, useFirstAdSize: Boolean): Array<com.google.android.gms.ads.AdSize>? {
        val sizesList = response.sizesList
        if (sizesList == null || sizesList.isEmpty()) {
            return null
        }

        val firstSize = sizesList[0]
        var adSize = com.google.android.gms.ads.AdSize(firstSize[0], firstSize[1])
        for (i in 1 until sizesList.size) {
            if (useFirstAdSize) {
                if (sizesList[i][0] > adSize.width) {
                    adSize = com.google.android.gms.ads.AdSize(sizesList[i][0], sizesList[i][1])
                }
            } else {
                if (sizesList[i][0] < adSize.width) {
                    adSize = com.google.android.gms.ads.AdSize(sizesList[i][0], sizesList[i][1])
                }
            }
        }
        return arrayOf(adSize)
    }

    /**
     * The width is the full screen width converted to dp. The height is 160 on tablet layouts and
     * 100 otherwise.
     */
    private fun createFluidAdSize(): com.google.android.gms.ads.AdSize {
        // Get device dimensions
        val widthInPixels = resources.displayMetrics.widthPixels

        val width = pixelConverter.pxToDp(widthInPixels)

        val height = if (resources.getBoolean(R.bool.tablet_ui)) 160 else 100
        return com.google.android.gms.ads.AdSize(width, height)
    }

    fun loadAd(adType: AdType, adResponse: AdResponse): com.google.android.gms.ads.doubleclick.PublisherAdView {
        this.adType = adType
        val adRequest = publisherAdRequestBuilderProvider.newBuilder()

        var adView = publisherAdView
        if (adView == null) {
            adView = publisherAdViewProvider.get()
        }
        // An external listener that was already set is kept. Otherwise the listener found on the
        // view is adopted, unless it is this controller's own listener, which would make callbacks
        // forward to themselves.
        externalAdListener = if (externalAdListener != null) externalAdListener else adView.adListener?.takeIf { it !== listener }
        adView.adUnitId = adResponse.adUnitId
        adView.adListener = getInternalAdListener()

        // Once the view reports a size from an earlier load or its own setup, later loads reuse
        // that size.
        val adSizes = resolveAdSizes(adView.getAdSize(), adType, adResponse)
        if (adSizes != null) {
            adView.setAdSizes(*adSizes)
        }

        // Response targeting comes first, so the extra params are added after it for the same
        // request.
        if (adResponse.targetInfo != null) {
            val customTargetingParameters = adResponse.targetInfo.getCustomTargetingParameters()
            if (customTargetingParameters != null) {
                for ((key, value) in customTargetingParameters) {
                    adRequest.addCustomTargeting(key, value)
                }
            }
        }
        for ((key, value) in extraTargetingParams) {
            adRequest.addCustomTargeting(key, value)
        }
        adView.loadAd(adRequest.build())
        // The view is cached so the next loadAd reuses it instead of getting a new one from the
        // provider.
        publisherAdView = adView
        return adView
    }

    /**
     * Failure handling is applied when a load fails, so both flags can still be changed after
     * loadAd.
     */
    fun withHideOnFailure(hideOnFailure: Boolean, collapseParentOnFailure: Boolean): BannerAdController {
        this.hideOnFailure = hideOnFailure
        this.collapseParentOnFailure = collapseParentOnFailure
        return this
    }

    fun withUseFirstAdSize(useFirstAdSize: Boolean): BannerAdController {
        this.useFirstAdSize = useFirstAdSize
        return this
    }

    fun withAdListener(adListener: com.google.android.gms.ads.AdListener): BannerAdController {
        externalAdListener = adListener
        return this
    }

    fun withExtraTargeting(extraTargetingParams: Map<String, String>): BannerAdController {
        this.extraTargetingParams = extraTargetingParams
        return this
    }

    /**
     * A view set here is used by the next loadAd in place of one from the provider.
     */
    fun withPublisherAdView(publisherAdView: com.google.android.gms.ads.doubleclick.PublisherAdView): BannerAdController {
        this.publisherAdView = publisherAdView
        return this
    }

    companion object {
        val TAG = BannerAdController::class.java.simpleName
    }
}
