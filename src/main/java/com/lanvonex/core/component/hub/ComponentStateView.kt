/*
 * Presenter base for hub screens that turns teaser clicks and bottom-sheet recording choices into
 * either direct calls on the attached view or Rx requests to loaders, cancellers and repositories.
 * Each request is observed on the main thread, and its result goes to a private handler that calls
 * back into the view. Every subscription joins one shared CompositeDisposable, which release()
 * disposes together with the delayed runner. The id of the latest remote cancellation is kept in
 * pendingRecordingId so that a later undeleteRecording() call can restore that recording; the call
 * is ignored until a positive id has been stored. The view is read through a nullable reference in
 * every callback, so results that arrive while no view is attached cause no view call.
 */
package com.lanvonex.core.component.hub

import rxutil.subscribeSingle
import app.mvp.BasePresenter
import app.network.ZapiErrorMapper
import app.rx2.SchedulerProvider
import app.vod.QuadeFenRepository
import com.lanvonex.android.coremodule.util.DelayedRunner
import com.lanvonex.core.epg.EpgCacheListener
import com.lanvonex.core.epg.EpgRepository
import com.lanvonex.core.model.ProgramBottomSheetData
import com.lanvonex.core.model.watchintent.RecordingWatchIntentParams
import com.lanvonex.core.service.response.PlaylistDurationResponse
import com.lanvonex.core.service.response.StopDalnoVikResponse
import com.lanvonex.core.tracking.Tracking.TrackingObject
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import logging.Logger
import mg.telma.tvplay.R
import navigation.NavigationEnabled
import recording.usecase.DeleteRecordingUseCase
import recording3.RecordingCanceller
import recording3.RecordingDetailsLoader
import recording3.RecordingDetailsLoader.RecordingDetailsResult
import recording3.RecordingUnDeleter
import recording3.DalnoVikStopper
import recording2.RecordingMenuState
import recording2.RecordingMenuState.RecordingAction
import recording2.RecordingMenuState.RecordingAction.*
import dalnovik.RecordingInfoResult
import dalnovik.RecordingStatusLoader
import ui.action.ActionWrapper
import ui.action.InstallAppAction
import ui.action.AvodTrackingAction
import ui.action.AvodVideoAction
import ui.action.ChannelPlayAction
import ui.action.HubContentAction
import ui.action.HubTeaserAction
import ui.action.OpenAppAction
import ui.action.NoAction
import ui.action.PlayRecordingAction
import ui.action.OpenProgramDetailsAction
import ui.action.ProgramLinkAction
import ui.action.ProgramPlayAction
import ui.action.RecordingIdAction
import ui.action.RecordingStateAction
import ui.action.RecordingTitleAction
import ui.action.RecordingTitleInfo
import ui.action.ReplayableProgramAction
import ui.action.SeriesAction
import ui.action.OpenContentAction
import ui.action.TitleOnlyAction
import ui.action.OpenVodEpisode
import ui.action.PlayVodEpisode
import ui.action.OpenVodMovieDetails
import ui.action.PlayVodMovie
import ui.action.OpenQuadeFenDetails
import app.teaser3.AvodTeaser
import app.teaser3.EditorialPageTeaser
import app.teaser3.ProgramTeaser

/**
 * Declared open with View bound to HubView2, so subclasses can override onBottomSheetAction and
 * handle the cases this class rejects with UnsupportedOperationException, such as RECORD_SERIES.
 */
