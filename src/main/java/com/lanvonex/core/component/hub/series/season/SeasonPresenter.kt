/*
 * Keeps one season's episode list and drives a SeriesSeasonView with it. attachView starts the
 * first load and reloads on each later value of observeDalnoVikActive. showSeason stores each
 * result and derives the recording ids that can be selected. The selection methods read and update
 * the injected RecordingSelection, whose id list holds the picked ids or, once all are selected,
 * the excluded ones. Values passed to the setters before attachView shape the first load.
 */
package com.lanvonex.core.component.hub.series.season

import app.hub2.HubOptions
import app.hub2.HubOptionsScreen
import app.hub2.RecordingSelection
import app.hub2.SelectedRecordingProvider
import app.mvp.BasePresenter
import app.rx2.RxSchedulers
import app.tracking.TrackingDispatcher
import com.lanvonex.core.component.hub.options.DialogMode
import com.lanvonex.core.component.hub.options.SelectionAction
import com.lanvonex.core.component.hub.series.EpisodeViewState
import com.lanvonex.core.component.hub.series.SeasonEpisodesViewState
import com.lanvonex.core.component.hub.series.SeriesApi
import com.lanvonex.core.tracking.Tracking
import dalnovik.IsDalnoVikActiveUseCase
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import recording3.RecordingBatchRemover
import kotlin.math.abs
import logging.Logger

/**
 * Presenter of one season tab of the series screen: loads the season's episodes in the chosen sorting,
 * scrolls to the next episode to come when asked, reloads when the series recording is switched, and runs
 * the selection and batch removal of the season's recordings. The visible season serves the edit and
 * filter bar of the series screen.
 */
