package app.recording3

import app.core.ProgramAvailabilityChecker
import io.reactivex.Single
import recording.usecase.RecordLpvrEpisodeUseCase
import recording.usecase.RecordLpvrEpisodeUseCase.RecordParams
import recording.usecase.RecordLpvrEpisodeUseCase.RecordResult
import recording3.RecordingDetailsLoader
import recording3.RecordingDetailsLoader.DetailsParams
import recording3.RecordingDetailsLoader.RecordingDetailsResult

/**
 * This class handles all the details of checking if a recording is available,
 * whether your user has the right to trigger a recording, and which recording
 * type to use (local or cloud)
 */
class RecordingAvailabilityRouter(
    private val recordNpvrEpisodeUseCase: RecordingDetailsLoader,
    private val recordLpvrEpisodeUseCase: RecordLpvrEpisodeUseCase,
    private val programInfoHelper: ProgramAvailabilityChecker
) {
    sealed class Result {
        object UserNotRecordingEligible : Result()
        data class LpvrResult(val lpvrResult: RecordResult) : Result()
        data class NpvrResult(val npvrResult: RecordingDetailsResult) : Result()
    }

    /**
     * This method will check which recording method should be used and try to
     * trigger a recording on that recorder.
     *
     * @param programId The recording's programId
     * @param trackingReferenceLabel The recordings tracking reference label.
     */
    fun recordEpisode(
        programId: Long,
        trackingReferenceLabel: String
    ): Single<Result> {
        return if (programInfoHelper.isRecordingEnabled()) {
            recordLpvrEpisode(programId, trackingReferenceLabel)
        } else if (programInfoHelper.hasStartOver()) {
            recordNpvrEpisode(programId, trackingReferenceLabel)
        } else {
            Single.just(Result.UserNotRecordingEligible)
        }
    }

    private fun recordLpvrEpisode(
        programId: Long,
        trackingReferenceLabel: String
    ): Single<Result> {
        return recordLpvrEpisodeUseCase
            .execute(RecordParams(programId, trackingReferenceLabel))
            .map { toLpvrResult(it) }
    }

    private fun toLpvrResult(it: RecordResult) = Result.LpvrResult(it)

    private fun recordNpvrEpisode(
        programId: Long,
        trackingReferenceLabel: String
    ): Single<Result> =
        recordNpvrEpisodeUseCase
            .loadRecordingDetails(DetailsParams(programId, trackingReferenceLabel))
            .map { toNpvrResult(it) }

    private fun toNpvrResult(it: RecordingDetailsResult) = Result.NpvrResult(it)
}
