/*
 * Shows a banner ad inside a teaser row of a list. bindAdView gets a new controller from the
 * provider, sets it to hide the banner on failure and to use the first ad size only on a tablet in
 * landscape, loads the ad from the row state and adds the banner to the container. bind destroys
 * and removes the previous banner, so a reused row should be bound before bindAdView adds the next
 * one.
 */
package adview

import android.content.res.Configuration
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.google.android.gms.ads.doubleclick.PublisherAdView as AdBannerView
import app.data.BannerAdController
import app.data.HubAdStyle
import com.lanvonex.core.component.hub.item.AdViewState
import javax.inject.Provider
import mg.telma.tvplay.R
import teaser.TeaserViewHolder

class AdViewHolder(itemView: View, private val publisherAdViewBuilderProvider: Provider<BannerAdController>) :
    TeaserViewHolder(itemView) {

    private val adContainer: ViewGroup
    private var adView: AdBannerView? = null

    /**
     * The ad unit id of the current banner, or an empty string before any banner has been built.
     */
    override val title: String
        get() = adView?.adUnitId.orEmpty()

    override val teaserType: Int
        get() = -1

    init {
        adContainer = itemView.findViewById<LinearLayout>(R.id.adContainer)
    }

    override fun bind() {
        // The banner is destroyed before it is detached, and adView keeps pointing at it until the
        // next bindAdView replaces it.
        adView?.destroy()
        adContainer.removeView(adView)
    }

    fun bindAdView(adViewState: AdViewState) {
        adView = publisherAdViewBuilderProvider.get()
            .withHideOnFailure(true, false)
            .withUseFirstAdSize(isTabletLandscape())
            .loadAd(HubAdStyle, adViewState.adResponse)

        adContainer.addView(adView)
    }

    /**
     * True only when the screen is in landscape and the tablet_ui resource is true, so a phone in
     * landscape gives false.
     */
    private fun isTabletLandscape() =
        with(itemView.resources) {
            configuration.orientation == Configuration.ORIENTATION_LANDSCAPE &&
                getBoolean(R.bool.tablet_ui)
        }
}
