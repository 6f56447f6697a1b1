/*
 * Loads a program's recording details from the repository and turns both success and repository
 * errors into RecordingDetailsResult values, so callers branch on the result type and do not
 * handle errors from the call.
 */
package recording3

import app.rx2.RxSchedulers
import app.network.ZapiErrorMapper
import com.lanvonex.core.model.RecordingInfo
import io.reactivex.Single
import recording2.RecordingRepository

class RecordingDetailsLoader(
    private val recordingRepository: RecordingRepository,
    private val zapiExceptionFactory: ZapiErrorMapper,
) {

    data class DetailsParams(val programId: Long, val trackingReferenceLabel: String)

    sealed class RecordingDetailsResult {
        data class Success(val programTitle: String, val episodeTitle: String) :
                RecordingDetailsResult()

        data class GenericError(val debugMessage: String) : RecordingDetailsResult()
        /**
         * A singleton case with no data, matched with an is check or by identity.
         */
        object PreconditionRequired : RecordingDetailsResult()
    }

    fun loadRecordingDetails(data: DetailsParams): Single<RecordingDetailsResult> {
        return recordingRepository.recordProgram(
            data.programId,
            data.trackingReferenceLabel
        ).subscribeOn(RxSchedulers.io())
            .map { toSuccess(it) }
            .onErrorReturn { toError(it) }
    }

    /**
     * Null titles become empty strings, so Success always carries non-null text.
     */
    private fun toSuccess(info: RecordingInfo): RecordingDetailsResult {
        return RecordingDetailsResult.Success(
            info.title ?: "",
            info.episodeTitle ?: ""
        )
    }

    /**
     * The error is mapped to a ZAPI exception code. A code of 428 yields PreconditionRequired, and
     * any other code, say 404, yields GenericError("404").
     */
    private fun toError(throwable: Throwable): RecordingDetailsResult {
        val code = this.zapiExceptionFactory.toZapiException(throwable).code
        return when (code) {
            428 -> RecordingDetailsResult.PreconditionRequired
            else -> RecordingDetailsResult.GenericError(code.toString())
        }
    }
}
