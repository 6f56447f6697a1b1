/*
 * Loads a teaser collection page by page and turns it into observable view state. Each loadPage
 * call fetches a page and, for download-capable variants with client-side filters, replaces the
 * server teasers with filtered, sorted and paged offline recordings. The page's teasers are
 * enriched from six live data streams and chained onto the pages loaded before. The whole chain is
 * resubscribed, debounced and pushed to the teaser stream, while title, size, options,
 * sub-navigation id and description flag go out on their own subjects. resetTeasers or clear drops
 * the loaded pages, so the next load starts again from an empty list.
 */
package com.lanvonex.core.component.hub.teaser.collection

import android.os.Build
import app.recording.settings.ChannelCursorRepository
import com.lanvonex.core.lpvr.localrecording.data.OfflineLocalRecording
import com.lanvonex.core.model.HubFilter
import com.lanvonex.core.model.HubFilterGroup
import com.lanvonex.core.model.Teaser
import com.lanvonex.core.model.programinfo.ProgramInfoResponse
import com.lanvonex.core.service.response.TeaserCollectionResponse
import app.base.DefaultTenantConfig
import app.hub2.ActiveFilters
import app.hub2.HubOptions
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.PublishSubject
import localrecording.LocalRecordingRepository
import progress.ProgramProgressRepository
import app.rx2.RxSchedulers
import app.teaser2.CollectionTeaserMapper
import app.teaser2.TeaserFactoryDispatcher
import app.teaser3.ProgramTeaser
import app.teaser3.LocalRecordingTeaser
import app.teaser3.TeaserModel
import app.core.TimeUtils
import rxutil.subscribeObservable
import rxutil.subscribeSingle
import lanmebex.LanmeBexRepository
import java.util.concurrent.TimeUnit

/**
 * The six enrichment streams and the page chain can emit in bursts; only the last list after 100
 * ms of quiet reaches the teaser stream.
 */
private const val DEBOUNCE_INTERVAL_IN_MS = 100L

