/*
 * Hosts one season's episode list inside a SeriesFragment parent: a SeriesSeasonPresenter drives
 * it through the SeriesSeasonView methods, and this fragment renders into a RecyclerView backed by
 * an EpisodesAdapter. User input such as episode clicks, scrolls, sort choices and batch-removal
 * confirmation goes down to the presenter. Loading, refresh, retry, recording and selection-count
 * events go up to the parent through Listener. The presenter is obtained in initComponent,
 * configured from the arguments in onCreate, attached in onViewCreated and detached in
 * onDestroyView. Selection mode runs through a SelectionCallback registered with the hosting
 * activity, which reports to this fragment only between onStart and onStop.
 */
package hub.series.season

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.badge.RecordingPresenter
import app.badge.ViewTimeProgressPresenter
import app.base.ResourceIds
import app.data.DialogPresenter
import app.di2.FragmentComponent
import app.hub.selection.SelectionCallback
import app.hub.selection.SortAndFilterDialog
import app.hub2.HubOptions
import app.hub2.HubOptionsScreen
import app.hub2.SelectedRecordingProvider
import app.teaser.model.TrackingObjectByIndex
import app.toast.ToastFactory
import com.lanvonex.core.component.hub.options.BaseFilterAndSortOptionsDialog
import com.lanvonex.core.component.hub.options.DialogMode
import com.lanvonex.core.component.hub.options.SelectionAction
import com.lanvonex.core.component.hub.series.ClickAction
import com.lanvonex.core.component.hub.series.EpisodeViewCallback
import com.lanvonex.core.component.hub.series.EpisodeViewState
import com.lanvonex.core.component.hub.series.EpisodesAdapter
import com.lanvonex.core.component.hub.series.season.SeasonPresenter as SeriesSeasonPresenter
import com.lanvonex.core.component.hub.series.season.SeriesSeasonView
import com.lanvonex.core.tracking.Tracking
import fragments.BaseFragment
import javax.inject.Inject
import mg.telma.tvplay.R
import recording2.RecordingMenuState
import seasons.SeriesFragment

