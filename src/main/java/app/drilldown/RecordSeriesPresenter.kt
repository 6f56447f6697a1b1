/*
 * Routes the record-series bottom-sheet action to recordSeries and passes every other action to
 * the shared ComponentStateView handling. recordSeries sends a DeleteById request through the
 * injected RecordingDeleter and observes the result on the main thread. It then maps the outcome
 * to view calls: success hides progress, and a failure is converted to a Zapi exception and
 * branched on its error code. The subscription is added to the inherited disposables, so it is
 * disposed along with them. Every view call is null-safe, so it is skipped when no view is
 * attached.
 */
package app.drilldown

import app.network.ZapiErrorMapper
import app.rx2.SchedulerProvider
import app.vod.QuadeFenRepository
import recording2.RecordingMenuState.RecordingAction
import com.lanvonex.android.coremodule.util.DelayedRunner
import com.lanvonex.core.component.hub.ComponentStateView
import com.lanvonex.core.component.hub.HubPage
import com.lanvonex.core.epg.EpgCacheListener
import com.lanvonex.core.epg.EpgRepository
import com.lanvonex.core.model.ProgramBottomSheetData
import com.lanvonex.core.tracking.Tracking
import navigation.NavigationEnabled
import recording.usecase.DeleteRecordingUseCase
import recording3.RecordingCanceller
import recording3.RecordingDeleter
import recording3.RecordingDetailsLoader
import recording3.RecordingUnDeleter
import recording3.DalnoVikStopper
import io.reactivex.rxkotlin.addTo
import dalnovik.RecordingStatusLoader

/**
 * Only recordSeriesUseCase and zapiExceptionFactory are kept as fields. The other dependencies and
 * a new DelayedRunner go straight to the superclass constructor in its parameter order, and
 * zapiExceptionFactory is passed to both.
 */
class RecordSeriesPresenter(
    private val recordSeriesUseCase: RecordingDeleter,
    private val zapiExceptionFactory: ZapiErrorMapper,
    recordNpvrEpisodeUseCase: RecordingDetailsLoader,
    cancelLocalRecordingUseCase: DeleteRecordingUseCase,
    removeDalnoVikUseCase: DalnoVikStopper,
    unDeleteRecordingCase: RecordingUnDeleter,
    cancelRecordingUseCase: RecordingCanceller,
    getRecordingInfoUseCase: RecordingStatusLoader,
    updateUpgInteractor: EpgCacheListener,
    epgRepository: EpgRepository,
    quadeFenRepository: QuadeFenRepository,
    navigationEnabled: NavigationEnabled
) : ComponentStateView<HubPageListener>(
    recordNpvrEpisodeUseCase,
    cancelLocalRecordingUseCase,
    removeDalnoVikUseCase,
    unDeleteRecordingCase,
    cancelRecordingUseCase,
    getRecordingInfoUseCase,
    zapiExceptionFactory,
    DelayedRunner(),
    updateUpgInteractor,
    epgRepository,
    quadeFenRepository,
    navigationEnabled
) {

    override fun onBottomSheetAction(
        bottomSheetActionItem: RecordingAction,
        programBottomSheetData: ProgramBottomSheetData
    ) {

        // Only RECORD_SERIES is intercepted here, always with forced set to false; every other
        // action keeps the base behaviour.
        when (bottomSheetActionItem) {
            RecordingAction.RECORD_SERIES -> recordSeries(
                programBottomSheetData.programTeaser.startTime,
                programBottomSheetData.programTeaser.title,
                false,
                programBottomSheetData.trackingReferenceLabel
            )
            else -> super.onBottomSheetAction(bottomSheetActionItem, programBottomSheetData)
        }

    }

    /**
     * Forwards to the view and does nothing while no view is attached.
     */
    fun showHubPage(hubPage: HubPage, trackingReferenceLabel: Tracking.TrackingObject) {
        view?.openHubPage(hubPage, trackingReferenceLabel)
    }

    fun recordSeries(
        recordingId: Long,
        title: String,
        forced: Boolean,
        trackingReferenceLabel: String
    ) {
        // Results are observed on the main thread because both callbacks touch the view.
        recordSeriesUseCase.deleteRecording(RecordingDeleter.DeleteParams.DeleteById(recordingId, forced, trackingReferenceLabel))
            .observeOn(SchedulerProvider.mainThread())
            .subscribe({
                view?.hideProgress()
            }, {
                // Mapping the throwable gives the branch access to errorCode and to named error
                // parameters.
                with(zapiExceptionFactory.toZapiException(it)) {
                    when (this.errorCode) {
                        // For code 409 the error's num_to_record parameter is parsed as an Int and
                        // shown with the title, id and tracking label. For example, a value of "3"
                        // yields showPurchaseResult(3, title, recordingId, label).
                        409 -> {
                            view?.showPurchaseResult(
                                this.getParamValueForParamName("num_to_record").toInt(),
                                title,
                                recordingId,
                                trackingReferenceLabel
                            )
                        }
                        // Code 428 shows a network error and leaves the screen open, while any
                        // other code closes the screen.
                        428 -> view?.showNetworkError()
                        else -> {
                            view?.closeScreen()
                        }
                    }
                }
            }).addTo(disposables)
    }
}
