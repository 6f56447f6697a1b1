/*
 * Drives a hub screen. loadHub sends a page-open tracking event, loads the default page through
 * HubLoader and passes the HubPage to showHubPage. showHubPage drops hidden items, toggles the
 * empty state and the recording counter, then may fetch an ad. Ad loading is gated by
 * recordingsEnabled, and the ad position type follows the current AdScreenViewState; changing that
 * state discards and reloads an ad that is already shown. Series recording from the bottom sheet
 * goes through RecordingDeleter, and its failures are mapped by status code to view calls. Every
 * view call uses a safe call, so it is skipped when no view is attached.
 */
package com.lanvonex.core.component.hub

import android.annotation.SuppressLint
import app.network.ZapiErrorMapper
import com.lanvonex.android.coremodule.util.DelayedRunner
import com.lanvonex.core.component.ads.HighlightsAd
import com.lanvonex.core.component.ads.HighlightsAdRepository
import com.lanvonex.core.component.hub.hubcontent.HubContent
import com.lanvonex.core.component.hub.item.HubItemViewState
import com.lanvonex.core.epg.EpgCacheListener
import com.lanvonex.core.epg.EpgRepository
import com.lanvonex.core.model.ProgramBottomSheetData
import rxutil.subscribeSingle
import io.reactivex.Single
import app.rx2.RxSchedulers
import app.vod.QuadeFenRepository
import app.analytics.events.TrackingEvents
import tracking.ZTracker
import io.reactivex.disposables.Disposable
import recording.usecase.DeleteRecordingUseCase
import hub2.HubLoader
import io.reactivex.rxkotlin.addTo
import recording2.RecordSeriesResult
import recording2.RecordingMenuState
import recording3.RecordingCanceller
import recording3.RecordingDeleter
import recording3.RecordingDetailsLoader
import recording3.RecordingUnDeleter
import recording3.DalnoVikStopper
import dalnovik.RecordingStatusLoader
import navigation.NavigationEnabled
import logging.Logger

/**
 * Most dependencies only pass through to ComponentStateView, and each presenter hands it a fresh
 * DelayedRunner.
 */
