/*
 * Reports, per teasable id, whether a series on a given cid is among the recorded series, as a
 * stream that follows session events and the repository's recorded-series set. The flag is true
 * only for a logged-in session whose info is eligible and a set entry with the same id and cid;
 * anything else gives false. observeAll combines many such streams into one list.
 */
package dalnovik

import app.rx2.SchedulerProvider
import app.session.SessionStatus
import com.lanvonex.core.model.SeriesSummaryInfo
import io.reactivex.Observable
import recording2.RecordingRepository
import session2.SessionManager

/** Checks if series recording is already active */
class IsDalnoVikActiveUseCase(
    private val zSessionManager: SessionManager,
    private val recordingRepository: RecordingRepository
) {

    /**
     * Checks if series recording for the series with the [seriesId] on [cid] is already active or not.
     * Default value is false.
     */
    fun observeDalnoVikActive(
        cid: String?,
        seriesId: Int?,
        teasableId: String = ""
    ): Observable<IsDalnoVikActive> {
        // need to provide an default value even if the request could not be performed
        return if (seriesId != null && seriesId >= 0 && cid != null) {
            // Reached only with a non-null cid and a seriesId of 0 or more (seriesId -1 emits one
            // false and completes); emits once both sources have emitted, then on each change of
            // either.
            Observable.combineLatest(
                zSessionManager.observeEvents()
                    .distinctUntilChanged()
                    .subscribeOn(SchedulerProvider.workScheduler),
                recordingRepository.observeRecordedSeries()
                    .subscribeOn(SchedulerProvider.workScheduler)
            ) { sessionStatus, recordedTvSeries ->
                checkDalnoVik(teasableId, seriesId, cid, sessionStatus, recordedTvSeries)
            }
        } else Observable.just(IsDalnoVikActive(teasableId))
    }

    /**
     * The output keeps input order; an empty input gives combineLatest no sources, so it completes
     * without emitting any list.
     */
    fun observeAll(teaserSeriesData: List<DalnoVikActiveDataModel>): Observable<List<IsDalnoVikActive>> =
        teaserSeriesData.map { observeDalnoVikActive(it.cid, it.seriesId, it.teasableId) }
            .let { streams ->
                Observable.combineLatest(streams) { output -> output.toActiveStates() }
            }

    private fun checkDalnoVik(
        teasableId: String,
        seriesId: Int?,
        cid: String?,
        sessionStatus: SessionStatus,
        recordedTvSeries: Set<SeriesSummaryInfo>
    ): IsDalnoVikActive {
        return if (!sessionStatus.isSessionReady()) IsDalnoVikActive(teasableId)
        else {
            IsDalnoVikActive(
                teasableId,
                recordedTvSeries.any { it.id == seriesId && it.cid == cid }
            )
        }
    }

    /**
     * LoggedIn with isDalnoVikEligible null or false counts as not ready, as does any other
     * status.
     */
    private fun SessionStatus.isSessionReady(): Boolean =
        (this as? SessionStatus.LoggedIn)?.sessionInfo?.isDalnoVikEligible == true

    private fun Array<Any?>.toActiveStates() = map { it as IsDalnoVikActive }
}
