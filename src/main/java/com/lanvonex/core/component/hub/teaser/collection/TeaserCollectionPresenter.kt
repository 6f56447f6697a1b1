/*
 * Drives a teaser-collection screen by relaying repository streams to the view and turning user
 * actions into reloads, filter changes, sorting and batch recording removal. setView subscribes to
 * the teasers, title-and-size, description flag, sub-navigation id and options streams, then loads
 * page 0 with the current filters and sort. Filter, sort and offline-data changes go through
 * scheduleReload, which hands a 500 ms delayed refresh to DelayedRunner that resets the repository
 * and reloads page 0. The HubOptions last received become activeFilters, the shared state read by
 * paging, sorting, filter edits and removal. release disposes every subscription and clears the
 * repository.
 */
package com.lanvonex.core.component.hub.teaser.collection

import android.view.View
import com.lanvonex.android.coremodule.util.DelayedRunner
import com.lanvonex.core.component.hub.HubPage
import com.lanvonex.core.component.hub.hubcontent.HubContent
import com.lanvonex.core.component.hub.options.SelectionAction
import com.lanvonex.core.service.response.RecordingsBatchRemovalResponse
import com.lanvonex.core.tracking.Tracking
import io.reactivex.disposables.Disposable
import app.hub2.ActiveFilters
import app.hub2.HubOptions
import app.hub2.RecordingSelection
import app.hub2.SelectedRecordingProvider
import app.mvp.BasePresenter
import offline.OfflineMetadataDataSourceProvider
import recording3.RecordingBatchRemover
import rxutil.subscribeObservable
import rxutil.subscribeSingle
import app.rx2.SchedulerProvider
import app.teaser3.ProgramTeaser
import app.teaser3.TeaserModel
import app.tracking.TrackingDispatcher

