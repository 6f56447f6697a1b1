/*
 * Shows one hub content collection as a paged RecyclerView of teasers, laid out either as an
 * auto-fitting grid or as a vertical list, under a bar for filter, sort and multi-selection.
 * newInstance puts the HubContent and the layout type into the arguments. onCreate turns them into
 * a TeaserCollectionPresenter, and onViewCreated builds the adapter and layout manager before
 * attaching the fragment as that presenter's view. The presenter then drives the screen through
 * the TeaserCollectionView callbacks: teasers, counts, paging and dialogs. Clicks from the
 * adapter, the options bar, the sort dialog and the SelectionCallback go back either to the
 * presenter or to the parent fragment's Listener.
 */
package com.lanvonex.mobile.components.hub.hubcontent

import android.widget.TextView
import android.content.Context
import android.content.DialogInterface
import android.content.res.Configuration
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanvonex.android.common_ui.GridAutofitLayoutManager
import com.lanvonex.core.component.hub.HubPage
import com.lanvonex.core.component.hub.hubcontent.HubContent
import com.lanvonex.core.component.hub.hubcontent.HubContentLayout
import com.lanvonex.core.component.hub.options.BaseFilterAndSortOptionsDialog
import com.lanvonex.core.component.hub.options.DialogMode
import com.lanvonex.core.component.hub.options.SelectionAction
import com.lanvonex.core.component.hub.teaser.collection.TeaserCollectionPresenter
import com.lanvonex.core.component.hub.teaser.collection.TeaserCollectionPresenterFactory
import com.lanvonex.core.component.hub.teaser.collection.TeaserCollectionView
import com.lanvonex.core.tracking.ScreenLayout
import com.lanvonex.core.tracking.Tracking
import com.lanvonex.core.util.ProgramDateFormatter
import com.lanvonex.mobile.components.hub.PagingScrollListener
import com.lanvonex.mobile.components.hub.options.EditFilterAndSortView
import com.lanvonex.mobile.fragments.BaseDrawerFragment
import com.lanvonex.mobile.models.DrawerItem
import app.hub.SpacingItemDecoration
import app.di2.FragmentComponent
import app.data.DialogPresenter
import app.core.ZapiImageUrlFactory
import javax.inject.Inject
import javax.inject.Provider
import app.badge.RecordingPresenter
import app.badge.ViewTimeProgressPresenter
import mg.telma.tvplay.R
import app.teaser3.AvodTeaser
import app.teaser3.EditorialPageTeaser
import app.teaser3.ProgramTeaser
import app.teaser3.TeaserModel
import app.hub2.HubOptions
import app.hub2.HubOptionsScreen
import app.hub2.SelectedRecordingProvider
import recording2.RecordingMenuState
import app.hub.selection.SelectionCallback
import app.hub.selection.SortAndFilterDialog
import ui.action.OpenProgramDetailsAction
import ui.action.TeaserClickListener
import sylerio.HubSyleRio
import sylerio.ListSyleRio
import sylerio.SyleRio
import app.toast.ToastFactory
import app.teaser.model.TrackingObjectByIndex
import kotlin.math.abs

/**
 * The parent fragment must implement Listener (see onAttach), and the host must be an
 * AppCompatActivity (see hideLoading and onRetry), because both are cast without a check.
 */
