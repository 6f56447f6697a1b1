/*
 * Wraps the repository's start call in a Single that emits Success, tracks it and hands any error
 * to the error handler. The tracking event fires only after the recording result is produced. Any
 * error from starting, mapping or tracking is swapped for the SingleSource the handler returns.
 */
package recording.usecase

import app.di.factories.RecordScheduleErrorHandler
import app.tracking.TrackingDispatcher
import com.lanvonex.core.tracking.Tracking
import com.lanvonex.lpvr.localrecording.model.LocalRecordingResponse
import io.reactivex.Single
import io.reactivex.SingleSource
import localrecording.LocalRecordingRepository

/**
 * Starts a local recording of a program, tracks it and hands failures to the
 * error handler, which maps them to a [RecordResult].
 */
class RecordLpvrEpisodeUseCase(
    private val localRecordingRepository: LocalRecordingRepository,
    private val recordLpvrEpisodeErrorHandler: RecordScheduleErrorHandler,
    private val trackingHelper: TrackingDispatcher
) {

    data class RecordParams(
        val programId: Long,
        /** Sent with the tracking event. */
        val trackingReferenceLabel: String
    )

    /**
     * Order matters. doOnSuccess sits after map, so tracking runs only for a mapped success.
     * onErrorResumeNext sits last, so it also catches an exception thrown inside trackRecording.
     */
    fun execute(data: RecordParams): Single<RecordResult> =
        localRecordingRepository.startRecording(data.programId)
            .map<RecordResult> { response -> toResult(response) }
            .doOnSuccess { trackRecording(data) }
            .onErrorResumeNext { throwable -> handleError(data, throwable) }

    /**
     * The response content is ignored. Any successful start maps to Success.
     */
    private fun toResult(response: LocalRecordingResponse): RecordResult = RecordResult.Success

    private fun trackRecording(params: RecordParams) {
        trackingHelper.trackEventWithoutMap(
            null,
            null,
            Tracking.UserEvents.SET,
            Tracking.PlaybackEvents.PVR,
            params.trackingReferenceLabel
        )
    }

    /**
     * The handler gets the params too, so the result it builds can depend on the requested
     * program.
     */
    private fun handleError(
        params: RecordParams,
        throwable: Throwable
    ): SingleSource<RecordResult> = recordLpvrEpisodeErrorHandler.mapScheduleError(params, throwable)

    /**
     * Only Success is produced here. Every other case can come only from the error handler's
     * mapping.
     */
    sealed class RecordResult {
        object Success : RecordResult()
        object Conflict : RecordResult()
        object Cancelled : RecordResult()
        object NotFound : RecordResult()
        object Pending : RecordResult()
        data class GenericError(val debugMessage: String) : RecordResult()
        data class CollidingRecordingError(
            val collidingTitle: String,
            val requestedTitle: String,
            val collidingRecordings: Int
        ) : RecordResult()
    }
}
