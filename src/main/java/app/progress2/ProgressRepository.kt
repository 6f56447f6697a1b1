/*
 * Implements RecordingRepository on top of ProgressZapiInterface, exchanging ProgramProgress
 * values with the backend. Only three operations actually work: saving a single progress, fetching
 * progress for one show and fetching all progress. Batch save and delete return a failed
 * Completable. Both read paths turn the response's key-to-state map into a list through
 * BroadcastProgressMapper. Only the per-show fetch turns error code 454 into an empty list.
 */
package app.progress2

import app.core.DateUtils
import app.progress.data.BroadcastStateResponse
import app.progress.data.BroadcastStatesResponse
import app.progress.data.ProgramProgress
import app.progress.source.RecordingRepository
import com.lanvonex.network_util.exceptions.ZapiException
import io.reactivex.Completable
import io.reactivex.Observable

class ProgressRepository(
    private val progressZapiInterface: ProgressZapiInterface,
    private val broadcastStateToProgressModelMapper: BroadcastProgressMapper,
    private val utils: DateUtils
) : RecordingRepository {

    /**
     * Always fails with NotImplementedError, so callers must save each progress through
     * saveRecording.
     */
    override fun saveRecordings(programProgresses: List<ProgramProgress>): Completable {
        return Completable.error(NotImplementedError("Set progress on multiple broadcasts not supported by zapi"))
    }

    /**
     * The position is sent as a date string formatted by DateUtils. The response value is
     * discarded, so the Completable only reports success or failure.
     */
    override fun saveRecording(programProgress: ProgramProgress): Completable {
        val showId = programProgress.showId.toString()
        val body = utils.formatDate(programProgress.progressPosition)
        return progressZapiInterface.setPosition(showId, body)
            .ignoreElement()
    }

    /**
     * A 454 from the backend yields an empty list, while any other error still fails the stream.
     */
    override fun fetchRecordings(showId: Long): Observable<List<ProgramProgress>> {
        return progressZapiInterface.getProgress(showId.toString())
            .map { stateResponse -> toProgressListByShow(stateResponse) }
            .onErrorReturn { error -> recoverFromZapiError(error) }
            .toObservable()
    }

    override fun deleteRecording(showId: Long): Completable {
        return Completable.error(NotImplementedError("Delete progress is not supported by zapi"))
    }

    /**
     * Unlike fetchRecordings, there is no error recovery here, so a 454 reaches the subscriber as
     * an error.
     */
    override fun getAllRecordings(): Observable<List<ProgramProgress>> {
        return progressZapiInterface.getAllStatus()
            .map { states -> toProgressList(states) }
            .toObservable()
    }

    /**
     * A null map gives an empty list. Entries for which the mapper returns null are dropped, and
     * the order follows the map's iteration order.
     */
    private fun toProgressList(states: BroadcastStatesResponse): List<ProgramProgress> {
        return mutableListOf<ProgramProgress>().apply {
            val broadcastStates = states.broadcastStates.orEmpty()
            broadcastStates.forEach { entry ->
                broadcastStateToProgressModelMapper.mapToProgress(entry.key, entry.value)?.run {
                    add(this)
                }
            }
        }
    }

    /**
     * Uses the same dropping rule as toProgressList, but reads the single-show response's
     * broadcastState map.
     */
    private fun toProgressListByShow(state: BroadcastStateResponse): List<ProgramProgress> {
        return mutableListOf<ProgramProgress>().apply {
            val broadcastStates = state.broadcastState.orEmpty()
            broadcastStates.forEach { entry ->
                broadcastStateToProgressModelMapper.mapToProgress(entry.key, entry.value)?.run {
                    add(this)
                }
            }
        }
    }

    private fun recoverFromZapiError(error: Throwable): List<ProgramProgress> {
        // Error code 454 yields an empty list instead of an error
        if (error is ZapiException && error.errorCode == 454) {
            return emptyList()
        } else {
            // Rethrowing inside onErrorReturn keeps every other error a failure instead of
            // emitting a list.
            throw error
        }
    }
}