open class ComponentStateView<View : HubView2>(
    private val recordNpvrEpisodeUseCase: RecordingDetailsLoader,
    private val cancelLocalRecordingUseCase: DeleteRecordingUseCase,
    private val removeDalnoVikUseCase: DalnoVikStopper,
    private val unDeleteRecordingCase: RecordingUnDeleter,
    private val cancelRecordingUseCase: RecordingCanceller,
    private val getRecordingInfoUseCase: RecordingStatusLoader,
    zapiExceptionFactory: ZapiErrorMapper,
    private val simpleTimer: DelayedRunner,
    private val updateUpgInteractor: EpgCacheListener,
    private val epgRepository: EpgRepository,
    private val quadeFenRepository: QuadeFenRepository,
    private val navigationEnabled: NavigationEnabled
) : BasePresenter<View>() {

    /**
     * Shared by all requests and protected so subclasses can add their own subscriptions. Once
     * release() has disposed it, RxJava disposes any subscription added later as soon as it is
     * added, so requests started after release never deliver results.
     */
    protected val disposables = CompositeDisposable()
    /**
     * -1 marks that no id is set; undeleteRecording() treats any value <= 0 as unset. The value is
     * written only through updatePendingRecordingId, either from onRecordingCancelled or by
     * outside callers.
     */
    private var pendingRecordingId: Long = -1

    override fun release() {
        super.release()
        // Cancelling the timer drops a clear() still scheduled by onDalnoVikStopped, so it cannot
        // reach the view after release.
        simpleTimer.cancel()
        disposables.dispose()
    }

    /**
     * The when has one branch for each action it names. RECORD_SERIES and the favorites actions
     * throw, and the two disabled-reason actions only show a message. For recording, the teaser's
     * startTime is passed in the programId position; if available is false or startTime is null,
     * recordNpvrEpisode sends no request.
     */
    open fun onBottomSheetAction(bottomSheetActionItem: RecordingAction, programBottomSheetData: ProgramBottomSheetData) {
        val trackingReferenceLabel = programBottomSheetData.trackingReferenceLabel
        val programTeaser = programBottomSheetData.programTeaser

        when (bottomSheetActionItem) {
            RECORD_EPISODE, RECORD_PROGRAM -> {
                recordNpvrEpisode(programTeaser.available, programTeaser.startTime, trackingReferenceLabel)
            }
            CANCEL_EPISODE, CANCEL_RECORDING -> {
                cancelRecordingData(RecordingTitleInfo(programTeaser), programBottomSheetData.trackingReferenceLabel)
            }
            // The view receives the cancel as a block through runPendingAction and decides when to
            // run it. If no view is attached, the cancel is never run.
            CANCEL_EPISODE_PLAYING, CANCEL_RECORDING_PLAYING -> {
                view?.runPendingAction {
                    cancelRecordingData(RecordingTitleInfo(programTeaser), trackingReferenceLabel)
                }
            }
            RECORD_SERIES -> throw UnsupportedOperationException("Record series use case should be implemented by subclass")
            CANCEL_SERIES -> {
                cancelDalnoVik(
                    programTeaser.channelPosition,
                    programTeaser.channelId,
                    trackingReferenceLabel
                )
            }
            ADD_TO_FAVORITES, REMOVE_FROM_FAVORITES -> throw UnsupportedOperationException("Adding removing from favorites is not supported by Hubs")
            RECORD_PROGRAM_DISABLED_REASON_LEGAL -> view?.showProgress(R.string.recording_button_disabled_info_message)
            RECORD_PROGRAM_DISABLED_REASON_TIMESHIFT -> view?.showProgress(R.string.recording_button_disabled_reason_timeshift)
        }
    }

    /**
     * The input is unwrapped one level only: the inner action of an ActionWrapper is dispatched by
     * type. A wrapper nested inside a wrapper lands in the empty ActionWrapper branch and does
     * nothing. onWrappedActionHandled is called after dispatch, and only when the original input
     * was a wrapper.
     */
    fun onTeaserAction(teaserAction: OpenProgramDetailsAction, trackingReferenceLabel: TrackingObject) {
        val isWrapper = teaserAction is ActionWrapper
        val action = if (isWrapper) (teaserAction as ActionWrapper).action else teaserAction
        when (action) {
            is ChannelPlayAction -> view?.openChannelHub(
                channelId = action.cid,
                showRecordings = action.isChannelFavorite,
                trackingObject = trackingReferenceLabel
            )
            is ReplayableProgramAction -> openShow(action.programId, action.cid, trackingReferenceLabel)
            is RecordingIdAction -> watchRecording(action.recordingId, trackingReferenceLabel)
            is ProgramLinkAction -> view?.trackBroadcast(action.programId, action.cid, trackingReferenceLabel)
            is SeriesAction -> {
                view?.onRecordingRequested(
                    action.seriesId,
                    action.cid,
                    action.recordingsOnly,
                    trackingReferenceLabel
                )
            }
            is ProgramPlayAction -> {
                // The recording helpers take a plain label string, so analyticsName is passed here
                // instead of the TrackingObject that the view calls receive.
                recordNpvrEpisode(action.userCanRecord, action.programId, trackingReferenceLabel.analyticsName)
            }
            is RecordingTitleAction -> cancelRecordingData(action.recordingTitleInfo, trackingReferenceLabel.analyticsName)
            is AvodTrackingAction -> {
                view?.trackAvod(action.avodVideo, trackingReferenceLabel)
            }
            is AvodVideoAction -> {
                view?.openAvodVideo(action.avodVideo, trackingReferenceLabel)
            }
            is HubTeaserAction -> {
                view?.onPageClicked(action.hubPage, trackingReferenceLabel)
            }
            is HubContentAction -> {
                view?.onContentClicked(action.hubContent, trackingReferenceLabel)
            }
            is OpenVodMovieDetails -> {
                view?.trackMovie(action.vodMovie, trackingReferenceLabel)
            }
            is OpenQuadeFenDetails -> view?.onSeriesTracked(action.quadeFen, action.prisaNiaId, null, trackingReferenceLabel)
            is PlayVodMovie -> {
                view?.openVodMovie(action.vodMovie, action.lanmeBex, action.svodTerm, trackingReferenceLabel)
            }
            is OpenVodEpisode -> openVodEpisode(
                action.quadeFenId,
                action.prisaNiaId,
                action.vodEpisodeId,
                trackingReferenceLabel
            )
            is NoAction, is RecordingStateAction -> {
            }
            is TitleOnlyAction -> view?.openUrl(action.title, action.cid)
            is PlayRecordingAction -> view?.openOfflineRecording(action.recording, trackingReferenceLabel)
            is OpenAppAction -> view?.showMessage2(action.packageName)
            is InstallAppAction -> view?.showAdScreen(action.externalAppDialogData)
            is OpenContentAction -> view?.showTitle2(action.deepLink)
            is PlayVodEpisode -> view?.openVodEpisode(
                action.vodEpisodePlayableData,
                action.lanmeBex,
                trackingReferenceLabel
            )
            is ActionWrapper -> {
            }
        }
        if (isWrapper) {
            view?.onWrappedActionHandled()
        }
    }

    /**
     * Fetches the series on the io scheduler and delivers it on the main thread. The episode id is
     * passed through unchanged, so the view gets both the loaded series and the episode to open.
     */
    private fun openVodEpisode(quadeFenId: String, prisaNiaId: String, vodEpisodeId: String, trackingObject: TrackingObject) {
        quadeFenRepository.fetchQuadeFen(quadeFenId, prisaNiaId)
            .subscribeOn(SchedulerProvider.io())
            .observeOn(SchedulerProvider.mainThread())
            .subscribeSingle { series ->
                view?.onSeriesTracked(series, prisaNiaId, vodEpisodeId, trackingObject)
            }
            .addTo(disposables)
    }

    /**
     * Sends a request only when programId is non-null and isNpvr is true. For example, isNpvr=true
     * with programId=null sends nothing. Failures are only logged, and the view is not told.
     */
    private fun recordNpvrEpisode(isNpvr: Boolean, programId: Long?, trackingReferenceLabel: String) {
        if (programId != null && isNpvr) {
            recordNpvrEpisodeUseCase.loadRecordingDetails(RecordingDetailsLoader.DetailsParams(programId, trackingReferenceLabel))
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(
                    { result -> onRecordResult(result) },
                    { throwable -> logRecordingError(throwable) }
                )
                .addTo(disposables)
        }
    }

    /**
     * Handles three result subtypes: Success calls showLoading, PreconditionRequired calls
     * showTerms and GenericError calls showDialog. Any other subtype leads to no view call.
     */
    private fun onRecordResult(result: RecordingDetailsResult) {
        if (result is RecordingDetailsResult.Success) {
            view?.showLoading()
        } else if (result is RecordingDetailsResult.PreconditionRequired) {
            view?.showTerms()
        } else if (result is RecordingDetailsResult.GenericError) {
            view?.showDialog()
        }
    }

    private fun logRecordingError(throwable: Throwable) {
        Logger.logDebugWithThrowable(TAG, "Problem adding recording", throwable)
    }

    /**
     * A local recordingId takes priority. With both ids set, only cancelLocalRecording runs, and
     * with neither set nothing happens.
     */
    private fun cancelRecordingData(recordingTitleInfo: RecordingTitleInfo, trackingReferenceLabel: String) {
        if (recordingTitleInfo.recordingId != null) {
            cancelLocalRecording(recordingTitleInfo.recordingId, trackingReferenceLabel)
        } else if (recordingTitleInfo.remoteRecordingId != null) {
            cancelRecordingAction(recordingTitleInfo, trackingReferenceLabel)
        }
    }

    private fun cancelRecordingAction(recordingTitleInfo: RecordingTitleInfo, trackingReferenceLabel: String) {
        // The let repeats the null check on the remote id, so the non-null value can be captured
        // in the result callback.
        recordingTitleInfo.remoteRecordingId?.let { remoteRecordingId ->
            cancelRecordingUseCase.cancelRecording(
                RecordingCanceller.CancelParams(remoteRecordingId, trackingReferenceLabel)
            )
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(
                    { playlistDurationResponse ->
                        onRecordingCancelled(
                            remoteRecordingId,
                            recordingTitleInfo,
                            playlistDurationResponse
                        )
                    },
                    { throwable -> onRecordingCancelError(throwable) }
                )
                .addTo(disposables)
        }
    }

    private fun onRecordingCancelled(
        recordingId: Long,
        recordingTitleInfo: RecordingTitleInfo,
        playlistDurationResponse: PlaylistDurationResponse
    ) {
        // Non-positive ids count as absent. An id of 0 or -5 skips both the pending-id update and
        // the view call, while 42 stores 42 so that undeleteRecording() can later restore it.
        val resolvedId = if (recordingId > 0) recordingId else null
        resolvedId?.let {
            updatePendingRecordingId(resolvedId)
            view?.showPrice(recordingTitleInfo.title, resolvedId)
        }
    }

    private fun onRecordingCancelError(throwable: Throwable) {
        // Cancel errors are not reported to the view.
    }

    /**
     * Both position and seriesId must be non-null, or no request is sent. A null tracking label
     * becomes an empty string through orEmpty().
     */
    private fun cancelDalnoVik(position: Int?, seriesId: String?, trackingReferenceLabel: String?) {
        if (position != null && seriesId != null) {
            removeDalnoVikUseCase.stopDalnoVik(
                DalnoVikStopper.StopSeriesParams(position, seriesId, trackingReferenceLabel.orEmpty())
            )
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(
                    { response -> onDalnoVikStopped(response) },
                    { exception -> onSeriesCancelError(exception) }
                )
                .addTo(disposables)
        }
    }

    /**
     * The dialog is dismissed at once in both cases. Only the moment of clear() depends on
     * isAsync: for asynchronous stops it is handed to simpleTimer with a delay of 3500, and
     * release() cancels that pending run.
     */
    private fun onDalnoVikStopped(response: StopDalnoVikResponse) {
        view?.dismissDialog()
        if (response.isAsync) {
            // Asynchronous stop: clear the view after a delay.
            simpleTimer.reschedule(3500) {
                view?.clear()
            }
        } else {
            view?.clear()
        }
    }

    private fun onSeriesCancelError(throwable: Throwable) {
        view?.showCancelled()
    }

    /**
     * If the menu state has null actions, the view is not called.
     */
    fun showRecordingState(programTeaser: ProgramTeaser, recordingViewState: RecordingMenuState) {
        recordingViewState.actions?.let { view?.showItemActions(programTeaser, it) }
    }

    /**
     * The view is opened before the program lookup starts, so opening does not depend on the EPG
     * request. When the program info arrives, its startInMillis is passed to onCacheCleared. The
     * true argument goes unchanged to getProgramInfo.
     */
    private fun openShow(startTime: Long, channelId: String, trackingObject: TrackingObject) {
        view?.openRecordingSeries(startTime, channelId, trackingObject)
        epgRepository.getProgramInfo(startTime, channelId, true)
            .subscribeOn(SchedulerProvider.io())
            .observeOn(SchedulerProvider.mainThread())
            .subscribeSingle { programInfo -> updateUpgInteractor.onCacheCleared(programInfo.startInMillis) }
            .addTo(disposables)
    }

    /**
     * When navigation is disabled, the recording is opened by id at once, with no load. Otherwise
     * the info is loaded first. Found builds the watch-intent params from the loaded info with -1L
     * and true, and NotFound only logs the id.
     */
    private fun watchRecording(recordingId: Long, trackingReferenceLabel: TrackingObject) {
        if (!navigationEnabled.isEnabled) {
            view?.openRecording(recordingId, trackingReferenceLabel)
            return
        }
        getRecordingInfoUseCase.loadRecording(recordingId)
            .observeOn(SchedulerProvider.mainThread())
            .subscribeSingle { result ->
                when (result) {
                    is RecordingInfoResult.Found -> view?.openRecordingWatchIntent(
                        RecordingWatchIntentParams(result.recordingInfo, trackingReferenceLabel, -1L, true)
                    )
                    RecordingInfoResult.NotFound -> Logger.logMessage(
                        "watchRecording-loadRecordingUseCase",
                        "Recording with $recordingId not found"
                    )
                }
            }
            .addTo(disposables)
    }

    /**
     * A null id sends no delete request. On completion or error, the view is notified through the
     * two handlers below.
     */
    private fun cancelLocalRecording(recordingId: Long?, trackingLabel: String) {
        if (recordingId != null) {
            cancelLocalRecordingUseCase.execute(DeleteRecordingUseCase.DeleteParams(recordingId, trackingLabel))
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(
                    { onLocalRecordingCancelled() },
                    { error -> onLocalRecordingCancelError(error) }
                )
                .addTo(disposables)
        }
    }

    private fun onLocalRecordingCancelled() {
        view?.enableButton()
    }

    private fun onLocalRecordingCancelError(throwable: Throwable) {
        view?.showSuccess()
    }

    /**
     * Public so that callers outside this class can choose which recording undeleteRecording()
     * restores. Each call replaces the previous value.
     */
    fun updatePendingRecordingId(recordingId: Long) {
        pendingRecordingId = recordingId
    }

    /**
     * The field is read once into a local, so the check and the request use the same value. For
     * example, after onRecordingCancelled with id 42, this sends UnDeleteParams(42), but while the
     * field still holds its initial -1 it returns at once. The stored id is not cleared
     * afterwards, so a second call sends the same id again.
     */
    fun undeleteRecording() {
        val recordingId = pendingRecordingId
        if (recordingId <= 0) {
            // undeleting should not be possible if recordingId not set.
            return
        }
        unDeleteRecordingCase.unDeleteRecording(RecordingUnDeleter.UnDeleteParams(recordingId))
            .observeOn(SchedulerProvider.mainThread())
            .subscribe(
                { onUndeleteSuccess() },
                { error ->
                    onUndeleteError(error)
                }
            )
            .addTo(disposables)
    }

    private fun onUndeleteSuccess() {
        view?.showRetry()
    }

    private fun onUndeleteError(throwable: Throwable) {
        view?.onBackPressed()
    }

    /**
     * Forwards the teaser to the view without any request; the same holds for the editorial page
     * teaser below.
     */
    fun onAvodTeaserClicked(avodTeaser: AvodTeaser) {
        view?.showErrorDialog(avodTeaser)
    }

    fun onEditorialPageTeaserClicked(editorialPageTeaser: EditorialPageTeaser) {
        view?.showHubPage(editorialPageTeaser)
    }

    companion object {
        /**
         * Used only as the log tag in logRecordingError.
         */
        private const val TAG = "BaseHubPresenter"
    }
}
