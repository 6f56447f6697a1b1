/*
 * A fragment that hosts the guide's all-channels and favorites tabs with an ad holder and an added
 * floating "now" button, and serves as the presenter's view. On attach it hands itself to the
 * presenter and asks for an ad decision for the current orientation. Configuration changes repeat
 * that decision only when the orientation differs, and detach releases the presenter. Button
 * clicks go to the current tab when it implements GuideActionListener. Each ad response gets a
 * banner from a provided controller, and that banner replaces any banners already in the holder.
 */
package com.lanvonex.mobile.components.guide

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.gms.ads.doubleclick.PublisherAdView as AdBannerView
import app.data.BannerAdController
import app.data.MobileBannerStyle
import app.di2.FragmentComponent
import com.lanvonex.core.service.response.AdResponse
import com.lanvonex.core.tracking.Tracking
import com.lanvonex.mobile.components.common.DefaultTabFragment
import com.lanvonex.mobile.models.DrawerItem
import javax.inject.Inject
import javax.inject.Provider
import mg.telma.tvplay.R
import tabs.Tab

class GuideTabsFragment : DefaultTabFragment(), GuideTabPresenter.GuideTabView {

    companion object Factory {

        fun create(): GuideTabsFragment {
            return GuideTabsFragment()
        }
    }

    /**
     * addNowButton needs R.id.coordinator in the view built from this layout, and the ad methods
     * look for R.id.guide_ads_holder in it.
     */
    override fun getLayoutResId(): Int = R.layout.fragment_tabs_with_ads

    override fun getTitleResId(): Int = R.string.guide

    /**
     * get() is called once per showAdResponse, so each banner is built through whatever instance
     * the provider returns at that moment.
     */
    @Inject
    lateinit var publisherAdViewBuilderProvider: Provider<BannerAdController>

    override fun getTrackingObject(): Tracking.TrackingObject = Tracking.Screen.GUIDE

    @Inject
    lateinit var guideTabFragmentPresenter: GuideTabPresenter

    /**
     * Null until updateTabletMode first runs, so the first call always reaches the presenter.
     */
    private var lastOrientation: Int? = null

    override fun onComponentReady(fragmentComponent: FragmentComponent) {
        fragmentComponent.injectGuideComponent(this)
    }

    override fun getPresenter(): GuideTabPresenter {
        return guideTabFragmentPresenter
    }

    override fun getTabs(): List<Tab> {
        return listOf(GuideFragment.newAllChannelsTab(), GuideFavoritesFragment.newFavoritesTab())
    }

    override fun getDrawerItem(): DrawerItem? {
        return DrawerItem.GUIDE
    }

    override fun isSwipeable(): Boolean = false

    fun setGuideVisible(guideVisible: Boolean) {
        guideTabFragmentPresenter.setVisible(guideVisible)
    }

    override fun onPageSelected(pageIndex: Int) {
        super.onPageSelected(pageIndex)
        guideTabFragmentPresenter.onPageChanged(pageIndex)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The view is set before updateTabletMode so that updateAds can call back into hideAdsView
        // or showAdResponse.
        guideTabFragmentPresenter.setView(this)
        updateTabletMode(resources.configuration.orientation)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updateTabletMode(newConfig.orientation)
    }

    override fun onDetach() {
        super.onDetach()
        // Disposes any ad load still pending so its callback does not touch a detached fragment.
        guideTabFragmentPresenter.release()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        guideTabFragmentPresenter.trackGuideView()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)

        view?.let {
            addNowButton(inflater, container, it)
        }

        // Looked up after addNowButton, so a button in the newly added layout can also be found.
        view?.findViewById<Button>(R.id.guide_now_button)?.setOnClickListener {
            onNowButtonClick(it)
        }
        return view
    }

    override fun showAdResponse(adResponse: AdResponse) {
        val adBannerLayout = view?.findViewById<View>(R.id.guide_ads_holder) as FrameLayout?
        val publisherAdViewBuilder = publisherAdViewBuilderProvider.get()
        publisherAdViewBuilder.withHideOnFailure(true, false)
        val adView = publisherAdViewBuilder.loadAd(MobileBannerStyle, adResponse)
        // Old banners are destroyed and removed first, so the holder ends up with only the new
        // banner among its AdBannerView children.
        adBannerLayout?.let { removeAdBanners(it) }
        adBannerLayout?.addView(adView)
    }

    override fun hideAdsView() {
        // On tablet UI, existing banners are kept even when a hide is requested.
        if (isTabletUi) {
            return
        }

        val adBannerLayout = view?.findViewById<View>(R.id.guide_ads_holder) as FrameLayout? ?: return
        removeAdBanners(adBannerLayout)
    }

    private fun removeAdBanners(adBannerLayout: FrameLayout) {
        // Iterate backwards so removing a child does not skip the next one
        for (i in adBannerLayout.childCount - 1 downTo 0) {
            (adBannerLayout.getChildAt(i) as? AdBannerView)?.run {
                destroy()
                adBannerLayout.removeView(this)
            }
        }
    }

    override fun setButtonVisibility(visibility: Int) {
        val nowButton: Button? = view?.findViewById(R.id.guide_now_button)
        nowButton?.visibility = visibility
    }

    private fun updateTabletMode(orientation: Int) {
        val last = lastOrientation
        // Example: rotating portrait to portrait does nothing. Rotating portrait to landscape on a
        // phone calls updateAds(false, false), which hides ads.
        if (last == null || orientation != last) {
            lastOrientation = orientation
            guideTabFragmentPresenter.updateAds(isTabletUi, orientation == Configuration.ORIENTATION_PORTRAIT)
        }
    }

    /**
     * Read from resources on each access, so the value follows the current configuration's
     * resource qualifiers.
     */
    private val isTabletUi: Boolean
        get() = resources.getBoolean(R.bool.tablet_ui)

    private fun onNowButtonClick(view: View) {
        val currentFragment = currentFragment
        // Tabs that do not implement the listener ignore the click.
        if (currentFragment is GuideActionListener) {
            currentFragment.onNowClicked()
        }
    }

    private fun addNowButton(inflater: LayoutInflater, container: ViewGroup?, view: View) {
        val nowButtonLayout = inflater.inflate(R.layout.guide_fragment_now_button_layout, container, false)
        // The params copy the inflated layout's own params, then the button is pinned to the
        // coordinator's bottom end corner.
        val params = CoordinatorLayout.LayoutParams(nowButtonLayout.layoutParams)
        params.gravity = Gravity.END or Gravity.BOTTOM

        view.findViewById<CoordinatorLayout>(R.id.coordinator).addView(nowButtonLayout, params)
    }

    interface GuideActionListener {
        fun onNowClicked()
    }
}
