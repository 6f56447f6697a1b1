/*
 * Shows a branding-day banner ad beside the video player when every condition allows one, and puts
 * the player's original layout back when they don't. Playback, fullscreen, orientation resources
 * and cast route changes all go through updateLayoutState, which calls requestAds only when the
 * combined LayoutState really changes. requestAds either removes the ad or fetches ad data on the
 * io scheduler. It then removes any old ad and waits for a layout pass before building the new
 * one. The constraints cloned in attachView are reapplied on removal, and onAdLoaded shrinks the
 * player to make room for the ad.
 */
package com.lanvonex.core.component.ads

import android.content.res.Resources
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import app.cast2.JalnenixManager
import app.data.BannerAdController
import app.data.BrandingDayStyle
import app.mvp.BasePresenter
import app.rx2.RxSchedulers
import com.lanvonex.android.coremodule.util.DensityConverter
import com.lanvonex.core.service.response.AdResponse
import com.lanvonex.core.service.retrofit.WatchManager
import io.reactivex.disposables.Disposable
import com.google.android.gms.ads.AdListener
import mg.telma.tvplay.R
import com.google.android.gms.ads.doubleclick.PublisherAdView
import session2.SessionManager
import javax.inject.Provider
import androidx.mediarouter.media.MediaRouter
import java.util.HashMap

/**
 * The route listener is registered only between onStart and onStop, so cast changes made while
 * stopped are not seen here.
 */