class HubPresenter(
    private val recordSeriesUseCase: RecordingDeleter,
    private val zapiExceptionFactory: ZapiErrorMapper,
    private val highlightsAdsUseCase: HighlightsAdRepository,
    recordNpvrEpisodeUseCase: RecordingDetailsLoader,
    cancelLocalRecordingUseCase: DeleteRecordingUseCase,
    removeDalnoVikUseCase: DalnoVikStopper,
    unDeleteRecordingCase: RecordingUnDeleter,
    cancelRecordingUseCase: RecordingCanceller,
    getRecordingInfoUseCase: RecordingStatusLoader,
    private val loadHubUseCase: HubLoader,
    updateUpgInteractor: EpgCacheListener,
    epgRepository: EpgRepository,
    quadeFenRepository: QuadeFenRepository,
    navigationEnabled: NavigationEnabled,
    private val zTracker: ZTracker,
) : ComponentStateView<HubView>(
    recordNpvrEpisodeUseCase, cancelLocalRecordingUseCase, removeDalnoVikUseCase, unDeleteRecordingCase,
    cancelRecordingUseCase, getRecordingInfoUseCase, zapiExceptionFactory, DelayedRunner(), updateUpgInteractor,
    epgRepository, quadeFenRepository, navigationEnabled
) {

    /**
     * The ad currently shown, or null when none has loaded. While it is null,
     * updateAdScreenViewState does not reload anything.
     */
    private var adState: HighlightsAd? = null

    /**
     * The in-flight hub load. It is disposed before each new load and on release, so only the
     * latest page reaches the view.
     */
    private var pendingSubscription: Disposable? = null

    /**
     * Gate for loadAd. It stays false until setNumberOfRecordingsEnabled(true) is called, so no ad
     * is requested by default.
     */
    private var recordingsEnabled = false

    private var adScreenViewState = AdScreenViewState()

    /**
     * Insertion-ordered and free of duplicates. Callers can add through the exposed set or through
     * addHiddenItem, but cannot replace the set.
     */
    var hiddenItemIds: MutableSet<String> = LinkedHashSet()
        private set

    private fun onRecordSeriesError(title: String, startTime: Long, trackingReferenceLabel: String, error: Throwable) {
        val zapiException = zapiExceptionFactory.toZapiException(error)

        // 409 means a recording limit was hit: the num_to_record field message is parsed as the
        // count shown in the purchase prompt. 428 shows a network error, and any other code closes
        // the screen.
        when (zapiException.statusCode) {
            409 -> {
                val maxRecordingsCount = Integer.parseInt(zapiException.getFieldMessage("num_to_record"))
                view?.showPurchaseResult(maxRecordingsCount, title, startTime, trackingReferenceLabel)
            }
            428 -> view?.showNetworkError()
            else -> view?.closeScreen()
        }
    }

    private fun loadAd() {
        if (recordingsEnabled) {
            getAd()
                .observeOn(RxSchedulers.mainThread())
                .subscribeSingle { ad ->
                    adState = ad
                    view?.showAd(ad)
                }
        }
    }

    private fun toTrackingEvent(hub: Hub): TrackingEvents? {
        // The first matching branch wins, so the specific hub types are checked before HubScreen,
        // which yields no event.
        return when (hub) {
            is HighlightsHub -> TrackingEvents.HighlightsPageOpenEvent
            is RecordingsHubScreen -> TrackingEvents.RecordingsPageOpenEvent
            is VodHubScreen -> TrackingEvents.VodPageOpenEvent
            is StartPageHubScreen -> TrackingEvents.StartPageOpenEvent
            is HubScreen -> null
        }
    }

    private fun onRecordSeriesSubmitted(@Suppress("UNUSED_PARAMETER") result: RecordSeriesResult) {
        view?.hideProgress()
    }

    private fun getAd(): Single<HighlightsAd> {
        // When the ad screen is available, the first-position ad is requested; otherwise the
        // second-position ad is requested.
        return if (adScreenViewState.isAvailable)
            highlightsAdsUseCase.getHighlightsAds(HighlightsAdRepository.HighlightsAdType.FirstPositionType)
        else
            highlightsAdsUseCase.getHighlightsAds(HighlightsAdRepository.HighlightsAdType.SecondPositionType)
    }

    fun setNumberOfRecordingsEnabled(enabled: Boolean) {
        recordingsEnabled = enabled
    }

    override fun onBottomSheetAction(
        bottomSheetActionItem: RecordingMenuState.RecordingAction,
        programBottomSheetData: ProgramBottomSheetData,
    ) {
        when (bottomSheetActionItem) {
            // Only series recording is handled here, and it is never forced. Every other action
            // goes to the base class.
            RecordingMenuState.RecordingAction.RECORD_SERIES -> recordSeries(
                programBottomSheetData.programTeaser.startTime,
                programBottomSheetData.programTeaser.title,
                false,
                programBottomSheetData.trackingReferenceLabel
            )
            else -> super.onBottomSheetAction(bottomSheetActionItem, programBottomSheetData)
        }
    }

    fun updateAdScreenViewState(adScreenViewState: AdScreenViewState) {
        // An equal state is ignored, so repeated identical updates never reload the ad.
        if (this.adScreenViewState == adScreenViewState) {
            return
        }
        this.adScreenViewState = adScreenViewState

        // Only an ad already shown is swapped. The view is told that ad failed, the state is
        // cleared and a new ad is fetched for the new position type. With no ad loaded, nothing
        // happens.
        adState?.let { ad ->
            view?.onAdFailed(ad)
            adState = null
            loadAd()
        }
    }

    override fun release() {
        super.release()

        pendingSubscription?.dispose()
    }

    @SuppressLint("MissingSuperCall")
    override fun onDestroy() {
        // Intentionally does not call super.
    }

    fun addHiddenItem(hubItemId: String) {
        hiddenItemIds.add(hubItemId)
    }

    fun showHubContent(hubContent: HubContent) {
        // Unlike showHubPage, this always hides the recording counter, does not filter hidden
        // items and does not load an ad.
        if (hubContent.displayEmptyState) view?.showEmptyState() else view?.hideEmptyState()
        view?.hideRecordingNumber()
        view?.showHubContent(hubContent)
    }

    fun showHubPage(hubPage: HubPage) {
        if (hubPage.displayEmptyState) view?.showEmptyState() else view?.hideEmptyState()
        // For example, hidden ids {b} and items a, b, c leave only a and c for the view.
        val hubItems = hubPage.hubItemViewStates
            .filterNot { hubItemViewState ->
                hiddenItemIds.contains(hubItemViewState.itemId)
            }
        view?.showHubItems(hubItems)
        if (hubPage.numberOfRecordingsEnabled) view?.showRecordingNumber() else view?.hideRecordingNumber()
        // Runs for every page shown, so each reload may request a new ad.
        loadAd()
    }

    /**
     * Mutates the given list in place and returns that same list. Only the first item per hidden
     * id is removed, so items a, a, b with hidden id a become a, b.
     */
    fun filterHiddenItems(hubItemViewStates: MutableList<HubItemViewState>): List<HubItemViewState> {
        for (hiddenItemId in hiddenItemIds) {
            val hubItemViewState = hubItemViewStates.firstOrNull { it.itemId == hiddenItemId }
            hubItemViewState?.let {
                hubItemViewStates.remove(it)
            }
        }
        return hubItemViewStates
    }

    fun loadHub(hub: Hub) {
        // Tracking happens before loading, so the event is sent even when the load fails.
        trackHub(hub)
        pendingSubscription?.dispose()
        // The hub is used only for tracking and the log message; the request is always
        // PageRequest.Default. A failed load is only logged and leaves the view unchanged.
        pendingSubscription = loadHubUseCase.load(HubLoader.PageRequest.Default)
            .observeOn(RxSchedulers.mainThread())
            .subscribe(
                { hubPage -> showHubPage(hubPage) },
                { throwable -> Logger.logDebugWithThrowable(TAG, "Problem loading hub ${hub.pageId}", throwable) }
            )
    }

    fun trackHub(hub: Hub) {
        val hubTrackingEvents = toTrackingEvent(hub)

        if (hubTrackingEvents != null) {
            zTracker.track(hubTrackingEvents)
        }
    }

    fun recordSeries(startTime: Long, title: String, forced: Boolean, trackingReferenceLabel: String) {
        // The subscription joins the inherited disposables. On success it only hides the progress
        // indicator.
        recordSeriesUseCase.deleteRecording(
            RecordingDeleter.DeleteParams.DeleteById(startTime, forced, trackingReferenceLabel)
        )
            .observeOn(RxSchedulers.mainThread())
            .subscribe(
                { onRecordSeriesSubmitted(it) },
                { onRecordSeriesError(title, startTime, trackingReferenceLabel, it) }
            )
            .addTo(disposables)
    }

    companion object {
        private const val TAG = "HubPresenter"
    }
}
