/*
 * Shows a horizontally paged marquee of teasers in a ViewPager2 and keeps its page position in a
 * MarqueeTeaserPresenter. bind(marqueeViewState, position, listener) creates a presenter only when
 * none exists or the collection id changes, then registers the page callback, sizes the container
 * and attaches itself as the presenter's view, which then drives setTeasers and scrollToPage. Page
 * changes are written back to the presenter and reported to the carousel holder under the
 * collection id. The no-argument bind() releases the presenter, listeners and page callback, so
 * the next full bind rebuilds them.
 */
package com.lanvonex.mobile.components.hub.marquee

import android.content.res.Configuration
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.viewpager2.widget.ViewPager2
import app.badge.RecordingPresenter
import app.badge.ViewTimeProgressPresenter
import ui.action.TeaserClickListener
import com.lanvonex.core.component.hub.item.MarqueeViewState
import com.lanvonex.core.tracking.ScreenLayout
import com.lanvonex.core.tracking.Tracking
import com.lanvonex.core.tracking.Tracking.TrackingObject
import com.lanvonex.core.util.ProgramDateFormatter
import com.lanvonex.mobile.components.hub.marquee.adapter.MarqueeAdapter
import com.lanvonex.mobile.components.hub.marquee.presenter.MarqueeTeaserPresenter
import com.lanvonex.mobile.components.hub.marquee.presenter.MarqueeTeaserPresenterFactory
import javax.inject.Provider
import mg.telma.tvplay.R
import app.marquee.MarqueePageChangeListener
import app.ui.marquee.MarqueePageTransformer
import teaser.TeaserViewHolder
import app.teaser.model.TrackingObjectByIndex
import app.teaser3.TeaserModel

class MarqueeViewHolder(
    itemView: View,
    liveProgressTimeViewPresenterProvider: Provider<ViewTimeProgressPresenter>,
    recordingStatusLiveIconViewPresenterProvider: Provider<RecordingPresenter>,
    dateFormatHelper: ProgramDateFormatter,
    private val marqueePresenterFactory: MarqueeTeaserPresenterFactory
) : TeaserViewHolder(itemView), MarqueeView, TrackingObjectByIndex {
    private val viewPager = itemView.findViewById<ViewPager2>(R.id.marqueeViewPager2)!!
    private val container = itemView.findViewById<RelativeLayout>(R.id.marqueeContainer)!!
    private var carouselHolder: MarqueePageListener? = null
    /**
     * Holds the orientation the container was last sized for, which bind compares against the
     * current configuration.
     */
    private var currentPosition = Configuration.ORIENTATION_PORTRAIT
    private var marqueePresenter: MarqueeTeaserPresenter? = null
    /**
     * The adapter receives this holder as its last argument, and its click listener is set and
     * cleared together with the presenter.
     */
    private val marqueeAdapter = MarqueeAdapter(
        dateFormatHelper,
        liveProgressTimeViewPresenterProvider,
        recordingStatusLiveIconViewPresenterProvider,
        this
    )
    private var marqueeListener: MarqueeListener? = null
    private lateinit var viewPager2PageClickListener: MarqueePageChangeListener

    init {
        viewPager.adapter = marqueeAdapter
    }

    private fun registerPageChangeListener() {
        // The first callback jumps to a page without animation. The second stores the settled page
        // in the presenter, so a later layout update can restore it, and forwards it to the
        // carousel holder with the collection id as title.
        viewPager2PageClickListener = MarqueePageChangeListener(
                this,
                { viewPager.setCurrentItem(it, false) },
                {
                    marqueePresenter?.currentPosition = it
                    carouselHolder?.onMarqueePositionChanged(title, it)
                }
        )
        viewPager.registerOnPageChangeCallback(viewPager2PageClickListener)
    }

    private fun updateLayout(newConfiguration: Int) {
        currentPosition = newConfiguration
        val height = itemView.resources.getDimensionPixelSize(R.dimen.marquee_height)
        // A marquee_height dimension of zero falls back to wrap content instead of a fixed height.
        if (height != 0) {
            container.layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height)
        } else {
            container.layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
        }
        // Returns to the presenter's stored page, animated, after the container is resized.
        marqueePresenter?.let {
            scrollToPage(it.currentPosition, true)
        }
    }

    fun bind(
            marqueeViewState: MarqueeViewState,
            position: Int,
            listener: MarqueeListener
    ) {
        val orientation = itemView.resources.configuration.orientation

        marqueeListener = listener
        // Rebinding the same collection id keeps the existing presenter and its stored page. For
        // example, rebinding "A" keeps it, while binding "B" replaces it and starts from the
        // position argument.
        if (marqueePresenter == null || marqueePresenter!!.teaserCollectionId != marqueeViewState.itemId) {
            marqueePresenter = marqueePresenterFactory.createPresenter().apply {
                teaserCollectionId = marqueeViewState.itemId
                pendingIndex = marqueeViewState.perPage
                currentPosition = position
            }
            marqueeAdapter.listener = listener
            registerPageChangeListener()
            updateLayout(orientation)
            marqueePresenter?.attachView(this)
        }
        // For example, bound in portrait and now in landscape: the values differ, so the container
        // is resized and the page restored.
        if (orientation != currentPosition) {
            updateLayout(orientation)
        }
    }

    fun getCarouselHolder() = carouselHolder

    fun getViewPager() = viewPager

    fun setCarouselHolder(carouselHolder: MarqueePageListener?) {
        this.carouselHolder = carouselHolder
    }

    override fun setTeasers(teasers: List<TeaserModel>) {
        marqueeAdapter.submitList(teasers)
        viewPager.apply {
            clipChildren = false
            clipToPadding = false
            offscreenPageLimit = 1
            setPageTransformer(MarqueePageTransformer())
        }
    }

    override fun scrollToPage(position: Int, smooth: Boolean) {
        // Posting runs the page change later on the view's message queue rather than during the
        // current call.
        viewPager.post { viewPager.setCurrentItem(position, smooth) }
    }

    /**
     * Reports the pager's current page index.
     */
    override val teaserType: Int get() {
        return viewPager.currentItem
    }

    /**
     * Empty while no presenter is bound.
     */
    override val title: String get() = marqueePresenter?.teaserCollectionId ?: ""

    override fun bind() {
        marqueePresenter?.detachView()
        marqueePresenter = null
        marqueeAdapter.listener = null
        carouselHolder = null
        // Removes the callback registered by the latest full bind, so it stops updating a
        // presenter that is now gone.
        viewPager.unregisterOnPageChangeCallback(viewPager2PageClickListener)
    }

    override fun getTrackingObject(position: Int): TrackingObject {
        return item?.createIndexedTrackingObject(position, title, ScreenLayout.MARQUEE) ?: Tracking.EMPTY
    }

    interface MarqueePageListener {
        fun onMarqueePositionChanged(id: String, position: Int)
    }

    interface MarqueeListener : TeaserClickListener
}
