/*
 * Turns a failure from scheduling a recording into a RecordResult delivered as a Single, through
 * the public method mapScheduleError. One exception type is answered directly. Any other throwable
 * is converted to an API exception and then to a recorder status, and that status selects the
 * result. Only the concurrent-recording status does further asynchronous work: it fetches the
 * program, looks up recordings overlapping its time window, pairs the two and folds the pair into
 * a collision error.
 */
package app.di.factories

import app.network.ZapiErrorMapper
import com.lanvonex.core.component.recording.error.NonPrimaryMasterBoxException
import com.lanvonex.core.epg.GetProgramInfoUseCase
import com.lanvonex.core.model.ProgramInfo
import com.lanvonex.lpvr.localrecording.model.RecorderStatus2
import com.lanvonex.lpvr.utils.RecorderStatusMapper
import org.apache.commons.lang3.tuple.Pair as RecordableShowWithCollidings
import io.reactivex.Single
import io.reactivex.SingleSource
import recording.usecase.CollidingRecordingLookup
import recording.usecase.CollidingRecordingLookup.CollidingRecording
import recording.usecase.RecordLpvrEpisodeUseCase.RecordResult as LpvrResult
import recording.usecase.RecordLpvrEpisodeUseCase.RecordParams

class RecordScheduleErrorHandler(
    private val zapiExceptionFactory: ZapiErrorMapper,
    private val lpvrScheduleRecordingErrorMapper: RecorderStatusMapper,
    private val epgProgramInfoUseCase: GetProgramInfoUseCase,
    private val collidingRecordingsUseCase: CollidingRecordingLookup,
) {

    /**
     * Fetches the program by id with null as the second parameter, then finds collisions for it,
     * then builds the result. An error from either lookup ends the Single with that error instead
     * of a result.
     */
    private fun handleConcurrentRecording(programId: Long): Single<LpvrResult> =
        epgProgramInfoUseCase.execute(GetProgramInfoUseCase.Params(programId, null))
            .flatMap { showToRecord -> checkCollisions(this, showToRecord) }
            .map { recordableShowWithCollidings -> toScheduleResult(recordableShowWithCollidings) }

    /**
     * Reaches the lookup through the handler passed in, and the only caller passes this. The
     * window searched runs from the program's start to its end in milliseconds.
     */
    private fun checkCollisions(
        scheduleErrorHandler: RecordScheduleErrorHandler,
        showToRecord: ProgramInfo,
    ): SingleSource<RecordableShowWithCollidings<ProgramInfo, List<CollidingRecording>>> =
    /* check for collisions */
        scheduleErrorHandler
            .collidingRecordingsUseCase
            .findCollidingRecordings(showToRecord.startInMillis, showToRecord.endInMillis)
            .map { collidingRecordings -> toRecordableShow(showToRecord, collidingRecordings) }


    private fun toRecordableShow(
        showToRecord: ProgramInfo,
        collidingRecordings: List<CollidingRecording>,
    ): RecordableShowWithCollidings<ProgramInfo, List<CollidingRecording>> {
        // The program goes in left and its collisions in right, which is the order
        // toScheduleResult reads them back.
        return RecordableShowWithCollidings.of(showToRecord, collidingRecordings)
    }

    private fun toScheduleResult(
        recordableShowWithCollidings: RecordableShowWithCollidings<ProgramInfo, List<CollidingRecording>>,
    ): LpvrResult {
        val showTitle: String = recordableShowWithCollidings.left.title
        val collidingRecordings: List<CollidingRecording> = recordableShowWithCollidings.right
        return when {
            // With no collision to name, a concurrent-recording status still ends as a generic
            // error.
            collidingRecordings.isEmpty() -> LpvrResult.GenericError("Colliding recordings empty")
            else -> {
                val collidingShowTitle: String = collidingRecordings[0].title
                // Only the first collision is named and the rest are counted: three collisions
                // give the first one's title and a count of 2.
                val moreCollidingRecordingsCount = collidingRecordings.size - 1
                LpvrResult.CollidingRecordingError(
                    collidingShowTitle,
                    showTitle,
                    moreCollidingRecordingsCount
                )
            }
        }
    }

    fun mapScheduleError(
        data: RecordParams,
        throwable: Throwable,
    ): Single<LpvrResult> {

        // This check runs before any mapping, so this exception never reaches the API-error
        // mappers.
        if (throwable is NonPrimaryMasterBoxException) {
            return Single.just(LpvrResult.Cancelled)
        }

        val apiCallException = zapiExceptionFactory.toZapiException(throwable)

        // Any status other than the five listed yields a generic error carrying the API error code
        // as text.
        return when (lpvrScheduleRecordingErrorMapper.toRecorderStatus(apiCallException)) {
            RecorderStatus2.CONCURRENT_RECORDING -> handleConcurrentRecording(data.programId)
            RecorderStatus2.RECORDER_FULL -> Single.just(LpvrResult.Pending)
            RecorderStatus2.RECORDER_OVERSCHEDULED -> Single.just(LpvrResult.Conflict)
            RecorderStatus2.RECORDER_OFFLINE, RecorderStatus2.RECORDER_STALE -> Single.just(LpvrResult.NotFound)
            else -> Single.just(LpvrResult.GenericError(apiCallException.errorCode.toString()))
        }
    }
}