class TeaserCollectionPresenter(
    private val teaserCollectionRepository: TeaserCollectionPresenter2,
    private val simpleTimer: DelayedRunner,
    private val trackingHelper: TrackingDispatcher,
    private val batchRecordingRemovalUseCase: RecordingBatchRemover,
    private val recordingSelection: RecordingSelection,
    private val teaserLogoDescriptionProvider: TeaserCollectionDescriptionMapper,
    private val offlineMetadataDataSourceProvider: OfflineMetadataDataSourceProvider
) : BasePresenter<TeaserCollectionView>(), SelectedRecordingProvider {
    /**
     * Each subscribe method disposes its field before assigning a new one, so calling setView
     * again does not leave duplicate subscriptions running.
     */
    private var teaserSubscription: Disposable? = null
    private var teaserListSubscription: Disposable? = null
    private var boolSubscription: Disposable? = null
    private var titleSubscription: Disposable? = null
    private var filterSubscription: Disposable? = null
    private var offlineMetadataSubscription: Disposable? = null
    private var pendingSubscription: Disposable? = null

    /**
     * Replaced as a whole by showFilterState whenever the repository emits options; addFilter,
     * removeFilter and changeSort mutate the current instance in place.
     */
    private var activeFilters: HubOptions = HubOptions()
    /**
     * Computed once during construction and never updated, so the editable check in
     * showFilterState always sees the count from that moment.
     */
    private var initialSelectedCount = getSelectedCount()

    /**
     * Placeholder until getTitleAndSize emits, with an empty title, this collection's id, no page
     * id and size -1; filterTeasersByLogo and openHub read whatever value is current.
     */
    var state: TeaserCollectionTitleAndSizeViewState = TeaserCollectionTitleAndSizeViewState(
        "",
        getTeaserCollectionId(),
        null,
        -1
    )

    private fun subscribeTitle() {
        titleSubscription?.dispose()
        titleSubscription = teaserCollectionRepository.getSubNavigationPublicId().subscribeObservable { title ->
            view?.showTitle(title)
        }
    }

    private fun subscribeSelectionChanges() {
        boolSubscription?.dispose()
        boolSubscription = teaserCollectionRepository.getHideDescription().subscribeObservable { hide ->
            view?.setProgressVisible(hide)
        }
    }

    private fun subscribeTeasers() {
        teaserListSubscription?.dispose()
        // The mapping runs at emission time, so it uses the state held then, not the state at
        // subscription.
        val teasers = teaserCollectionRepository.getTeasers().map { filterTeasersByLogo(it) }

        teaserListSubscription = teasers.subscribeObservable { teasers ->
            if (teasers.isEmpty()) {
                view?.showEmptyState2()
            } else {
                view?.showTeasers(teasers)
            }
        }
    }

    /**
     * Empty lists are returned unchanged without calling the mapper.
     */
    private fun filterTeasersByLogo(teasers: List<TeaserModel>): List<TeaserModel> {
        return if (teasers.isNotEmpty()) {
            teaserLogoDescriptionProvider.applyDescription(state, teasers)
        } else {
            teasers
        }
    }

    private fun subscribeState() {
        teaserSubscription?.dispose()
        // state is replaced before the view is updated, so a later openHub uses the latest page id
        // and title.
        teaserSubscription = teaserCollectionRepository.getTitleAndSize().subscribeObservable { pagingInfo ->
            state = pagingInfo
            view?.showTitleAndSize(pagingInfo.title, pagingInfo.size)
        }
    }

    /**
     * Unlike addFilter, removing a filter sends no tracking event; both request a reload that
     * shows the empty state.
     */
    private fun removeFilter(key: String, value: String) {
        activeFilters.activeFilters.removeFilter(key, value)
        scheduleReload(true)
    }

    private fun addFilter(key: String, value: String) {
        activeFilters.activeFilters.addFilter(key, value)
        scheduleReload(true)
        trackingHelper.trackEventWithoutMap(
            null,
            null,
            Tracking.UserEvents.TEASER_COLLECTIONS,
            Tracking.PlaybackEvents.FILTER,
            key
        )
    }

    /**
     * Example: three selected filter values show the counter as VISIBLE with 3, and zero
     * selections hide it with GONE.
     */
    private fun showFilterState(options: HubOptions) {
        activeFilters = options
        // getSelectedCount relies on this total in select-all mode, where it subtracts the
        // excluded ids.
        recordingSelection.setTotalCount(options.totalCount)
        // activeFilters and the total count are updated even when no view is attached; only the
        // view calls are skipped.
        val screen = view ?: return
        val filterCount = options.activeFilters.countSelections()
        val visible = if (filterCount > 0) View.VISIBLE else View.GONE
        screen.showCounts(visible, filterCount)
        screen.setMode(options.mode)
        if (options.editable && initialSelectedCount > 0) {
            screen.setSelectionProvider(this)
        }
    }

    /**
     * The view gets the repository page size before page 0 is requested.
     */
    private fun loadTeasersWithFilters(filters: ActiveFilters, sort: String?) {
        view?.setTeaserCount(teaserCollectionRepository.getPageSize())
        loadTeasers(0, filters, sort)
    }

    private fun removeRecordings(showResult: Boolean) {
        val selected = recordingSelection.selectedIdsList
        // In select-all mode the ids are exclusions, so the collection id and the filter
        // parameters go along with them; otherwise only the chosen ids are sent.
        val removalData = if (recordingSelection.isAllSelected) {
            RecordingBatchRemover.BatchRemovalData.AllRecordingsOnPage(
                getTeaserCollectionId(),
                selected,
                activeFilters.activeFilters.toParameterMap(),
                showResult
            )
        } else {
            RecordingBatchRemover.BatchRemovalData.SelectedRecordings(
                selected,
                showResult
            )
        }
        // runs on the work scheduler and resets the selection once the removal succeeded
        val data = batchRecordingRemovalUseCase
            .removeRecordings(removalData)
            .observeOn(SchedulerProvider.workScheduler)
            .doOnSuccess {
                onRecordingsRemoved(it)
            }
        // Shows how many ids the response lists, then schedules a reload without the empty state.
        data.subscribeSingle {
            view?.showResultCount(it.recordingIds.size)
            scheduleReload()
        }
    }

    private fun onRecordingsRemoved(recordingsBatchRemovalResponse: RecordingsBatchRemovalResponse) {
        view?.showEditMode()
        recordingSelection.reset()
    }

    private fun refreshAfterFilterChange(filters: ActiveFilters, sorting: String?, showEmpty: Boolean) {
        // Teasers loaded earlier are dropped first, so pages from the previous filter set do not
        // mix with the new page 0.
        teaserCollectionRepository.resetTeasers()
        loadTeasersWithFilters(filters, sorting)
        if (showEmpty) {
            view?.showEmptyState()
        }
    }

    private val isAllSelected: Boolean
        get() {
            // Example: with a total of 10 and select-all mode with no exclusions, the count is 10
            // and this returns true.
            return getSelectedCount() == recordingSelection.totalCount
        }

    private fun loadTeasers(pageToLoad: Int, filters: ActiveFilters, sorting: String?) {
        teaserCollectionRepository.loadPage(pageToLoad, filters.toParameterMap(), sorting)
    }

    private fun subscribeOfflineMetadata() {
        offlineMetadataSubscription?.dispose()
        // the first emission is skipped, only later changes trigger a reload
        offlineMetadataSubscription = offlineMetadataDataSourceProvider.dataSourceChanges
            .skip(1L)
            .subscribeObservable {
                scheduleReload(true)
            }
    }

    private fun subscribeFilters() {
        filterSubscription?.dispose()
        filterSubscription = teaserCollectionRepository.getOptions().subscribeObservable {
            showFilterState(it)
        }
    }

    /**
     * Null ids are never selected. Otherwise the check acts as an exclusive or: in select-all mode
     * an id counts unless it is listed, and in normal mode only when it is listed.
     */
    override fun isRecordingSelected(recordingId: Long?): Boolean {
        var result = false
        if (recordingId != null) {
            val selectAll = recordingSelection.isAllSelected
            val selected = recordingSelection.selectedIdsList.contains(recordingId)
            if (selectAll && !selected || !selectAll && selected) {
                result = true
            }
        }
        return result
    }

    fun changeSort(sort: String) {
        // Choosing the sort that is already active neither reloads nor tracks.
        if (activeFilters.activeSort == sort) {
            return
        }
        activeFilters.activeSort = sort
        scheduleReload(true)
        trackingHelper.trackEventWithoutMap(
            null,
            null,
            Tracking.UserEvents.TEASER_COLLECTIONS,
            Tracking.PlaybackEvents.SORT,
            sort
        )
    }

    fun showEditMode() {
        view?.showEditMode()
    }

    fun openSortOptions() {
        view?.setOptions(activeFilters)
    }

    fun clearSelection() {
        recordingSelection.reset()
    }

    fun updateSelectedCount() {
        view?.showCounts(getSelectedCount(), recordingSelection.totalCount)
    }

    fun onRemoveClick() {
        removeRecordings(true)
    }

    fun loadPage(page: Int) {
        // Loads straight away with the current filters and sort, without the debounce used by
        // scheduleReload.
        loadTeasers(page, activeFilters.activeFilters, activeFilters.activeSort)
    }

    fun selectAll() {
        recordingSelection.selectAll()
        view?.setSelectionProvider(this)
        view?.showToggleState(SelectionAction.UNSELECT_ALL)
    }

    fun showFilters() {
        view?.setOptions(activeFilters)
    }

    fun toggleSelection(programTeaser: ProgramTeaser) {
        // Teasers without a recording id are ignored. After toggling, the view gets the provider
        // again and a toggle button that matches isAllSelected.
        programTeaser.recordingId?.also {
            recordingSelection.toggleRecording(it)
            view?.setSelectionProvider(this)
            if (isAllSelected) {
                view?.showToggleState(SelectionAction.UNSELECT_ALL)
            } else {
                view?.showToggleState(SelectionAction.SELECT_ALL)
            }
        }
    }

    fun unselectAll() {
        recordingSelection.clearSelection()
        view?.setSelectionProvider(this)
        view?.showToggleState(SelectionAction.SELECT_ALL)
    }

    override fun release() {
        super.release()
        teaserCollectionRepository.clear()
        teaserSubscription?.dispose()
        teaserListSubscription?.dispose()
        boolSubscription?.dispose()
        titleSubscription?.dispose()
        filterSubscription?.dispose()
        pendingSubscription?.dispose()
        offlineMetadataSubscription?.dispose()
    }

    /**
     * The streams are subscribed before the first load so the view receives what that load emits;
     * offline changes are subscribed last.
     */
    override fun setView(view: TeaserCollectionView) {
        super.setView(view)
        subscribeTeasers()
        subscribeState()
        subscribeSelectionChanges()
        subscribeTitle()
        subscribeFilters()
        view.showLoading()
        loadTeasersWithFilters(activeFilters.activeFilters, activeFilters.activeSort)
        subscribeOfflineMetadata()
    }

    fun updateFilter(filterParam: String, filterValue: String, shouldAdd: Boolean) {
        // The two branches cover both values, so every call either adds or removes.
        when {
            shouldAdd -> addFilter(filterParam, filterValue)
            !shouldAdd -> removeFilter(filterParam, filterValue)
        }
    }

    fun scheduleReload(showEmpty: Boolean = false) {
        // The filters reference and the sort are read when the reload is scheduled, and the
        // refresh uses those values after the delay.
        val filters = activeFilters.activeFilters
        val sort = activeFilters.activeSort
        simpleTimer.reschedule(500L) {
            refreshAfterFilterChange(filters, sort, showEmpty)
        }
    }

    fun getTeaserCollectionId(): String {
        return teaserCollectionRepository.getTeaserCollectionId()
    }

    override fun getSelectedCount(): Int {
        // Example: select-all mode with a total of 50 and 3 listed ids gives 47; normal mode with
        // 3 listed ids gives 3.
        return if (recordingSelection.isAllSelected) {
            recordingSelection.totalCount - recordingSelection.selectedIdsList.size
        } else {
            recordingSelection.selectedIdsList.size
        }
    }

    fun openHub() {
        val localState = state

        // Without a page id the view opens the collection as hub content; with one it opens that
        // hub page; both use the current title.
        val pageId = localState.pageId
        if (pageId == null) {
            view?.showHubContent(
                HubContent(
                    localState.teaserCollectionId,
                    title = localState.title
                )
            )
        } else {
            view?.showHubPage(
                HubPage(
                    pageId,
                    localState.title
                )
            )
        }
    }
}