class VideoPlayerAdsPresenter(
    private val resources: Resources,
    private val adsRepository: AdsRepository,
    private val watchManager: WatchManager,
    private val zSessionManager: SessionManager,
    private val adViewBuilderProvider: Provider<BannerAdController>,
    private val pixelConverter: DensityConverter,
    private val jalnenixManager: JalnenixManager
) : BasePresenter<VideoPlayerAdsPresenter.AdsView>(), JalnenixManager.RouteListener {

    private var currentAdView: PublisherAdView? = null
    private var adDisposable: Disposable? = null
    /**
     * Every flag starts false, so no ad is requested until playback starts and an orientation flag
     * is set.
     */
    private var layoutState = LayoutState(false, false, false, false, false)
    /**
     * Holds the root layout's constraints as captured in attachView; addLayoutListener reapplies
     * them to undo what onAdLoaded changed.
     */
    private val constraintSet = ConstraintSet()

    override fun onStart() {
        super.onStart()
        jalnenixManager.addListener(this)
    }

    override fun onStop() {
        super.onStop()
        jalnenixManager.removeListener(this)
    }

    override fun onRoutesChanged(routes: List<MediaRouter.RouteInfo>?) {}

    override fun onRoutesUpdated(selectedRoutes: List<MediaRouter.RouteInfo>?) {
        // Casting means the selected route is not the default one; a true isCasting makes
        // requestAds remove the ad.
        if (!updateLayoutState(isCasting = !jalnenixManager.isSelectedRouteDefault()))
            return

        requestAds()
    }

    override fun attachView(view: AdsView) {
        super.attachView(view)
        constraintSet.clone(view.videoPlayerRootLayout)
    }

    override fun onPause() {
        super.onPause()
        currentAdView?.pause()
    }

    override fun onResume() {
        super.onResume()
        currentAdView?.resume()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing stops a pending response from building an ad view after destroy.
        adDisposable?.dispose()
        currentAdView?.destroy()
    }

    fun onPlaybackStopped() {
        if (!updateLayoutState(isPlaying = false)) return
        requestAds()
    }

    fun onPlaybackStarted() {
        if (!updateLayoutState(isPlaying = true)) return
        requestAds()
    }

    fun onPlaybackEnded() {
        if (!updateLayoutState(isPlaying = false)) return
        requestAds()
    }

    fun setFullscreen(isFullscreen: Boolean) {
        if (!updateLayoutState(isFullscreen = isFullscreen)) return
        requestAds()
    }

    fun applyBrandingDayOrientation() {
        // If both resources are true, showAdInView picks landscape.
        if (!updateLayoutState(
            landscapeAd = resources.getBoolean(R.bool.branding_day_landscape),
            portraitAd = resources.getBoolean(R.bool.branding_day_portrait)
        )) return

        requestAds()
    }

    private val playerListener = object : AdListener() {
        // The builder gets withHideOnFailure(false, false), and a failed load is torn down here
        // through removeAd.
        override fun onAdFailedToLoad(errorCode: Int) {
            removeAd()
        }

        override fun onAdLoaded() {
            view?.videoPlayerRootLayout?.let { videoPlayerRootLayout ->
                view?.layoutAdView(
                    currentAdView,
                    videoPlayerRootLayout.measuredWidth,
                    videoPlayerRootLayout.measuredHeight
                )

                // The player keeps 80% of the root height at a 16:9 ratio, pinned to the top right.
                val constraints = ConstraintSet().apply {
                    // Example: a root 1000 px tall gives the player 800 px in height, and the 16:9
                    // ratio with MATCH_CONSTRAINT width makes it about 1422 px wide.
                    constrainHeight(
                        R.id.fragment_vp_viewpager,
                        (videoPlayerRootLayout.measuredHeight * 0.8f).toInt()
                    )
                    constrainWidth(R.id.fragment_vp_viewpager, ConstraintSet.MATCH_CONSTRAINT)
                    setDimensionRatio(R.id.fragment_vp_viewpager, "16:9")
                    connect(R.id.fragment_vp_viewpager, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                    connect(R.id.fragment_vp_viewpager, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT)
                }
                constraints.applyTo(videoPlayerRootLayout)
            }
        }
    }

    private fun requestAds() {
        // An ad is shown only if all of these hold: valid cookie, not casting, not fullscreen,
        // some orientation flag set, playing, and not live. For example, going fullscreen while
        // playing removes the ad.
        if (!zSessionManager.hasValidCookie() ||
            layoutState.isCasting ||
            layoutState.isFullscreen ||
            !(layoutState.landscapeAd || layoutState.portraitAd) ||
            !layoutState.isPlaying ||
            !isNotPlayingLive()
        ) {
            removeAd()
            return
        }

        // Only the latest request may deliver a response.
        adDisposable?.dispose()
        adDisposable = adsRepository.getBrandingDayAds()
            .subscribeOn(RxSchedulers.io())
            .observeOn(RxSchedulers.mainThread())
            .subscribe(
                { response -> removeAd { showAdInView(response) } },
                { }
            )
    }

    /**
     * A null playable counts as not live.
     */
    private fun isNotPlayingLive() = watchManager.playable.let { it == null || !it.isLive }

    private fun updateLayoutState(
        landscapeAd: Boolean? = null,
        portraitAd: Boolean? = null,
        isFullscreen: Boolean? = null,
        isPlaying: Boolean? = null,
        isCasting: Boolean? = null
    ): Boolean {
        // A null argument keeps the current value. Calling onPlaybackStarted while already playing
        // builds an equal state, returns false and skips the request.
        val newState = LayoutState(
            landscapeAd = landscapeAd ?: layoutState.landscapeAd,
            portraitAd = portraitAd ?: layoutState.portraitAd,
            isFullscreen = isFullscreen ?: layoutState.isFullscreen,
            isPlaying = isPlaying ?: layoutState.isPlaying,
            isCasting = isCasting ?: layoutState.isCasting
        )
        if (newState == layoutState) {
            return false
        }

        layoutState = newState
        return true
    }

    // Destroys the current ad view and runs nextAction once the original layout is restored.
    private fun removeAd(nextAction: () -> Unit = {}) {
        // With no ad showing, nextAction runs at once.
        val adView = currentAdView
        if (adView == null) {
            nextAction()
            return
        }

        adView.destroy()
        // The destroyed view is handed back to the AdsView before the layout is restored.
        view?.attachAdView(adView)

        // nextAction waits for the next global layout, so showAdInView measures the root with the
        // original constraints back in place.
        addLayoutListener(nextAction)

        currentAdView = null
    }

    private fun addLayoutListener(nextAction: () -> Unit) {
        val videoPlayerRootLayout = view?.videoPlayerRootLayout
        // Without a view there is no layout pass to wait for, so the action runs at once.
        if (videoPlayerRootLayout == null) {
            nextAction()
            return
        }

        constraintSet.applyTo(videoPlayerRootLayout)

        videoPlayerRootLayout.viewTreeObserver
            .addOnGlobalLayoutListener(GlobalLayoutListener(videoPlayerRootLayout, nextAction))
    }

    private class GlobalLayoutListener(
        private val layout: ConstraintLayout,
        private val action: () -> Unit
    ) : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // A one-shot listener: it unregisters itself before running, so the action runs once
            // per removal.
            layout.viewTreeObserver.removeOnGlobalLayoutListener(this)
            action()
        }
    }

    private fun showAdInView(response: AdResponse) {
        val videoPlayerRootLayout = view?.videoPlayerRootLayout ?: return
        // The view's own casting flag is checked as well as layoutState.isCasting, since the
        // response arrives later.
        if (view?.isCasting() == true) {
            return
        }

        val map = HashMap<String, String>()
        // Landscape takes precedence; with neither flag set, no ad view is built.
        val orientation = when {
            layoutState.landscapeAd -> "landscape"
            layoutState.portraitAd -> "portrait"
            else -> return
        }
        map["orientation"] = orientation
        // Sizes are sent in dp, converted from the measured pixel size.
        map["native_height"] = pixelConverter.pxToDp(videoPlayerRootLayout.measuredHeight).toString()
        map["native_width"] = pixelConverter.pxToDp(videoPlayerRootLayout.measuredWidth).toString()

        // Keeping the view lets pause, resume, destroy and removeAd reach it.
        currentAdView = adViewBuilderProvider.get()
            .withAdListener(playerListener)
            .withHideOnFailure(false, false)
            .withExtraTargeting(map)
            .loadAd(BrandingDayStyle, response)
    }

    /**
     * Data-class equality lets updateLayoutState detect a real change.
     */
    data class LayoutState(
        val landscapeAd: Boolean,
        val portraitAd: Boolean,
        val isFullscreen: Boolean,
        val isPlaying: Boolean,
        val isCasting: Boolean
    )

    /**
     * Gives the presenter the root layout to constrain and the hooks to attach and size the ad
     * view.
     */
    interface AdsView {
        val videoPlayerRootLayout: ConstraintLayout?
        fun isCasting(): Boolean
        fun attachAdView(adBannerView: PublisherAdView?)
        fun layoutAdView(adBannerView: PublisherAdView?, width: Int, height: Int)
    }
}
