/*
 * Shows a small detail panel and a side banner ad for whatever the watch manager plays locally.
 * Both are hidden when the layout, fullscreen mode, a playing video ad or casting rule them out.
 * Every public trigger first merges its change into an immutable LayoutState through
 * updateLayoutState and returns early when nothing changed. Only then does updateLayout pick a
 * detail fragment by playable type, and loadAds fetch and attach a banner. Watch and cast
 * listeners live from onStart to onStop, and the banner follows pause, resume and destroy.
 */
package com.lanvonex.mobile.components.detail

import android.content.res.Resources
import android.view.View
import androidx.fragment.app.Fragment
import app.cast2.JalnenixManager
import com.lanvonex.core.component.ads.AdsRepository
import com.lanvonex.core.model.AvodVideo
import com.lanvonex.core.model.ProgramInfo
import com.lanvonex.core.player.BasePlayable
import com.lanvonex.core.service.response.AdResponse
import com.lanvonex.core.service.retrofit.WatchManager
import app.data.BannerAdController
import app.data.TvSideAdStyle
import io.reactivex.disposables.Disposable
import mg.telma.tvplay.R
import app.mvp.BasePresenter
import app.player.playback.AvodPlaybackInfo
import app.player.playback.LivePlaybackInfo
import app.player.playback.RecordingSource
import app.player.playback.ReplaySource
import app.player.playback.TimeshiftSource
import app.rx2.RxSchedulers
import session2.SessionManager

