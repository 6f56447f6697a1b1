/*
 * Inflates the layout of a hub row for its view type and wraps it in the matching view holder.
 * Marquee and carousel holders receive the same presenter providers and date formatter, plus their
 * own teaser presenter factory. Ad holders receive only the banner ad controller provider.
 * HubMobileAdapter picks the view type from the item's state and calls create from
 * onCreateViewHolder.
 */
package com.lanvonex.mobile.components.hub

import adview.AdViewHolder
import android.view.LayoutInflater
import android.view.ViewGroup
import app.badge.RecordingPresenter
import app.badge.ViewTimeProgressPresenter
import app.data.BannerAdController
import com.lanvonex.core.component.hub.teaser.collection.TeaserCollectionPresenterFactory
import com.lanvonex.core.util.ProgramDateFormatter
import com.lanvonex.mobile.components.hub.carousel.HubCarouselViewHolder
import com.lanvonex.mobile.components.hub.marquee.MarqueeViewHolder
import com.lanvonex.mobile.components.hub.marquee.presenter.MarqueeTeaserPresenterFactory
import javax.inject.Inject
import javax.inject.Provider
import mg.telma.tvplay.R
import teaser.TeaserViewHolder

/**
 * Creates the view holders of the rows of the mobile hub: teaser carousels, marquees and ad slots.
 */
class HubItemViewHolderFactory @Inject constructor(
    private val liveProgressTimeViewPresenterProvider: Provider<ViewTimeProgressPresenter>,
    private val recordingStatusLiveIconViewPresenterProvider: Provider<RecordingPresenter>,
    private val dateFormatHelper: ProgramDateFormatter,
    private val teaserCollectionPresenterFactory: TeaserCollectionPresenterFactory,
    private val marqueeTeaserPresenterFactory: MarqueeTeaserPresenterFactory,
    private val publisherAdViewBuilderProvider: Provider<BannerAdController>
) {

    /**
     * @param viewType one of [TYPE_CAROUSEL], [TYPE_MARQUEE] and [TYPE_AD]
     */
    fun create(parent: ViewGroup, viewType: Int): TeaserViewHolder {
        // The inflater comes from the parent's context, so rows are inflated with the parent's
        // theme.
        val inflater = LayoutInflater.from(parent.context)
        // Any view type other than marquee and ad, TYPE_CAROUSEL as well as an unknown value,
        // yields a carousel holder.
        return when (viewType) {
            // Inflating with attachToRoot false leaves adding the row to the RecyclerView itself.
            TYPE_MARQUEE -> MarqueeViewHolder(
                inflater.inflate(R.layout.hub_marquee_item, parent, false),
                liveProgressTimeViewPresenterProvider,
                recordingStatusLiveIconViewPresenterProvider,
                dateFormatHelper,
                marqueeTeaserPresenterFactory
            )
            TYPE_AD -> AdViewHolder(
                inflater.inflate(R.layout.hub_ad_item, parent, false),
                publisherAdViewBuilderProvider
            )
            else -> HubCarouselViewHolder(
                inflater.inflate(R.layout.hub_carousel_item, parent, false),
                liveProgressTimeViewPresenterProvider,
                recordingStatusLiveIconViewPresenterProvider,
                dateFormatHelper,
                teaserCollectionPresenterFactory
            )
        }
    }

    /**
     * The values that HubMobileAdapter.getItemViewType returns; they must stay distinct for create
     * to pick the right holder.
     */
    companion object {
        const val TYPE_CAROUSEL = 0
        const val TYPE_MARQUEE = 1
        const val TYPE_AD = 2
    }
}
