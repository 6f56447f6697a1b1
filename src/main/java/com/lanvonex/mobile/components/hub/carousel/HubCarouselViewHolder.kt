/*
 * Shows one hub item as a horizontally scrolling carousel of teasers with a clickable header.
 * bind(carouselViewState, ...) creates a TeaserCollectionPresenter and a fresh CarouselAdapter,
 * then attaches itself as the presenter's view. The presenter calls back with the title, the
 * teaser count and the teaser lists, and this holder forwards them to the header, the paging
 * listener and the adapter. Content and hub pages that the presenter reports are passed to
 * CarouselListener, each with a tracking object built from the bound item. The parameterless
 * bind() undoes that setup, and it must run before the holder is reused, because every bind
 * replaces the presenter and the adapter.
 */
package com.lanvonex.mobile.components.hub.carousel

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.badge.RecordingPresenter
import app.badge.ViewTimeProgressPresenter
import carouseladapter.CarouselAdapter
import com.lanvonex.core.component.hub.HubPage
import com.lanvonex.core.component.hub.hubcontent.HubContent
import com.lanvonex.core.component.hub.item.CarouselViewState
import com.lanvonex.core.component.hub.options.DialogMode
import com.lanvonex.core.component.hub.teaser.collection.TeaserCollectionPresenter
import com.lanvonex.core.component.hub.teaser.collection.TeaserCollectionPresenterFactory
import com.lanvonex.core.component.hub.teaser.collection.TeaserCollectionView
import com.lanvonex.core.tracking.ScreenLayout
import com.lanvonex.core.tracking.Tracking
import com.lanvonex.core.tracking.Tracking.TrackingObject
import com.lanvonex.core.util.ProgramDateFormatter
import com.lanvonex.mobile.components.hub.PagingScrollListener
import app.core.SpacingItemDecoration
import app.hub2.HubOptions
import javax.inject.Provider
import mg.telma.tvplay.R
import teaser.TeaserViewHolder
import app.teaser.model.TrackingObjectByIndex
import app.teaser3.TeaserModel