class MiniDetailPresenter(
        private val resources: Resources,
        private val watchManager: WatchManager,
        private val miniDetailRepository: MiniDetailRepository,
        private val zSessionManager: SessionManager,
        private val publisherAdViewBuilder: javax.inject.Provider<BannerAdController>,
        private val adsRepository: AdsRepository,
        private val jalnenixManager: JalnenixManager,
        private val detailsFragmentFactory: DetailFragmentFactory
) : BasePresenter<MiniDetailPresenter.MiniDetailView>(), WatchManager.WatchListener, JalnenixManager.RouteListener {
    /**
     * The current banner. onAdLoaded replaces it, and removeAdView destroys and clears it.
     */
    private var adView: com.google.android.gms.ads.doubleclick.PublisherAdView? = null
    /**
     * Both subscriptions are kept so that a newer request can dispose the pending one before its
     * result arrives.
     */
    private var adDisposable: Disposable? = null
    private var programInfoDisposable: Disposable? = null
    /**
     * Starts with every flag false and no playable, so the first trigger that sees a playable or a
     * true flag reports a change.
     */
    private var layoutState = LayoutState(false, false, false, false, null)

    interface MiniDetailView {
        fun isAdContainerVisible(): Boolean
        fun setAdVisibility(visibility: Int)
        fun setAdContainerVisibility(visibility: Int)
        fun addAdView(adView: com.google.android.gms.ads.doubleclick.PublisherAdView)
        fun removeAdFromContainer(adView: com.google.android.gms.ads.doubleclick.PublisherAdView)
        fun showFragment(fragment: Fragment)
        fun hideSpinner()
    }

    /**
     * Opening the ad container along with the fragment stops isEmptyLayout from treating the panel
     * as empty.
     */
    private fun showAvodDetails(avodVideo: AvodVideo) {
        val fragment = detailsFragmentFactory.createAvodFragment(avodVideo, 0)
        view?.showFragment(fragment)
        view?.setAdContainerVisibility(View.VISIBLE)
    }

    /**
     * Needs a non-blank channel id and a program id above zero. Anything else, such as programId
     * 0, empties the panel instead.
     */
    private fun showChannelDetails(channelId: String?, programId: Long) {
        val fragment =
            if (channelId != null && channelId.isNotBlank() && programId > 0) {
                detailsFragmentFactory.createChannelFragment(channelId, programId, 0)
            } else {
                null
            }
        if (fragment != null) {
            view?.showFragment(fragment)
            view?.setAdContainerVisibility(View.VISIBLE)
        } else {
            showEmptyState()
        }
    }

    private fun loadAds() {
        // Any one of these conditions drops the current banner: a video ad playing, nothing
        // playing locally (also the case while casting), a layout without mini details, or no
        // valid session cookie.
        if (layoutState.adPlaying || layoutState.playable == null || !layoutState.layoutAllowsMiniDetails || !zSessionManager.hasValidCookie()) {
            removeAdView()
            return
        }
        // Cancels a pending ad request, so only the latest response builds a banner.
        adDisposable?.dispose()
        adDisposable = adsRepository.getTvSideAds(layoutState.playable?.streamUrl)
                .subscribeOn(RxSchedulers.io())
                .observeOn(RxSchedulers.getIoOrTrampoline())
                .subscribe({ this.onAdLoaded(it) }, { this.onAdError(it) })
    }

    val adViewListener = object : com.google.android.gms.ads.AdListener() {
        // A banner that fails to load is destroyed and removed, not kept hidden.
        override fun onAdFailedToLoad(p0: Int) {
            removeAdView()
        }

        override fun onAdLoaded() {
            // The banner may have been removed, or the view detached, before loading finished.
            val adView = this@MiniDetailPresenter.adView ?: return
            val view = view ?: return
            view.setAdVisibility(View.VISIBLE)
            // A banner that is already attached is only made visible, never added a second time.
            if (adView.parent != null) return
            view.addAdView(adView)
        }
    }

    /**
     * Destroys the banner before detaching it, and hides the ad slot even when no banner existed.
     */
    private fun removeAdView() {
        adView?.let {
            it.destroy()
            view?.removeAdFromContainer(it)
        }
        adView = null
        view?.setAdVisibility(View.GONE)
    }

    private fun showMiniDetailFor(playable: BasePlayable) {
        // Replay and recording sources pass their streamUrl as the channel id. Live and timeshift
        // first look up the current program by stream URL, and a null streamUrl returns with the
        // panel unchanged.
        when (playable) {
            is ReplaySource           -> showChannelDetails(playable.streamUrl, playable.programInfo.programId)
            is RecordingSource        -> showChannelDetails(playable.streamUrl, playable.recordingInfo.programId)
            is AvodPlaybackInfo -> showAvodDetails(playable.avodVideo)
            is LivePlaybackInfo,
            is TimeshiftSource      -> {
                // Disposing the older lookup keeps a late reply for a previous stream from
                // replacing the current details.
                programInfoDisposable?.dispose()
                programInfoDisposable = miniDetailRepository.getProgramInfo(playable.streamUrl ?: return)
                        .subscribeOn(RxSchedulers.io())
                        .observeOn(RxSchedulers.getIoOrTrampoline())
                        .subscribe({ this.onProgramInfoLoaded(it) }, { this.onProgramInfoError(it) })
            }
            else                      -> showEmptyState()
        }
    }

    private fun updateLayout() {
        // With no playable and a hidden ad container, nothing is shown and nothing needs hiding,
        // so the layout is left alone.
        if (isEmptyLayout) return
        val playable = layoutState.playable
        // Details show only when the layout allows them, the screen is not fullscreen and
        // something plays locally. Otherwise the spinner and the ad container are hidden.
        if (layoutState.layoutAllowsMiniDetails && !layoutState.isFullscreen && playable != null) {
            showMiniDetailFor(playable)
        } else {
            view?.let {
                it.hideSpinner()
                it.setAdContainerVisibility(View.GONE)
            }
        }
    }

    // Returns true only when the resulting state differs from the current one
    private fun updateLayoutState(layoutAllowsMiniDetails: Boolean? = null, isFullscreen: Boolean? = null, adPlaying: Boolean? = null, isCasting: Boolean? = null): Boolean {
        // Null arguments keep the current values. For example, from (true, false, false, false,
        // p), adPlaying = true yields (true, false, true, false, p) and true, and repeating the
        // call returns false. The playable is re-read on every call, so a new playable alone also
        // counts as a change.
        val casting = isCasting ?: layoutState.isCasting
        val newState = LayoutState(
            layoutAllowsMiniDetails ?: layoutState.layoutAllowsMiniDetails,
            isFullscreen ?: layoutState.isFullscreen,
            adPlaying ?: layoutState.adPlaying,
            casting,
            // nothing is played locally while casting
            when (casting) {
                true    -> null
                false   -> watchManager.playable
            }
        )
        // Data class equality compares all five fields, including the playable.
        if (newState == layoutState) return false
        layoutState = newState
        return true
    }

    private fun showEmptyState() {
        view?.let {
            it.hideSpinner()
            it.setAdContainerVisibility(View.GONE)
        }
    }

    private val isEmptyLayout: Boolean
        get() {
            // Without an attached view, the layout is never treated as empty.
            val view = view ?: return false
            return layoutState.playable == null && !view.isAdContainerVisible()
        }

    override fun onStart() {
        super.onStart()
        watchManager.addListener(this)
        jalnenixManager.addListener(this)
    }

    override fun onRoutesUpdated(routes: List<androidx.mediarouter.media.MediaRouter.RouteInfo>?) {
        // Casting means the selected route is not the default one. updateLayoutState then clears
        // the playable, which hides the details and removes the banner.
        if (!updateLayoutState(isCasting = !jalnenixManager.isSelectedRouteDefault())) return
        updateLayout()
        loadAds()
    }

    /**
     * A change to the route list alone doesn't affect the layout; only onRoutesUpdated does.
     */
    override fun onRoutesChanged(routes: List<androidx.mediarouter.media.MediaRouter.RouteInfo>?) {}

    override fun onPause() {
        super.onPause()
        adView?.pause()
    }

    override fun onResume() {
        super.onResume()
        adView?.resume()
    }

    override fun onDestroy() {
        super.onDestroy()
        adView?.destroy()
    }

    /**
     * Paired with onStart, so no playback or route events arrive while the presenter is stopped.
     */
    override fun onStop() {
        super.onStop()
        watchManager.removeListener(this)
        jalnenixManager.removeListener(this)
    }

    override fun onStopped() {
        if (!updateLayoutState()) return
        updateLayout()
        loadAds()
    }

    private fun onAdLoaded(adResponse: AdResponse) {
        // Any previous banner is destroyed and detached before a new one is built from the
        // response.
        removeAdView()
        adView = publisherAdViewBuilder.get()
            .withAdListener(adViewListener)
            .withHideOnFailure(false, false)
            .loadAd(TvSideAdStyle, adResponse)
    }

    private fun onAdError(throwable: Throwable) {
    }

    private fun onProgramInfoLoaded(programInfo: ProgramInfo) {
        // The looked-up cid and program id go through the same checks as replay and recording
        // sources.
        showChannelDetails(programInfo.cid, programInfo.programId)
    }

    private fun onProgramInfoError(throwable: Throwable) {
        showEmptyState()
    }

    override fun onStarted() {
        if (!updateLayoutState()) return
        updateLayout()
        loadAds()
    }

    fun onAdRequired() {
        // Only reloads ads, which removes the banner because adPlaying is now true. The detail
        // fragment stays as it is.
        if (!updateLayoutState(adPlaying = true)) return
        loadAds()
    }

    /**
     * After the video ad ends, both the details and the banner are rebuilt.
     */
    fun onAdNotRequired() {
        if (!updateLayoutState(adPlaying = false)) return
        updateLayout()
        loadAds()
    }

    fun setMiniDetailsVisible(visible: Boolean) {
        // Hidden mini details count as fullscreen. Only the layout updates here, and the banner
        // state is left unchanged.
        if (!updateLayoutState(isFullscreen = !visible)) return
        updateLayout()
    }

    fun refreshMiniDetails() {
        // The positional argument is layoutAllowsMiniDetails, read from the showMiniDetails
        // boolean resource.
        if (!updateLayoutState(resources.getBoolean(R.bool.showMiniDetails))) return
        updateLayout()
        loadAds()
    }

    /**
     * An immutable snapshot that updateLayoutState compares as a whole. Its playable is null while
     * casting.
     */
    data class LayoutState(val layoutAllowsMiniDetails: Boolean, val isFullscreen: Boolean, val adPlaying: Boolean, val isCasting: Boolean, val playable: BasePlayable?)
}
