/*
 * Drives the series hub screen by loading the series view state on the io scheduler, handing it to
 * the view on the main thread, and reloading whenever the active-state stream for this page's
 * series emits a changed value. Actions from the bottom sheet, episode items and the series toggle
 * are routed to recording, cancel, stop and undelete use cases, and each outcome is mapped back to
 * view calls on the main thread. Every subscription goes into one CompositeDisposable, which
 * release clears along with the delayed runner. Loading begins only after attachView starts
 * observation, and lastRecordingId links a successful cancel to a later undelete.
 */
package com.lanvonex.core.component.hub.series

import app.tracking.TrackingDispatcher
import app.tracking.TrackingObjectFactory
import com.lanvonex.android.coremodule.util.DelayedRunner
import com.lanvonex.core.model.EpisodeBottomSheetData
import com.lanvonex.core.tracking.Tracking
import com.lanvonex.network_util.exceptions.ZapiException
import app.recording3.RecordingAvailabilityRouter
import app.network.ZapiErrorMapper
import recording.usecase.DeleteRecordingUseCase
import recording.usecase.RecordLpvrEpisodeUseCase.RecordResult as LpvrRecordingResult
import mg.telma.tvplay.R
import app.mvp.BasePresenter
import recording2.RecordingMenuState
import recording2.RecordingMenuState.RecordingAction
import recording2.RecordingMenuState.RecordingAction.*
import recording2.RecordingRepository
import recording3.RecordingCanceller
import recording3.RecordingDeleter
import recording3.RecordingDetailsLoader.RecordingDetailsResult
import recording3.RecordingUnDeleter
import recording3.DalnoVikStopper
import rxutil.subscribeObservable
import rxutil.subscribeSingle
import app.rx2.RxSchedulers
import io.reactivex.rxkotlin.addTo
import dalnovik.IsDalnoVikActiveUseCase

/**
 * Presenter class for the SeriesHub view.
 */