class HubCarouselViewHolder(
    itemView: View,
    private val liveProgressTimeViewPresenterProvider: Provider<ViewTimeProgressPresenter>,
    private val recordingStatusLiveIconViewPresenterProvider: Provider<RecordingPresenter>,
    private val dateFormatHelper: ProgramDateFormatter,
    private val teaserCollectionPresenterFactory: TeaserCollectionPresenterFactory
) : TeaserViewHolder(itemView), TeaserCollectionView, TrackingObjectByIndex {

    /**
     * The !! makes construction fail at once if the inflated layout lacks any of these views.
     */
    private val recyclerView = itemView.findViewById<RecyclerView>(R.id.carouselRecyclerview)!!
    private val headerTextView = itemView.findViewById<TextView>(R.id.carouselHeaderTextView)!!
    private val headerContainer = itemView.findViewById<LinearLayout>(R.id.carouselHeaderContainer)!!
    private var carouselAdapter: CarouselAdapter? = null
    private val trackingSource = ScreenLayout.CAROUSEL
    /**
     * Recreated on every bind and cleared by the parameterless bind(), so it is null between an
     * unbind and the next bind, and every use goes through ?.
     */
    private var teaserPresenter: TeaserCollectionPresenter? = null
    private var scrollListener: PagingScrollListener? = null
    private var listener: CarouselListener? = null

    /**
     * Falls back to Tracking.EMPTY when the holder has no item.
     */
    private fun createTrackingObject(): TrackingObject {
        return item?.createTrackingObject(title, trackingSource) ?: Tracking.EMPTY
    }

    /**
     * Bind this ViewHolder.
     *
     * @param carouselViewState state of this view
     * @param viewPool [RecyclerView.RecycledViewPool] for reuse of derived views in higher nesting level.
     */
    fun bind(
            carouselViewState: CarouselViewState,
            listener: CarouselListener,
            viewPool: RecyclerView.RecycledViewPool
    ) {
        this.listener = listener
        // Creates a new presenter on every bind, keyed by item id and page size; the old presenter
        // is not detached here, so this relies on the parameterless bind() having run first.
        teaserPresenter = teaserCollectionPresenterFactory.create(
                carouselViewState.itemId,
                carouselViewState.perPage,
                providerTeaserEnabled = true
        )
        val adapter = CarouselAdapter(this,
                liveProgressTimeViewPresenterProvider,
                recordingStatusLiveIconViewPresenterProvider,
                dateFormatHelper)
        // Hands the base holder's teaserData on to the new adapter.
        adapter.setTeaserData(teaserData)
        carouselAdapter = adapter
        // The shared pool lets teaser views be reused across all carousels in the outer list.
        recyclerView.setRecycledViewPool(viewPool)
        recyclerView.adapter = carouselAdapter
        // Attached last, after the adapter is assigned, so a showTeasers callback reaches the
        // adapter; before that, the null check would drop the list.
        teaserPresenter?.attachView(this)
    }

    /**
     * Returns the screen layout used as tracking source of this view holder.
     */
    fun getTrackingSource() = trackingSource

    override fun showTitleAndSize(title: String, collectionSize: Int) {
        headerTextView.text = title
        // Tapping the header asks the presenter to open the whole hub; collectionSize is not
        // displayed.
        headerContainer.setOnClickListener { teaserPresenter?.openHub() }
    }

    override fun setTeaserCount(teaserCount: Int) {
        // Removes the previous paging listener, so repeated calls don't stack listeners that each
        // request pages.
        scrollListener?.let { recyclerView.removeOnScrollListener(it) }
        // Scrolling turns page numbers into loadPage requests on the current presenter.
        val listener = PagingScrollListener(8, teaserCount) { page:Int ->
            teaserPresenter?.loadPage(page)
        }
        scrollListener = listener
        recyclerView.addOnScrollListener(listener)
    }

    override fun showHubPage(hubPage: HubPage) {
        listener?.onPageClicked(hubPage, createTrackingObject())
    }

    override fun showLoading() {
        // not used in this view
    }

    override fun showTitle(subNavigationId: String) {
        // not used in this view
    }

    override fun showTeasers(teasers: List<TeaserModel>) {
        carouselAdapter?.submitList(teasers)
    }

    override fun showCounts(count: Int, totalCount: Int) {
        // not used in this view
    }

    override fun showEmptyState() {
        // not used in this view
    }

    override fun showEmptyState2() {
        collectionTeaser?.attachView(this)
    }

    override fun showHubContent(hubContent: HubContent) {
        listener?.onContentClicked(hubContent, createTrackingObject())
    }

    /**
     * Returns the first visible carousel position, or -1 when the layout manager is not a
     * LinearLayoutManager; with no visible item, findFirstVisibleItemPosition also returns
     * RecyclerView.NO_POSITION (-1).
     */
    override val teaserType: Int get() {
        return (recyclerView.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition() ?: -1
    }

    /**
     * Empty when no presenter is bound, and that value then goes into the tracking objects.
     */
    override val title get() = teaserPresenter?.getTeaserCollectionId() ?: ""

    /**
     * Unbinds the holder: it detaches the presenter and drops the adapter's data, the header text
     * and the listener, so the recycled holder keeps no reference to the old item.
     */
    override fun bind() {
        teaserPresenter?.detachView()
        teaserPresenter = null
        carouselAdapter?.setTeaserData(null)
        carouselAdapter = null
        headerTextView.text = ""
        listener = null
    }

    override fun getTrackingObject(position: Int): TrackingObject {
        // Adapter positions count a header cell when one exists, so position 3 with a header
        // becomes item index 2, and position 0 with a header gives -1.
        val adjustedPosition = if (carouselAdapter?.hasHeader() == true) {
            position - 1
        } else {
            position
        }
        return item?.createIndexedTrackingObject(adjustedPosition, title, ScreenLayout.CAROUSEL) ?: Tracking.EMPTY
    }

    override fun setOptions(hubOptions: HubOptions) {
        // not used in this view
    }

    override fun setMode(optionsViewState: DialogMode) {
        // not used in this view
    }

    override fun setProgressVisible(visible: Boolean) {
        // not used in this view
    }

    override fun showEditMode() {
        // not used in this view
    }

    /**
     * Although lazy, it is first read in init, so it is resolved during construction.
     */
    private val itemPadding by lazy {
        itemView.resources.getDimensionPixelSize(R.dimen.mobile_highlights_carrousel_item_padding)
    }

    init {
        // Decoration and horizontal layout are set once per holder, because bind never replaces
        // them.
        recyclerView.addItemDecoration(SpacingItemDecoration(itemPadding, true))
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, LinearLayoutManager.HORIZONTAL, false)
    }

    /**
     * Receives the selections the presenter reports, each paired with a tracking object for this
     * carousel.
     */
    interface CarouselListener {
        fun onContentClicked(hubContent: HubContent, trackingObject: TrackingObject)
        fun onPageClicked(hubPage: HubPage, trackingObject: TrackingObject)
    }
}