class SeriesSeasonFragment :
    BaseFragment(),
    SeriesSeasonView,
    EpisodeViewCallback,
    TrackingObjectByIndex,
    BaseFilterAndSortOptionsDialog.FilterSortListener,
    SelectionCallback.SelectionListener {

    /**
     * Callbacks the parent fragment must implement; because it extends EpisodeViewCallback,
     * episode clicks and record actions can be passed straight through to it.
     */
    interface Listener : EpisodeViewCallback {
        fun onOptionsChanged(optionsViewState: DialogMode)
        fun onLoadingStarted()
        fun onLoadingFinished()
        fun onNearEndOfList()
        fun onRefresh()
        fun onRetry()
        fun onRecordingAction(action: HubOptionsScreen.ScreenActions?)
        fun onSelectedRecordingsChanged(numRecordings: Int)
    }

    @Inject
    lateinit var seriesSeasonPresenterProvider: javax.inject.Provider<SeriesSeasonPresenter>

    @Inject
    lateinit var liveProgressTimeViewPresenterProvider: javax.inject.Provider<ViewTimeProgressPresenter>

    @Inject
    lateinit var recordingStatusLiveIconPresenterProvider: javax.inject.Provider<RecordingPresenter>

    @Inject
    lateinit var filterAndSortOptionsDialogProvider: javax.inject.Provider<SortAndFilterDialog>

    @Inject
    lateinit var alertDialogProvider: DialogPresenter

    @Inject
    lateinit var toastProvider: ToastFactory

    /**
     * Null until initComponent runs, so every call on it is null-safe and is silently skipped
     * before then.
     */
    private var seasonPresenter: SeriesSeasonPresenter? = null
    /**
     * Set in onAttach and cleared in onDetach, so notifications to the parent are dropped outside
     * that window.
     */
    private var listener: Listener? = null
    private val episodeAdapter = EpisodesAdapter()
    private val filterSortOptions = SelectionCallback()
    /**
     * Only the vertical delta reaches the presenter; horizontal movement is ignored.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            seasonPresenter?.onScrolled(dy)
        }
    }

    // Looked up from the fragment's view on every access
    private val recyclerView: RecyclerView
        get() = view?.findViewById<View>(ResourceIds.episodesRecyclerView) as RecyclerView

    override fun getLayoutResId(): Int =
        R.layout.fragment_series_season

    override fun getTrackingObject(): Tracking.TrackingObject? =
        null

    /**
     * A fresh dialog is taken from the provider on each call, and it reports sort choices back
     * through onSortSelected.
     */
    override fun showFilterAndSortOptions(hubOptions: HubOptions) {
        filterAndSortOptionsDialogProvider.get().run {
            setListener(this@SeriesSeasonFragment)
            setHubOptions(hubOptions)
            show(childFragmentManager, null)
        }
    }

    override fun onEpisodeSelected(episodeViewState: EpisodeViewState) {
        seasonPresenter?.onEpisodeClicked(episodeViewState)
    }

    override fun onOptionsChanged(optionsViewState: DialogMode) {
        listener?.onOptionsChanged(optionsViewState)
    }

    override fun onComponentReady(fragmentComponent: FragmentComponent) = Unit

    override fun addScrollListener() {
        recyclerView.addOnScrollListener(scrollListener)
    }

    /**
     * Example of the near-end check: with 10 items, positions 8 and 9 ask the parent for more;
     * with 2 or fewer items it never asks, whatever the position.
     */
    override fun scrollToEpisode(position: Int) {
        with(recyclerView) {
            scrollToPosition(position)
            // Ask for more items once one of the last two is reached
            if (episodeAdapter.itemCount > 2 && position >= episodeAdapter.itemCount - 2) {
                listener?.onNearEndOfList()
            }
        }
    }

    override fun showBatchRemovalSuccess(count: Int) {
        // The count serves both as the plural selector and as the formatted argument, so 3 picks
        // the matching plural form and fills in 3.
        toastProvider.makeText2(resources.getQuantityString(mg.telma.tvplay.R.plurals.batch_recording_removal_success_message, count, count), Toast.LENGTH_SHORT)
    }

    override fun startSelectionMode() {
        // The fragment's context has to be an AppCompatActivity; the cast throws otherwise.
        filterSortOptions.registerWith(context as AppCompatActivity)
    }

    override fun updateSelectedRecordings(selectedRecordingProvider: SelectedRecordingProvider) {
        episodeAdapter.setSelectedRecordingProvider(selectedRecordingProvider)
        // The parent receives the current selected count each time the presenter pushes a
        // provider.
        listener?.onSelectedRecordingsChanged(selectedRecordingProvider.getSelectedCount())
    }

    override fun showEpisodes(episodes: MutableList<EpisodeViewState>) {
        episodeAdapter.submitList(episodes)
    }

    override fun updateSelectionToggle(toggleState: SelectionAction) {
        filterSortOptions.setToggleState(toggleState)
    }

    override fun deselectAll() {
        seasonPresenter?.deselectAll()
    }

    override fun getPresenter(): SeriesSeasonPresenter? = seasonPresenter

    override fun onRetry() {
        listener?.onRetry()
    }

    /**
     * Filter changes are ignored here; only sort choices reach the presenter.
     */
    override fun onFilterChanged(filterParam: String, filterValue: String, isSelected: Boolean) = Unit

    /**
     * The parent's series component is notified before the lateinit seriesSeasonPresenterProvider
     * is read, because reading it unset throws. userVisibleHint is passed on because
     * setUserVisibleHint may already have run while the presenter was still null.
     */
    override fun initComponent() {
        with(parentFragment as SeriesFragment) { seriesComponent.onFragmentReady(this@SeriesSeasonFragment) }
        seasonPresenter = seriesSeasonPresenterProvider.get()?.apply {
            setUserVisible(userVisibleHint)
        }
    }

    override fun onRefresh() {
        listener?.onRefresh()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The parent fragment has to implement Listener; the cast throws if it does not or if
        // there is no parent.
        listener = parentFragment as Listener
    }

    override fun onClickActionTracked(episodeAction: ClickAction, trackingObject: Tracking.TrackingObject) {
        listener?.onClickActionTracked(episodeAction, trackingObject)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The arguments are applied only if initComponent has already produced a presenter.
        // newInstance always writes both keys, and the casts to Int and Boolean rely on that.
        // Density is truncated to whole pixels: 2.75 becomes 2, and a missing context gives 0.
        arguments?.apply {
            seasonPresenter?.run {
                setSeasonNumber(arguments?.get(SEASON_NO) as Int)
                setDensityPixels((1f * (context?.resources?.displayMetrics?.density ?: 0f)).toInt())
                setScrollToNextEpisode(arguments?.get(SCROLL_TO_NEXT_EPISODE_KEY) as Boolean)
            }
        }
    }

    /**
     * The adapter's callback and the RecyclerView's adapter are cleared so the adapter no longer
     * points at this fragment once the view is gone; seasonPresenter itself is kept for a later
     * view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        seasonPresenter?.detachView()
        episodeAdapter.setEpisodeViewCallback(null)
        recyclerView.adapter = null
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onRecordActionClicked(episodeViewState: EpisodeViewState, recordingViewState: RecordingMenuState) {
        listener?.onRecordActionClicked(episodeViewState, recordingViewState)
    }

    /**
     * Entering selection switches the adapter into selection mode and reports loading started to
     * the parent; onSelectionEnded mirrors this with loading finished.
     */
    override fun onSelectionStarted() {
        episodeAdapter.setSelectionMode(true)
        listener?.onLoadingStarted()
    }

    override fun onSortSelected(sort: String) {
        seasonPresenter?.onSortSelected(sort)
    }

    /**
     * Pairs with onStop, so the selection callback can reach this fragment only while it is
     * started.
     */
    override fun onStart() {
        super.onStart()
        filterSortOptions.setListener(this)
    }

    override fun onStop() {
        super.onStop()
        filterSortOptions.setListener(null)
    }

    /**
     * The adapter is fully wired before the presenter attaches, so anything the presenter shows on
     * attach lands in a ready list.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(recyclerView) {
            layoutManager = LinearLayoutManager(this@SeriesSeasonFragment.context)
            adapter = episodeAdapter
        }
        with(episodeAdapter) {
            setLiveProgressTimeViewPresenterProvider(liveProgressTimeViewPresenterProvider)
            setRecordingStatusLiveIconPresenterProvider(recordingStatusLiveIconPresenterProvider)
            setTrackingObjectProvider(this@SeriesSeasonFragment)
            setEpisodeViewCallback(this@SeriesSeasonFragment)
        }
        seasonPresenter?.attachView(this)
    }

    override fun scrollToTopAfterLayout() {
        // One-shot listener: it removes itself on the first layout pass and then scrolls to the
        // top, so later layouts do not reset the scroll position.
        recyclerView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                recyclerView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                recyclerView.scrollToPosition(0)
            }
        })
    }

    override fun selectAll() {
        seasonPresenter?.selectAll()
    }

    /**
     * Forwarded only when a presenter exists; before initComponent, the value is picked up later
     * from userVisibleHint.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        seasonPresenter?.setUserVisible(isVisibleToUser)
    }

    override fun finishSelectionMode() {
        filterSortOptions.finishSelection()
    }

    /**
     * The presenter ends selection first, then the adapter leaves selection mode and the parent is
     * told loading finished.
     */
    override fun onSelectionEnded() {
        seasonPresenter?.endSelection()
        episodeAdapter.setSelectionMode(false)
        listener?.onLoadingFinished()
    }

    override fun onRecordingAction(action: HubOptionsScreen.ScreenActions?) {
        listener?.onRecordingAction(action)
    }

    override fun confirmBatchRemoval(count: Int) {
        // Removal happens only inside the click listener handed to the dialog; neither the clicked
        // button nor the dialog argument is checked.
        alertDialogProvider.showBatchRemovalDialog(
            count,
            DialogInterface.OnClickListener { _: DialogInterface?, _: Int ->
                seasonPresenter?.removeSelectedRecordings()
            },
        )
    }

    /**
     * Every position maps to the same tracking object, while the no-argument overload returns
     * null.
     */
    override fun getTrackingObject(position: Int): Tracking.TrackingObject = Tracking.UserEvents.SeriesInfo

    companion object {
        /**
         * Argument keys shared by newInstance and onCreate; the two sides must use the same
         * strings for the lookups in onCreate to find the values.
         */
        private const val SEASON_NO = "SEASON_NO"
        private const val SCROLL_TO_NEXT_EPISODE_KEY = "scrollToNextEpisode"
        fun newInstance(seasonNo: Int, scrollToNextNewEpisode: Boolean): SeriesSeasonFragment {
            val result = SeriesSeasonFragment()
            val args = Bundle()
            args.putInt(SEASON_NO, seasonNo)
            args.putBoolean(SCROLL_TO_NEXT_EPISODE_KEY, scrollToNextNewEpisode)
            result.arguments = args
            return result
        }
    }
}