class SeriesHubPresenter(
    private val seriesPage: SeriesApi,
    private val seriesRepository: SeriesViewStateRepository,
    private val recordSeriesUseCase: RecordingDeleter,
    private val zapiExceptionFactory: ZapiErrorMapper,
    private val simpleTimer: DelayedRunner,
    private val dalnoVikActiveUseCase: IsDalnoVikActiveUseCase,
    private val recordingsRepository: RecordingRepository,
    private val trackingHelper: TrackingDispatcher,
    private val trackingLabelFactory: TrackingObjectFactory,
    private val recordEpisodeUseCase: RecordingAvailabilityRouter,
    private val cancelLocalRecordingUseCase: DeleteRecordingUseCase,
    private val removeDalnoVikUseCase: DalnoVikStopper,
    private val unDeleteRecordingCase: RecordingUnDeleter,
    private val cancelRecordingUseCase: RecordingCanceller
) : BasePresenter<SeriesView>() {

    /**
     * Set from the loaded state's title after each successful load and passed to showSeasonNotice,
     * which receives an empty string if no load has finished yet.
     */
    private var currentCid = null as String?
    private var trackingSent = false
    /**
     * While true, updateRecordingCount returns without selecting a season.
     */
    private var suppressUpdates = false
    /**
     * Holds every subscription made here; clear in release disposes them but leaves the container
     * usable for new subscriptions.
     */
    private val disposables = io.reactivex.disposables.CompositeDisposable()
    /**
     * A value of -1 means nothing to restore; only a successful cancel with a positive id
     * overwrites it, and undeleteLastRecording returns early while it is zero or below.
     */
    private var lastRecordingId = -1L

    /**
     * Loads series and notifies the view about changes.
     */
    private fun loadSeries() {
        // doOnError runs before the subscriber sees the error, so an error with code 450 triggers
        // view refresh in addition to whatever subscribeSingle does with it.
        seriesRepository.loadSeriesViewState()
            .subscribeOn(RxSchedulers.io())
            .observeOn(RxSchedulers.mainThread())
            .doOnError { error ->
                if (error is ZapiException && error.errorCode == 450) {
                    view?.onRefresh()
                }
            }
            .doOnSuccess { trackSeriesShownEvent(it) }
            .subscribeSingle {
                // doOnSuccess has already sent the screen event by now, so tracking fires before
                // the view is updated.
                view?.showSeriesViewState(it)
                currentCid = it.title
                handleRecordingState(it)
                updateRecordingCount(it)
            }.let { it.addTo(disposables) }
    }

    /**
     * Despite its name, this only forwards the state's current season to the view.
     */
    private fun updateRecordingCount(viewState: SeriesViewState) {
        if (suppressUpdates) return

        view?.selectSeason(viewState.currentSeason)
    }

    /**
     * Eligible series show the loading indicator or recording status depending on the enabled
     * flag; non-eligible series show the plain series details.
     */
    private fun handleRecordingState(viewState: SeriesViewState) =
        when {
            viewState.dalnoVikEligible -> setRecordingState(viewState.dalnoVikEnabled)
            viewState.dalnoVikEligible.not() -> view?.showSeriesDetails()
            else -> {
            }
        }

    /**
     * Gets notified when series is added/removed from recordings.
     */
    private fun observeDalnoVikActive() {
        // distinctUntilChanged drops repeated equal values, so only the first emission and real
        // changes cause a reload; the first emission performs the initial load.
        dalnoVikActiveUseCase.observeDalnoVikActive(seriesId = seriesPage.seriesId, cid = seriesPage.cid)
            .subscribeOn(RxSchedulers.io())
            .observeOn(RxSchedulers.mainThread())
            .distinctUntilChanged()
            .subscribeObservable {
                loadSeries()
            }.let { it.addTo(disposables) }
    }

    private fun recordEpisode(programId: Long, trackingActionLabel: String) {
        // No subscribeOn here, so the upstream runs on whatever scheduler the router uses. Server
        // results go to handleRecordingResult, local results to handleCancelRecordingResult, and
        // ineligible users see the cancelled state.
        recordEpisodeUseCase.recordEpisode(programId, trackingActionLabel)
            .observeOn(RxSchedulers.mainThread())
            .subscribeSingle {
                when (it) {
                    is RecordingAvailabilityRouter.Result.NpvrResult -> handleRecordingResult(it.npvrResult)
                    is RecordingAvailabilityRouter.Result.LpvrResult -> handleCancelRecordingResult(it.lpvrResult)
                    is RecordingAvailabilityRouter.Result.UserNotRecordingEligible -> view?.showCancelled()
                }
            }
            .let { it.addTo(disposables) }
    }

    /**
     * Records an entire series.
     */
    private fun recordSeries(forced: Boolean) {
        // Sends series-level parameters (page seriesId and cid, the forced flag and the SeriesInfo
        // label); forced is true only via recordSeriesOverwrite.
        recordSeriesUseCase
            .deleteRecording(
                RecordingDeleter.DeleteParams.DeleteBySeries(
                    seriesPage.seriesId,
                    seriesPage.cid,
                    forced,
                    Tracking.UserEvents.SeriesInfo.analyticsName
                )
            )
            .observeOn(RxSchedulers.mainThread())
            .subscribe(
                {
                    view?.hideProgress()
                },
                {
                    // The error is mapped to a ZapiException so its code and parameters can be
                    // read.
                    val zapiException = zapiExceptionFactory.toZapiException(it)

                    when (zapiException.errorCode) {
                        428 -> {
                            view?.showNetworkError()
                        }

                        409 -> {
                            // The num_to_record parameter is parsed with toInt, so a value of "3"
                            // yields showSeasonNotice(3, currentCid).
                            val count = zapiException.getParamValueForParamName("num_to_record").toInt()
                            view?.showSeasonNotice(count, currentCid ?: "")
                        }

                        else -> {
                            view?.closeScreen()
                        }
                    }

                    // Runs after every error branch, so the view always falls back to
                    // showRecordingStatus on failure.
                    setRecordingState(false)
                }
            ).let { it.addTo(disposables) }
    }

    /**
     * Success shows loading, each listed failure variant shows the cancelled state, and any other
     * variant changes nothing.
     */
    private fun handleCancelRecordingResult(result: LpvrRecordingResult) {
        when (result) {
            is LpvrRecordingResult.Success -> view?.showLoading()
            is LpvrRecordingResult.Cancelled,
            is LpvrRecordingResult.Pending,
            is LpvrRecordingResult.NotFound,
            is LpvrRecordingResult.Conflict,
            is LpvrRecordingResult.CollidingRecordingError,
            is LpvrRecordingResult.GenericError -> view?.showCancelled()
            else -> {
            }
        }
    }

    /**
     * Only Success carries titles, which go to startRecording; PreconditionRequired asks the view
     * to show terms.
     */
    private fun handleRecordingResult(result: RecordingDetailsResult) {
        when (result) {
            is RecordingDetailsResult.Success -> view?.startRecording(result.programTitle, result.episodeTitle)
            is RecordingDetailsResult.PreconditionRequired -> view?.showTerms()
            is RecordingDetailsResult.GenericError -> view?.showCancelled()
            else -> {
            }
        }
    }

    private fun removeDalnoVik(seriesId: Int, cid: String, trackingActionLabel: String) {
        removeDalnoVikUseCase
            .stopDalnoVik(DalnoVikStopper.StopSeriesParams(seriesId, cid, trackingActionLabel))
            .observeOn(RxSchedulers.mainThread())
            .subscribe(
                {
                    view?.dismissDialog()
                    // For an async stop, clearing waits DELAY_MS (3500 ms) on simpleTimer;
                    // otherwise the view clears immediately after the dialog is dismissed.
                    if (it.isAsync) simpleTimer.reschedule(DELAY_MS) {
                        view?.clear()
                    } else {
                        view?.clear()
                    }
                },
                { view?.showSuccess() }
            ).let { it.addTo(disposables) }
    }

    /**
     * A local timestamp takes priority over a server recording id; with neither present, nothing
     * happens.
     */
    private fun cancelEpisodeRecording(episodeViewState: EpisodeViewState, trackingActionLabel: String) {
        if (episodeViewState.recordingTimestamp != null) {
            cancelLocalRecording(episodeViewState.recordingTimestamp, trackingActionLabel)
        } else {
            episodeViewState.recordingId?.let { cancelRecording(episodeViewState, trackingActionLabel) }
        }
    }

    /**
     * Only a positive id is remembered. For example, cancelling id 42 stores 42 so
     * undeleteLastRecording can restore it.
     */
    private fun cancelRecording(episodeViewState: EpisodeViewState, trackingActionLabel: String) {
        episodeViewState.recordingId?.let { recordingId ->
            cancelRecordingUseCase.cancelRecording(
                RecordingCanceller.CancelParams(recordingId, trackingActionLabel)
            )
                .observeOn(RxSchedulers.mainThread())
                .subscribe(
                    { response ->
                        if (recordingId > 0L) {
                            lastRecordingId = recordingId
                            view?.showPrice(episodeViewState.title, recordingId)
                        }
                    },
                    {}
                )
                .let { it.addTo(disposables) }
        }
    }

    /**
     * Success re-enables the button; failure closes the screen.
     */
    private fun cancelLocalRecording(recordingTimestamp: Long?, trackingActionLabel: String) {
        recordingTimestamp?.let { timestamp ->
            cancelLocalRecordingUseCase.execute(DeleteRecordingUseCase.DeleteParams(timestamp, trackingActionLabel))
                .observeOn(RxSchedulers.mainThread())
                .subscribe(
                    { view?.enableButton() }, { view?.closeScreen() }
                )
                .let { it.addTo(disposables) }
        }
    }

    /**
     * true shows the loading indicator; false shows the recording status.
     */
    private fun setRecordingState(enabled: Boolean) {
        if (enabled) view?.showLoadingIndicator()
        else view?.showRecordingStatus()
    }

    private fun trackSeriesShownEvent(seriesViewState: SeriesViewState) {
        // The flag is never reset, so the screen event is sent at most once per presenter, even
        // across refreshes.
        if (trackingSent.not()) {
            trackingHelper.trackScreenEvent(
                Tracking.Screen.SeriesInfo,
                trackingLabelFactory.buildId(
                    seriesViewState.cid,
                    seriesViewState.seriesId,
                    seriesViewState.title
                )
            )
            trackingSent = true
        }
    }

    /**
     * Attaches view to presenter.
     */
    override fun attachView(view: SeriesView) {
        // The base attach runs first, so the view is available before observation can trigger
        // loadSeries.
        super.attachView(view)

        observeDalnoVikActive()
        // Asks the recordings repository to schedule a refresh each time a view attaches.
        recordingsRepository.scheduleRefresh()
    }

    /**
     * Cancels the timer and disposes the Rx subscriptions.
     */
    override fun release() {
        super.release()
        // Cancelling the timer stops a pending delayed clear from reaching the view after release.
        simpleTimer.cancel()
        disposables.clear()
    }

    /**
     * Called when user wants to refresh page data.
     */
    fun refreshSeries() {
        // Reloads directly, independent of the active-state stream.
        loadSeries()
    }

    /**
     * Handles action from the bottom sheet.
     */
    fun onBottomSheetAction(
        bottomSheetActionItem: RecordingAction,
        episodeBottomSheetData: EpisodeBottomSheetData
    ) {
        // Both values are taken from the bottom sheet data and shared by every branch below.
        val trackingActionLabel = episodeBottomSheetData.trackingReferenceLabel
        val episodeViewState = episodeBottomSheetData.episodeViewState
        when (bottomSheetActionItem) {
            RECORD_PROGRAM, RECORD_EPISODE -> recordEpisode(episodeViewState.programId, trackingActionLabel)
            CANCEL_RECORDING, CANCEL_EPISODE -> cancelEpisodeRecording(episodeViewState, trackingActionLabel)
            CANCEL_SERIES -> removeDalnoVik(episodeViewState.seriesId, episodeViewState.cid, trackingActionLabel)
            // The cancellation is wrapped in a lambda and handed to the view's runPendingAction,
            // which decides when it runs.
            CANCEL_RECORDING_PLAYING, CANCEL_EPISODE_PLAYING ->
                view?.runPendingAction { cancelEpisodeRecording(episodeViewState, trackingActionLabel) }

            RECORD_SERIES -> recordSeries(forced = false)
            // Disabled reasons only display the matching string resource through showProgress.
            RECORD_PROGRAM_DISABLED_REASON_LEGAL -> view?.showProgress(R.string.recording_button_disabled_info_message)
            RECORD_PROGRAM_DISABLED_REASON_TIMESHIFT -> view?.showProgress(R.string.recording_button_disabled_reason_timeshift)
            // Favourite actions throw, so callers must not offer them on this screen.
            ADD_TO_FAVORITES, REMOVE_FROM_FAVORITES -> throw UnsupportedOperationException("Adding removing from favorites is not supported by Hubs")
        }
    }

    /**
     * Handles action from the episode item.
     */
    fun onEpisodeAction(episodeAction: ClickAction, trackingObject: Tracking.TrackingObject) {
        // Navigation actions go straight to the view; only RecordEpisode starts work here, using
        // the tracking object's analytics name as its label.
        when (episodeAction) {
            is OpenChannel -> view?.openRecordings(episodeAction.cid, trackingObject)
            is PlayRecording -> view?.playRecording(episodeAction.recordingId, trackingObject)
            is PlayReplay -> view?.startPlayback(episodeAction.programId, episodeAction.cid, trackingObject)
            is OpenProgramDetails -> view?.recordEpisode(episodeAction.programId, episodeAction.cid, trackingObject)
            is RecordEpisode -> recordEpisode(episodeAction.programId, trackingObject.analyticsName)
        }
    }

    /**
     * Shows the recording actions available for the given episode.
     */
    fun showRecordings(episodeViewState: EpisodeViewState, recordingViewState: RecordingMenuState) {
        // If the menu state has no actions, nothing is shown.
        recordingViewState.actions?.let { view?.showSeasonEpisodes(episodeViewState, it) }
    }

    /**
     * Enabling uses the non-forced series request; disabling stops it using this page's series id,
     * cid and the SeriesInfo label.
     */
    fun toggleDalnoVik(isEnabled: Boolean) {
        if (isEnabled) recordSeries(false)
        else removeDalnoVik(seriesPage.seriesId, seriesPage.cid, Tracking.UserEvents.SeriesInfo.analyticsName)
    }

    /**
     * Repeats the series request with forced set to true.
     */
    fun recordSeriesOverwrite() = recordSeries(forced = true)

    fun undeleteLastRecording() {
        if (lastRecordingId <= 0) return
        // On success the view gets showRetry; on failure it gets showDialog.
        unDeleteRecordingCase.unDeleteRecording(RecordingUnDeleter.UnDeleteParams(lastRecordingId))
            .observeOn(RxSchedulers.mainThread())
            .subscribe(
                { view?.showRetry() },
                { view?.showDialog() }
            )
            .let { it.addTo(disposables) }
    }

    companion object {
        /**
         * Delay in milliseconds before the view is cleared after an async stop.
         */
        private const val DELAY_MS = 3500L
    }
}