class SeasonPresenter(
    private val seriesApi: SeriesApi,
    private val seriesSeasonLoader: SeriesSeasonLoader,
    private val trackingDispatcher: TrackingDispatcher,
    private val isDalnoVikActiveUseCase: IsDalnoVikActiveUseCase,
    private val recordingBatchRemover: RecordingBatchRemover,
    private val recordingSelection: RecordingSelection
) : BasePresenter<SeriesSeasonView>(), SelectedRecordingProvider, HubOptionsScreen.ScreenActions {

    /**
     * Holds the series-recording subscription and the batch removals. release() clears it rather
     * than disposing it, so it still accepts subscriptions if the presenter is attached again.
     */
    private val disposables = CompositeDisposable()
    /**
     * Kept out of disposables so loadEpisodes() can cancel just the previous load before it starts
     * a new one.
     */
    private var episodesSubscription: Disposable? = null
    private var seasonNumber = ALL_EPISODES
    /**
     * Minimum absolute dy that onScrolled reacts to; with the default of 1, any nonzero dy counts.
     */
    private var densityPixels = 1
    private var scrollToNextEpisode = false
    private var userVisible = false
    /**
     * Null until the first season arrives; showSeason then fills it with the active sort of that
     * season's options.
     */
    private var sorting: String? = null
    private var options: HubOptions? = null
    private var episodes: List<EpisodeViewState> = emptyList()

    private val optionsMode: DialogMode
        get() = options?.mode ?: DialogMode.NONE

    /**
     * Recomputed on each read and skips episodes without a recording, so 8 episodes of which 5
     * have recordings give 5 ids.
     */
    private val recordingIds: List<Long>
        get() = episodes.mapNotNull { it.recordingId }

    fun setSeasonNumber(seasonNumber: Int) {
        this.seasonNumber = seasonNumber
    }

    fun setDensityPixels(densityPixels: Int) {
        this.densityPixels = densityPixels
    }

    fun setScrollToNextEpisode(scrollToNextEpisode: Boolean) {
        this.scrollToNextEpisode = scrollToNextEpisode
    }

    fun setUserVisible(visible: Boolean) {
        userVisible = visible
        if (visible) {
            serveOptionsBar()
        }
    }

    override fun attachView(view: SeriesSeasonView) {
        super.attachView(view)
        view.addScrollListener()
        if (userVisible) {
            serveOptionsBar()
        }
        loadEpisodes()
        // skip(1) drops the first value, because the episodes were requested just above; each
        // later value reloads them.
        isDalnoVikActiveUseCase.observeDalnoVikActive(seriesApi.cid, seriesApi.seriesId)
            .skip(1L)
            .observeOn(RxSchedulers.mainThread())
            .subscribe({ loadEpisodes() }, { Logger.logError(TAG, "Series recording state unavailable: ${it.message}") })
            .also { disposables.add(it) }
    }

    override fun release() {
        episodesSubscription?.dispose()
        disposables.clear()
        super.release()
    }

    /**
     * Hides the options bar while the episodes are scrolled down and shows it again when they are scrolled up.
     */
    fun onScrolled(dy: Int) {
        // With densityPixels 3, a dy of 2 is ignored, a dy of 5 hides the bar with NONE and a dy
        // of -5 restores the mode of the loaded options. Tabs that are not user-visible leave the
        // bar alone.
        if (abs(dy) >= densityPixels && userVisible) {
            view?.onOptionsChanged(if (dy > 0) DialogMode.NONE else optionsMode)
        }
    }

    /**
     * An episode was clicked while its recordings are selected: toggles its recording.
     */
    fun onEpisodeClicked(episodeViewState: EpisodeViewState) {
        val recordingId = episodeViewState.recordingId ?: return
        recordingSelection.toggleRecording(recordingId)
        showSelection()
    }

    fun selectAll() {
        recordingSelection.selectAll()
        showSelection()
    }

    fun deselectAll() {
        recordingSelection.clearSelection()
        showSelection()
    }

    fun endSelection() {
        recordingSelection.reset()
        view?.updateSelectedRecordings(this)
    }

    fun onSortSelected(sort: String) {
        // Repeating the current sort, including the one adopted from the first load, neither
        // reloads nor tracks anything.
        if (sort == sorting) return
        sorting = sort
        loadEpisodes()
        view?.scrollToTopAfterLayout()
        trackingDispatcher.trackEventWithoutMap(
            null,
            null,
            Tracking.UserEvents.SeriesInfo,
            Tracking.PlaybackEvents.SORT,
            sort
        )
    }

    fun removeSelectedRecordings() {
        // In all-selected mode, selectedIdsList holds the exclusions: with ids 1 to 5 and 2
        // excluded, ids 1, 3, 4 and 5 are removed.
        val selected = if (recordingSelection.isAllSelected) {
            recordingIds - recordingSelection.selectedIdsList
        } else {
            recordingSelection.selectedIdsList
        }
        // On success the view gets the count the response reports, leaves selection mode and is
        // told onRetry; on failure it is told onRefresh.
        recordingBatchRemover
            .removeRecordings(RecordingBatchRemover.BatchRemovalData.SelectedRecordings(selected, true))
            .observeOn(RxSchedulers.mainThread())
            .subscribe({ response ->
                view?.showBatchRemovalSuccess(response.recordingIds.size)
                view?.finishSelectionMode()
                view?.onRetry()
            }, { view?.onRefresh() })
            .also { disposables.add(it) }
    }

    override fun isRecordingSelected(id: Long?): Boolean {
        if (id == null) return false
        val selected = recordingSelection.selectedIdsList.contains(id)
        // Acts as an exclusive or. In all-selected mode a listed id is an exclusion and reads
        // false; otherwise a listed id reads true.
        return recordingSelection.isAllSelected != selected
    }

    /**
     * With totalCount 10 and 3 exclusions, the count is 7.
     */
    override fun getSelectedCount(): Int = if (recordingSelection.isAllSelected) {
        recordingSelection.totalCount - recordingSelection.selectedIdsList.size
    } else {
        recordingSelection.selectedIdsList.size
    }

    // The edit and filter bar: edit, cancel, remove and filter clicks

    override fun onRetry() {
        view?.startSelectionMode()
    }

    override fun onSelectAll() {
        view?.finishSelectionMode()
    }

    override fun onDismiss() {
        view?.confirmBatchRemoval(getSelectedCount())
    }

    override fun onConfirm() {
        options?.let { view?.showFilterAndSortOptions(it) }
    }

    private fun serveOptionsBar() {
        view?.onRecordingAction(this)
        view?.onOptionsChanged(optionsMode)
    }

    private fun showSelection() {
        view?.updateSelectedRecordings(this)
        view?.updateSelectionToggle(
            if (getSelectedCount() == recordingSelection.totalCount) SelectionAction.UNSELECT_ALL else SelectionAction.SELECT_ALL
        )
    }

    private fun loadEpisodes() {
        // Disposing first means a result from an older load, for example one for an earlier sort,
        // can no longer overwrite a newer one.
        episodesSubscription?.dispose()
        episodesSubscription = seriesSeasonLoader.loadSeries(seasonNumber, sorting.orEmpty())
            .subscribeOn(RxSchedulers.io())
            .observeOn(RxSchedulers.mainThread())
            .subscribe({ showSeason(it) }, { view?.onRefresh() })
    }

    private fun showSeason(season: SeasonEpisodesViewState) {
        episodes = season.episodeViewSates
        options = season.options
        sorting = sorting ?: season.options?.activeSort
        // Resets the selection's total to this result's recordings, which the all-selected counts
        // above rely on.
        recordingSelection.setTotalCount(recordingIds.size)
        view?.showEpisodes(episodes.toMutableList())
        if (userVisible) {
            view?.onOptionsChanged(optionsMode)
        }
        if (scrollToNextEpisode) {
            // Cleared before scrolling, so later reloads such as a sort change keep the position.
            // If no episode is after now, nothing scrolls.
            scrollToNextEpisode = false
            episodes.indexOfFirst { it.isAfterNow }.takeIf { it >= 0 }?.let { view?.scrollToEpisode(it) }
        }
    }

    private companion object {
        /** The season of all episodes. */
        const val ALL_EPISODES = -1
        const val TAG = "SeasonPresenter"
    }
}