class TeaserCollectionPresenter2(
    private val teaserCollectionId: String,
    private val pageSize: Int,
    private val teaserCollectionZapiDataSource: TeaserCollectionDataSource,
    private val teaserModelFactory: TeaserFactoryDispatcher,
    private val channelsDataSource: ChannelCursorRepository,
    private val isRecordingPlayingDataSource: RecordingTeaserCollection,
    private val isDalnoVikActiveDataSource: DalnoVikActiveMapper,
    private val lanmeBexRepository: LanmeBexRepository,
    private val progressRepository: ProgramProgressRepository,
    private val providerTeaserEnabled: Boolean,
    private val hideDescription: Boolean,
    private val localRecordingRepository: LocalRecordingRepository,
    private val localRecordingTeaserFactory: LocalRecordingTeaserMapper,
    private val providerTeaserFactory: CollectionTeaserMapper,
    private val variant: DefaultTenantConfig,
) {
    /**
     * These are PublishSubjects, so a subscriber only sees values emitted after it subscribes; the
     * getters add distinctUntilChanged, so an unchanged value is not passed on again.
     */
    private val titleAndSizePublishSubject = PublishSubject.create<TeaserCollectionTitleAndSizeViewState>()
    private val teaserSubject = PublishSubject.create<List<TeaserModel>>()
    private val teaserHideDescriptionFlagPublishSubject = PublishSubject.create<Boolean>()
    private val subNavigationPublicIdPublishSubject = PublishSubject.create<String>()
    private val optionsPublishSubject = PublishSubject.create<HubOptions>()
    private var refreshDisposable: Disposable? = null
    /**
     * Holds the loadPage subscriptions; clear() disposes them but the container can still take new
     * ones.
     */
    private val compositeDisposable = CompositeDisposable()
    /**
     * The single live subscription to the page chain; it is replaced on every load.
     */
    private var teaserDisposable: Disposable? = null
    /**
     * Accumulated teasers of all loaded pages; each mergeTeasers call wraps it in one more
     * combineLatest layer.
     */
    private var currentTeaserDataObservable: Observable<List<TeaserModel>> = Observable.just(emptyList())

    fun getOptions(): Observable<HubOptions> = optionsPublishSubject.distinctUntilChanged()

    fun getPageSize() = pageSize
    fun getSubNavigationPublicId(): Observable<String> = subNavigationPublicIdPublishSubject.distinctUntilChanged()
    fun getTeaserCollectionId() = teaserCollectionId
    fun getHideDescription(): Observable<Boolean> = teaserHideDescriptionFlagPublishSubject.distinctUntilChanged()
    /**
     * Unlike the other getters there is no distinctUntilChanged here, so every debounced list is
     * forwarded.
     */
    fun getTeasers(): Observable<List<TeaserModel>> = teaserSubject
    fun getTitleAndSize(): Observable<TeaserCollectionTitleAndSizeViewState> = titleAndSizePublishSubject.distinctUntilChanged()

    /**
     * combineLatest emits nothing until every source has emitted; seeding each source with an
     * empty list lets teasers appear before slow sources answer.
     */
    private fun <T> Observable<List<T>>.startWithEmptyList(): Observable<List<T>> = startWith(emptyList<T>())

    /**
     * True only when nothing has been shown yet and the new page has items, for example the first
     * non-empty page.
     */
    private fun List<TeaserModel>.hasBecomeNonEmpty(newItems: List<TeaserModel>) = this.isEmpty() && newItems.isNotEmpty()

    /**
     * Fetches on the work scheduler and applies the result on the main thread; null filters or
     * sorting are passed to the data source as they are.
     */
    fun loadPage(pageIndex: Int, activeFilters: Map<String, String>?, sorting: String?) {
        teaserCollectionZapiDataSource.fetchTeaserCollection(teaserCollectionId, pageIndex, pageSize, sorting, activeFilters)
            .flatMap { response -> filterResponseByRecordings(response, pageIndex, pageSize) }
            .subscribeOn(RxSchedulers.workScheduler)
            .observeOn(RxSchedulers.mainThread())
            .subscribeSingle { teaserCollectionResponse ->
                mergeTeasers(teaserCollectionResponse)
                // Must follow mergeTeasers, because it subscribes to whatever chain the field
                // holds at call time, now including the new page.
                subscribeToTeasers()
                publishTitleAndSize(teaserCollectionResponse)
                publishHideDescription()
                // The sub-navigation id is only published when the response has one.
                teaserCollectionResponse.subNavigationPublicId?.let(subNavigationPublicIdPublishSubject::onNext)
                publishOptions(teaserCollectionResponse)
            }
            .addTo(compositeDisposable)
    }

    /**
     * The current teaser subscription is not disposed here, so old pages keep flowing until the
     * next loadPage resubscribes.
     */
    fun resetTeasers() {
        currentTeaserDataObservable = Observable.just(emptyList<TeaserModel>())
    }

    /**
     * Disposes pending loads and the teaser subscription and forgets loaded pages; the subjects
     * stay usable for later loads.
     */
    fun clear() {
        refreshDisposable?.dispose()
        compositeDisposable.clear()
        teaserDisposable?.dispose()
        resetTeasers()
    }

    /**
     * With pages 0 and 1 loaded the chain is combineLatest(combineLatest(just([]), p0), p1); a
     * change in any page's sources recomputes the whole concatenated list.
     */
    private fun mergeTeasers(response: TeaserCollectionResponse) {
        val newTeasers = buildTeaserModels(response.teasers)
        currentTeaserDataObservable = Observable
            .combineLatest(currentTeaserDataObservable, newTeasers) { t1, t2 ->
                // The provider teaser is put in front once the first teasers arrive
                if (t1.hasBecomeNonEmpty(t2)) {
                    // The provider teaser is built from the response of the page that first
                    // brought items, and it appears only when that list was empty before.
                    createProviderTeasers(response) + t2
                } else {
                    t1 + t2
                }
            }
    }

    private fun filterResponseByRecordings(
        response: TeaserCollectionResponse,
        pageIndex: Int,
        pageSize: Int,
    ): Single<TeaserCollectionResponse> {
        // Takes only the current snapshot of local recordings (firstOrError fails if the stream
        // completes empty) and keeps offline recordings whose scheduled start is in the past.
        return if (variant.supportsDownloads() && response.clientSideFilters != null) {
            // Local recordings are filtered, sorted and paged on the client
            localRecordingRepository.localRecordings()
                .firstOrError()
                .map { recordings ->
                    recordings.filterIsInstance<OfflineLocalRecording>()
                        .filter { TimeUtils.isInPast(it.scheduledStartMs) }
                }
                .map { playableRecordings -> paginateAndSortResponse(response, pageIndex, pageSize, playableRecordings) }
        } else {
            // Without downloads or client-side filters the server page is used unchanged.
            Single.just(response)
        }
    }

    private fun paginateAndSortResponse(
        response: TeaserCollectionResponse,
        pageIndex: Int,
        pageSize: Int,
        recordingsWithPlaybackInfo: List<OfflineLocalRecording>,
    ): TeaserCollectionResponse {
        val clientSideFilters = response.clientSideFilters?.filters
        val currentSorting = response.currentSorting
        // The active sorting is the entry whose param equals currentSorting; with no match the
        // recordings stay in filter order.
        val sorting = currentSorting?.let { sort -> response.sortings.find { it.param == sort } }
        val filteredRecordings = OfflineRecordingFilter.applyFilters(recordingsWithPlaybackInfo, clientSideFilters)
        // The comparator depends on the device SDK level.
        val comparator = sorting?.getComparator(Build.VERSION.SDK_INT)
        val sortedRecordings = comparator?.let(filteredRecordings::sortedWith) ?: filteredRecordings
        val teasers = ArrayList<Teaser>()
        // For pageIndex 2 and pageSize 10 the offset is 20: with 25 recordings subList(20, 25)
        // yields 5; with 20 recordings the page is empty.
        val offset = (pageIndex * pageSize)
        var paginatedRecordings: List<OfflineLocalRecording>? = null
        if (offset < sortedRecordings.size) {
            paginatedRecordings = sortedRecordings.subList(offset, minOf(offset + pageSize, sortedRecordings.size))
        }
        paginatedRecordings?.map { localRecordingTeaserFactory.toTeaser(it) }?.let { teasers.addAll(it) }
        // teaserTotal becomes the filtered recording count, and the server teasers are replaced by
        // the recording teasers of this page.
        return response.copy(teaserTotal = sortedRecordings.size, teasers = teasers)
    }

    private fun subscribeToTeasers() {
        // Disposing first keeps a single chain feeding teaserSubject; the new subscription
        // re-emits all pages.
        teaserDisposable?.dispose()
        teaserDisposable = currentTeaserDataObservable
            .subscribeOn(RxSchedulers.workScheduler)
            .debounce(DEBOUNCE_INTERVAL_IN_MS, TimeUnit.MILLISECONDS)
            .observeOn(RxSchedulers.mainThread())
            .subscribeObservable { teaserSubject.onNext(it) }
    }

    private fun publishOptions(response: TeaserCollectionResponse) {
        // The edit button is offered only when the server allows it and the variant does not
        // support downloads.
        val allowEditList = response.displayEditButton && !variant.supportsDownloads()
        val options = HubOptions(
            buildFilterList(response.filterings),
            ActiveFilters(response.currentFilterings ?: emptyMap()),
            response.sortings,
            response.currentSorting,
            allowEditList,
            response.teaserTotal
        )
        optionsPublishSubject.onNext(options)
    }

    private fun buildTeaserModels(teasers: List<Teaser>): Observable<List<TeaserModel>> {
        // Teasers without a cid take no part in the channel lookup.
        val cids = teasers.mapNotNull { it.cid }
        val channels = channelsDataSource.getChannelsByCids(cids).startWithEmptyList()
        val recordingPlaying =
            isRecordingPlayingDataSource.observeRecordingTeasers().startWithEmptyList()
        val seriesActive =
            isDalnoVikActiveDataSource.checkDalnoVikActive(teasers).startWithEmptyList()
        val localRecordings = isRecordingPlayingDataSource.getLocalRecordings().startWithEmptyList()
        val vodStatuses = lanmeBexRepository.getVodStatuses().startWithEmptyList()
        val progresses = progressRepository.getProgressForAllShows().startWithEmptyList()

        // Any emission from one of the six streams remaps the whole page; each lookup takes the
        // first match or null, and teasers that are not displayable are dropped.
        return Observable.combineLatest(
            channels, recordingPlaying, seriesActive,
            localRecordings, vodStatuses, progresses
        ) { t1, t2, t3, t4, t5, t6 ->
            teasers.map { teaser ->
                val programInfo = teaser.teasable as? ProgramInfoResponse
                teaserModelFactory.createTeaser(
                    teaser = teaser,
                    channelData = t1.find { teaser.cid == it.cid },
                    isRecordingPlaying = t2.find {
                        // Playing recordings are matched by program id, and only for teasers
                        // backed by program info.
                        programInfo != null && it.recordingInfo.programId == programInfo.programId
                    },
                    isDalnoVikActive = t3.find { teaser.teasableId == it.teasableId },
                    recorderSource = t4.find {
                        val localRecording = teaser.teasable as? OfflineLocalRecording
                        // A local recording matches on the program id of either an offline
                        // recording teasable or program info.
                        it.programId == localRecording?.programId ||
                            it.programId == programInfo?.programId
                    },
                    status = t5.find {
                        // A status needs both teasable id and teasable type to match.
                        teaser.teasableId == it.teasableId && teaser.teasableType == it.teasableType
                    },
                    programProgress = t6.find { programInfo != null && it.showId == programInfo.programId }
                )
            }.filter { it.isDisplayable() }
        }
    }

    /**
     * Flattens groups so each value becomes one filter carrying its group's param; a group with
     * two values yields two filters.
     */
    private fun buildFilterList(filterGroups: List<HubFilterGroup>): List<HubFilter> =
        filterGroups.flatMap { filterGroup ->
            filterGroup.values.map { filterValue ->
                HubFilter(filterValue.label, filterGroup.param, filterValue.value)
            }
        }

    /**
     * Returns an empty list or exactly one provider teaser, with the total passed as text.
     */
    private fun createProviderTeasers(teaserCollectionResponse: TeaserCollectionResponse): List<TeaserModel> {
        val providerTeasers = mutableListOf<TeaserModel>()
        if (providerTeaserEnabled && teaserCollectionResponse.hasProviderTeaser()) {
            providerTeasers.add(
                providerTeaserFactory.createCollectionTeaserModel(
                    teaserCollectionResponse.logoToken,
                    teaserCollectionResponse.title.orEmpty(),
                    teaserCollectionResponse.teaserTotal.toString(),
                    teaserCollectionResponse.pagePublicId,
                    teaserCollectionResponse.publicId
                )
            )
        }
        return providerTeasers
    }

    private fun TeaserModel.isDisplayable() =
        if (this is ProgramTeaser) {
            // A program teaser with a reminder set is hidden unless it has a recording id or
            // recording duration.
            !this.reminderSet || this.recordingId != null || this.recordingDuration != null
        } else {
            // Local recording teasers need a recording duration; every other teaser type is shown.
            this !is LocalRecordingTeaser || this.recordingDuration != null
        }

    /**
     * When recordings are paged on the client, the size published here is the filtered recording
     * count.
     */
    private fun publishTitleAndSize(response: TeaserCollectionResponse) {
        titleAndSizePublishSubject.onNext(
            TeaserCollectionTitleAndSizeViewState(
                response.title.orEmpty(),
                teaserCollectionId,
                response.pagePublicId,
                response.teaserTotal
            )
        )
    }

    /**
     * The flag comes from the constructor and is re-sent on every load; distinctUntilChanged in
     * the getter keeps repeats from reaching subscribers.
     */
    private fun publishHideDescription() = teaserHideDescriptionFlagPublishSubject.onNext(hideDescription)
}