class HubContentFragment : BaseDrawerFragment(), TeaserCollectionView, TeaserClickListener,
    BaseFilterAndSortOptionsDialog.FilterSortListener, TrackingObjectByIndex, HubOptionsScreen.ScreenActions,
    SelectionCallback.SelectionListener {
    @LayoutRes override fun getLayoutResId(): Int =
        R.layout.fragment_hub_content
    @StringRes override fun getTitleResId(): Int =
        -1
    private val screenLayout = ScreenLayout.GRID
    override fun getDrawerItem(): DrawerItem =
        DrawerItem.NONE

    /**
     * This is read in onCreate with no check, so it must already be injected when onCreate runs,
     * or the lateinit access throws.
     */
    @Inject
    lateinit var teaserCollectionPresenterFactory: TeaserCollectionPresenterFactory
    private lateinit var teaserCollectionPresenter: TeaserCollectionPresenter

    @Inject
    lateinit var liveProgressTimeViewPresenterProvider: Provider<ViewTimeProgressPresenter>

    @Inject
    lateinit var recordingStatusLiveIconPresenterProvider: Provider<RecordingPresenter>

    @Inject
    lateinit var zapiImageUrlFactory: ZapiImageUrlFactory

    @Inject
    lateinit var filterAndSortOptionsDialogProvider: Provider<SortAndFilterDialog>

    @Inject
    lateinit var alertDialogProvider: DialogPresenter

    @Inject
    lateinit var dateFormatHelper: ProgramDateFormatter

    @Inject
    lateinit var toastProvider: ToastFactory

    /**
     * Added to carouselItemPadding, this gives the column width that GridAutofitLayoutManager
     * receives in grid mode.
     */
    private val carouselItemWidth: Int by lazy {
        resources.getDimensionPixelSize(R.dimen.mobile_carrousel_item_width)
    }

    private val carouselItemPadding: Int by lazy {
        resources.getDimensionPixelSize(R.dimen.mobile_highlights_carrousel_item_padding)
    }

    /**
     * One dp in pixels, truncated: a density of 2.75 gives 2, and a density of 0.75 gives 0, which
     * lets every scroll delta pass the check in handleScrollOffset.
     */
    private val densityPixels: Int by lazy {
        val pixels = 1f
        (resources.displayMetrics.density * pixels).toInt()
    }

    /**
     * Each access runs findViewById on requireView(), so these throw IllegalStateException before
     * onViewCreated or after onDestroyView.
     */
    private val hubContentRecyclerView: RecyclerView get() = requireView().findViewById(R.id.hubContentRecyclerView)
    private val editFilterAndSortView: EditFilterAndSortView get() = requireView().findViewById(R.id.editFilterAndSortView)
    private val hubContentCountTextView: TextView get() = requireView().findViewById(R.id.hubContentCountTextView)

    /**
     * Non-null only between onAttach and onDetach; every forward uses ?. so calls outside that
     * window are dropped silently.
     */
    private var listener: Listener? = null
    private var adapter: SyleRio? = null
    /**
     * Last orientation applied to the layout manager; onConfigurationChanged compares against it
     * so the grid is only re-laid out when the orientation actually changes.
     */
    private var orientation: Int = 0
    private var viewType: HubContentLayout = HubContentLayout.GRID
    internal var layoutManager: LinearLayoutManager? = null
    /**
     * Set only in grid mode, so that switching to list can remove exactly the decoration that was
     * added.
     */
    private var itemDecoration: SpacingItemDecoration? = null

    /**
     * Besides building the adapter, this installs it on the RecyclerView, so it can only run while
     * the view exists; it wires the same providers as createListAdapter.
     */
    private fun createGridAdapter(teasers: List<TeaserModel>): SyleRio =
        HubSyleRio(this).apply {
            setListener(this@HubContentFragment)
            setLiveProgressTimeViewPresenterProvider(liveProgressTimeViewPresenterProvider)
            setRecordingStatusLiveIconPresenterProvider(recordingStatusLiveIconPresenterProvider)
            setDateFormatter(dateFormatHelper)
            setZapiImageUrlFactory(zapiImageUrlFactory)
            hubContentRecyclerView.adapter = this
            submitList(teasers)
        }

    /**
     * Its listener is set in onViewCreated and cleared in onDestroyView; it receives the toggle
     * state and the selection start and end events.
     */
    private var filterAndSortPresenter = SelectionCallback()
    private fun createListAdapter(teasers: List<TeaserModel>): SyleRio = ListSyleRio(this).apply {
        setListener(this@HubContentFragment)
        setLiveProgressTimeViewPresenterProvider(liveProgressTimeViewPresenterProvider)
        setRecordingStatusLiveIconPresenterProvider(recordingStatusLiveIconPresenterProvider)
        setDateFormatter(dateFormatHelper)
        setZapiImageUrlFactory(zapiImageUrlFactory)
        hubContentRecyclerView.adapter = this
        submitList(teasers)
    }

    /**
     * Gives adapter a value matching viewType before applyViewType runs, which then rebuilds it
     * from adapter's currentList.
     */
    private fun updateAdapter() {
        adapter = if (viewType == HubContentLayout.GRID) {
            createGridAdapter(emptyList())
        } else {
            createListAdapter(emptyList())
        }
    }

    /**
     * Both arguments are ignored, so any callback from the batch removal dialog leads to
     * onRemoveClick.
     */
    private fun onRetryConfirmed(dialog: DialogInterface, confirmed: Int) {
        teaserCollectionPresenter.onRemoveClick()
    }

    private fun adjustToolbarHeight() {
        val sideMenuIconHeight = TypedValue()
        // Only when the theme resolves actionBarSize is the bar resized; otherwise it keeps its
        // layout height.
        if (context != null && context!!.theme.resolveAttribute(
                android.R.attr.actionBarSize,
                sideMenuIconHeight,
                true
            )
        ) {
            // For example, an action bar of 56dp at density 2 gives 112px, and
            // edit_filter_sort_height is added on top of that.
            val actionBarHeight = TypedValue.complexToDimensionPixelSize(
                sideMenuIconHeight.data, resources.displayMetrics
            )
            val params: ViewGroup.LayoutParams = editFilterAndSortView.layoutParams
            params.height = actionBarHeight + resources.getDimensionPixelSize(R.dimen.edit_filter_sort_height)
            editFilterAndSortView.layoutParams = params
        }
    }

    override fun onComponentReady(fragmentComponent: FragmentComponent) = fragmentComponent.injectHubContentComponent(this)

    /**
     * Tracking needs both the position and the presenter's collection id; with no parent attached,
     * Tracking.EMPTY is returned.
     */
    override fun getTrackingObject(position: Int): Tracking.TrackingObject = when (val listener = listener) {
        null -> Tracking.EMPTY
        else -> listener.getTrackingObject(position, teaserCollectionPresenter.getTeaserCollectionId())
    }

    override fun showTeasers(teaserModels: List<TeaserModel>) {
        adapter?.submitList(teaserModels)
    }

    override fun showTitle(subNavigationId: String) {
        listener?.showMessage(subNavigationId)
    }

    override fun showHubPage(hubPage: HubPage) = Unit

    override fun showHubContent(hubContent: HubContent) = Unit

    override fun setProgressVisible(visible: Boolean) = Unit

    override fun showTitleAndSize(title: String, count: Int) {
        listener?.showTitle(title)
    }

    override fun showToggleState(toggleState: SelectionAction) {
        this.filterAndSortPresenter.setToggleState(toggleState)
    }

    override fun selectAll() {
        teaserCollectionPresenter.selectAll()
    }

    /**
     * Attaches scrollListener, so from here on vertical scrolling switches the options bar between
     * cancel mode and refreshed options.
     */
    override fun showLoading() {
        hubContentRecyclerView.addOnScrollListener(scrollListener)
    }

    override fun hideLoading() {
        // Casts the context, which throws ClassCastException unless the host is an
        // AppCompatActivity.
        filterAndSortPresenter.registerWith(context as AppCompatActivity)
    }

    override fun showEditMode() {
        filterAndSortPresenter.finishSelection()
    }

    /**
     * count is passed twice: once to pick the plural form, and once as the format argument.
     */
    override fun showResultCount(count: Int) {
        toastProvider.makeText2(
            resources.getQuantityString(
                R.plurals.batch_recording_removal_success_message, count,
                count
            ),
            0
        )
    }

    /**
     * visibility is one of the View visibility constants, applied as given.
     */
    override fun showCounts(visibility: Int, count: Int) {
        hubContentCountTextView.text = count.toString()
        hubContentCountTextView.visibility = visibility
    }

    override fun setTeaserCount(count: Int) {
        // Removes the previous paging listener first, so only the one built for the latest count
        // stays attached.
        spacingDecoration?.let { decoration -> hubContentRecyclerView.removeOnScrollListener(decoration) }
        // Built with 4 and the new count; its page callback asks the presenter to load that page.
        spacingDecoration = PagingScrollListener(4, count) { page ->
            teaserCollectionPresenter.loadPage(
                page
            )
        }
            .apply { hubContentRecyclerView.addOnScrollListener(this) }
    }

    /**
     * The adapter uses the provider to mark selected items, and the bar shows how many are
     * selected.
     */
    override fun setSelectionProvider(selectedRecordingProvider: SelectedRecordingProvider) {
        adapter?.setSelectedRecordingProvider(selectedRecordingProvider)
        editFilterAndSortView.updateSelectionCount(selectedRecordingProvider.getSelectedCount())
    }

    override fun setTotalCount(totalCount: Int) {
        // Confirming the dialog goes through onRetryConfirmed to the presenter's onRemoveClick.
        alertDialogProvider.showBatchRemovalDialog(totalCount, this::onRetryConfirmed)
    }

    override fun setOptions(hubOptions: HubOptions) {
        // Each call takes a new dialog from the provider, with this fragment as its listener,
        // shown on the parent fragment manager without a tag.
        val dialog = filterAndSortOptionsDialogProvider.get()
        dialog.setListener(this)
        dialog.setHubOptions(hubOptions)
        dialog.show(parentFragmentManager, null)
    }

    override fun onConfirm() {
        teaserCollectionPresenter.openSortOptions()
    }

    override fun onSortSelected(sort: String) {
        teaserCollectionPresenter.changeSort(sort)
    }

    override fun setMode(optionsViewState: DialogMode) = editFilterAndSortView.setOptionsViewState(optionsViewState)

    override fun showEmptyState2() {
        listener?.attachView(this)
    }

    override fun showEmptyState() {
        val viewTreeObserver: ViewTreeObserver = hubContentRecyclerView.viewTreeObserver
        // The listener receives its own observer, so it can unregister from the same one it was
        // added to.
        viewTreeObserver.addOnGlobalLayoutListener(ScrollToStartListener(viewTreeObserver, this))
    }

    override fun onAction(avodTeaser: AvodTeaser) {
        listener?.onAction(avodTeaser)
    }

    override fun onTeaserClick(teaserAction: OpenProgramDetailsAction, trackingReferenceLabel: Tracking.TrackingObject) {
        listener?.onTeaserClick(teaserAction, trackingReferenceLabel)
    }

    override fun onProgramRecord(programTeaser: ProgramTeaser) {
        // Taps on the record action toggle selection in the presenter instead of starting a
        // recording here.
        this.teaserCollectionPresenter.toggleSelection(programTeaser)
    }

    override fun onProgramClick(programTeaser: ProgramTeaser, recordingViewState: RecordingMenuState) {
        listener?.onProgramClick(programTeaser, recordingViewState)
    }

    override fun onTeaserClick(editorialPageTeaser: EditorialPageTeaser) {
        listener?.onTeaserClick(editorialPageTeaser)
    }

    override fun deselectAll() {
        teaserCollectionPresenter.unselectAll()
    }

    override fun onRetry() {
        filterAndSortPresenter.registerWith(context as AppCompatActivity)
    }

    override fun onDismiss() {
        teaserCollectionPresenter.onRemoveClick()
    }

    override fun onSelectAll() {
        teaserCollectionPresenter.showEditMode()
    }

    /**
     * Turns on item selection in the adapter, tells the parent to detach its view and switches the
     * bar to cancel mode.
     */
    override fun onSelectionStarted() {
        adapter?.setSelectionEnabled(true)
        listener?.detachView()
        editFilterAndSortView.showCancelMode()
    }

    /**
     * Clears the presenter's selection before disabling selection in the adapter, then restores
     * the parent and hides the options.
     */
    override fun onSelectionEnded() {
        teaserCollectionPresenter.clearSelection()
        adapter?.setSelectionEnabled(false)
        listener?.hideLoading()
        editFilterAndSortView.hideOptions()
    }

    fun clear() {
        teaserCollectionPresenter.scheduleReload()
    }

    private var spacingDecoration: PagingScrollListener? = null
    /**
     * Returns without changes when the fragment has no context, for example after it has been
     * detached.
     */
    fun applyViewType(type: HubContentLayout) {
        val ctx = context ?: return

        orientation = resources.configuration.orientation
        when (type) {
            HubContentLayout.GRID -> {
                // Column width is item width plus padding, and orientation is passed so the grid
                // can size itself to it.
                layoutManager = GridAutofitLayoutManager(ctx, (carouselItemWidth + carouselItemPadding), orientation)
                // A new decoration is added on each grid switch, and its reference is kept for
                // removal later.
                itemDecoration = SpacingItemDecoration(carouselItemPadding).also {
                    hubContentRecyclerView.addItemDecoration(it)
                }
                // The current items are carried over, so switching layout keeps the loaded teasers
                // without reloading.
                adapter = createGridAdapter(adapter?.currentList ?: emptyList())
            }
            HubContentLayout.LIST -> {
                layoutManager = LinearLayoutManager(ctx)
                // Removes the grid spacing, since list rows do not use it.
                itemDecoration?.let { decoration -> hubContentRecyclerView.removeItemDecoration(decoration) }
                itemDecoration = null
                adapter = createListAdapter(adapter?.currentList ?: emptyList())
            }

            else -> Unit
        }
        hubContentRecyclerView.layoutManager = layoutManager
        // Forces a full rebind so every item is drawn again for the new layout manager.
        adapter?.notifyDataSetChanged()
    }

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            handleScrollOffset(dy)
        }

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) = Unit
    }

    /**
     * Deltas smaller than one dp are ignored. With densityPixels 3, dy 5 shows cancel mode, dy -4
     * refreshes the options, and dy -1 does nothing.
     */
    fun handleScrollOffset(dy: Int) {
        if (abs(dy) >= densityPixels) {
            if (dy > 0) {
                editFilterAndSortView.showCancelMode()
            } else {
                editFilterAndSortView.refreshOptions()
            }
        }
    }

    override fun onFilterChanged(filterParam: String, filterValue: String, active: Boolean) {
        teaserCollectionPresenter.updateFilter(filterParam, filterValue, active)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A cast with no check: attaching this fragment without a parent fragment that implements
        // Listener throws here.
        listener = parentFragment as Listener
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun getTrackingObject(): Tracking.TrackingObject? = null

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val newOrientation = newConfig.orientation
        if (newOrientation != orientation) {
            orientation = newOrientation
            (layoutManager as? GridAutofitLayoutManager)?.applyOrientation(orientation)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without arguments the presenter stays uninitialised, and onViewCreated then throws, so
        // the fragment has to be created through newInstance.
        arguments?.let { arguments ->
            viewType = HubContentLayout.fromValue(arguments.getInt(HUB_CONTENT_VIEW_TYPE))
            val hubContent = arguments.get(HUB_CONTENT_VIEW_STATE) as HubContent
            teaserCollectionPresenter = teaserCollectionPresenterFactory
                .create(hubContent.contentId, hubContent.perPage, false)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the presenter first, then clears the listeners and detaches the adapter and
        // scroll listener, so callbacks stop reaching a view that is gone.
        teaserCollectionPresenter.release()
        filterAndSortPresenter.setListener(null)
        adapter?.setListener(null)
        hubContentRecyclerView.adapter = null
        hubContentRecyclerView.removeOnScrollListener(scrollListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        editFilterAndSortView.setOnEditFilterAndSortListener(this)
        // Creates an adapter before applyViewType, which reads its currentList.
        updateAdapter()
        applyViewType(viewType)
        adjustToolbarHeight()
        filterAndSortPresenter.setListener(this)
        // Attached last, so the presenter's first callbacks find the adapter, layout and selection
        // listener already in place.
        teaserCollectionPresenter.attachView(this)
    }

    /**
     * Implemented by the parent fragment, which receives forwarded clicks and builds tracking
     * objects from a position and the collection id.
     */
    interface Listener : TeaserClickListener, TeaserCollectionView.TeaserCollectionPresenter {
        fun getTrackingObject(position: Int, hubNavigationId: String): Tracking.TrackingObject
    }

    companion object {
        private const val HUB_CONTENT_VIEW_STATE = "HUB_CONTENT_VIEW_STATE"

        private const val HUB_CONTENT_VIEW_TYPE = "HUB_CONTENT_VIEW_TYPE"

        /**
         * Stores the HubContent as a parcelable and the layout as its int value; onCreate reads
         * both back, mapping the int through HubContentLayout.fromValue.
         */
        fun newInstance(
            hubContent: HubContent,
            hubContentViewType: HubContentLayout
        ): HubContentFragment = HubContentFragment().apply {
            arguments = Bundle().apply {
                putParcelable(HUB_CONTENT_VIEW_STATE, hubContent)
                putInt(HUB_CONTENT_VIEW_TYPE, hubContentViewType.value)
            }
        }
    }
}
