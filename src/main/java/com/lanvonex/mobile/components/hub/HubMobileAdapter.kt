/*
 * Adapts hub rows to a RecyclerView. It maps each item's state class to a view type, lets
 * HubItemViewHolderFactory build the holders, and binds each state with the listeners the host has
 * set. All carousel rows share one RecycledViewPool. Each marquee's current page is kept in a map
 * keyed by marquee id, which marquee holders update through onMarqueePositionChanged. Listeners
 * should be set before rows are bound, because a carousel or marquee row whose listener is null is
 * left unbound.
 */
package com.lanvonex.mobile.components.hub

import adview.AdViewHolder
import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.teaser.model.TrackingObjectFactory
import com.lanvonex.core.component.hub.HubAdapter
import com.lanvonex.core.component.hub.item.AdViewState
import com.lanvonex.core.component.hub.item.CarouselViewState
import com.lanvonex.core.component.hub.item.HubItemViewState
import com.lanvonex.core.component.hub.item.MarqueeViewState
import com.lanvonex.core.component.hub.teaser.collection.TeaserCollectionView
import com.lanvonex.mobile.components.hub.carousel.HubCarouselViewHolder
import com.lanvonex.mobile.components.hub.marquee.MarqueeViewHolder
import teaser.TeaserViewHolder
import ui.action.TeaserClickListener

/**
 * Shows the rows of the mobile hub: teaser carousels, marquees and ad slots.
 * Remembers the page shown by each marquee so that it is kept when the row is bound again.
 */
class HubMobileAdapter(
    private val hubItemViewHolderFactory: HubItemViewHolderFactory
) : HubAdapter<TeaserViewHolder>(), MarqueeViewHolder.MarqueePageListener {

    /**
     * These are handed to every holder on bind and cleared again when the holder is recycled.
     */
    var hubHost: TrackingObjectFactory? = null
    var carouselListener: HubCarouselViewHolder.CarouselListener? = null
    var sessionListener: MarqueeViewHolder.MarqueeListener? = null
    var titleListener: TeaserCollectionView.TeaserCollectionPresenter? = null
    var teaserListener: TeaserClickListener? = null

    /**
     * A single pool for all carousel rows, so inner teaser views can be reused from one carousel
     * to another.
     */
    private val carouselViewPool = RecyclerView.RecycledViewPool()
    /**
     * Keyed by marquee id. It outlives the recycling of a row, but not the adapter itself.
     */
    private val marqueePositions = HashMap<String, Int>()

    /**
     * The item classes this adapter declares it can show.
     */
    override fun getAllowedItemTypes(): List<Class<out HubItemViewState>> =
        listOf(CarouselViewState::class.java, MarqueeViewState::class.java, AdViewState::class.java)

    /**
     * Any other item state maps to the carousel type, and onBindViewHolder then binds nothing for
     * it.
     */
    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is MarqueeViewState -> HubItemViewHolderFactory.TYPE_MARQUEE
        is AdViewState -> HubItemViewHolderFactory.TYPE_AD
        else -> HubItemViewHolderFactory.TYPE_CAROUSEL
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TeaserViewHolder =
        hubItemViewHolderFactory.create(parent, viewType)

    override fun onBindViewHolder(holder: TeaserViewHolder, position: Int) {
        // The shared fields are set before the type-specific bind, for every row type.
        holder.item = hubHost
        holder.teaserData = teaserListener
        holder.collectionTeaser = titleListener
        // The casts match because the view type was chosen from the same item in getItemViewType.
        when (val hubItem = getItem(position)) {
            is CarouselViewState -> carouselListener?.let { listener ->
                (holder as HubCarouselViewHolder).bind(hubItem, listener, carouselViewPool)
            }
            is MarqueeViewState -> sessionListener?.let { listener ->
                (holder as MarqueeViewHolder).setCarouselHolder(this)
                // A marquee with id m1 last seen on page 3 is bound again at page 3; a marquee not
                // in the map starts at page 0.
                holder.bind(hubItem, marqueePositions[hubItem.id] ?: 0, listener)
            }
            is AdViewState -> (holder as AdViewHolder).bindAdView(hubItem)
            else -> Unit
        }
    }

    override fun onViewRecycled(holder: TeaserViewHolder) {
        super.onViewRecycled(holder)
        // TeaserViewHolder.bind() releases the presenters and views of the row
        holder.bind()
        // Clearing these keeps a recycled holder from holding on to the host's listeners.
        holder.item = null
        holder.teaserData = null
        holder.collectionTeaser = null
    }

    /**
     * Called by marquee holders, which received this adapter through setCarouselHolder when they
     * were bound.
     */
    override fun onMarqueePositionChanged(id: String, position: Int) {
        marqueePositions[id] = position
    }

    /**
     * Binds all rows again, so that they lay themselves out for the current configuration.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun refreshLayout() {
        // Every visible row is bound again, and marquees return to their remembered pages.
        notifyDataSetChanged()
    }
}
