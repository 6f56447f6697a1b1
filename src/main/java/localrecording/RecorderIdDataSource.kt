/*
 * Resolves which recorder id the recording calls use. The offline variant reads it from
 * recorderPreferences, while the online variant fetches the recorder list once and remembers the
 * first recorder's id. The repository reads hasCachedRecorderId to decide whether a refresh is
 * needed.
 */
package localrecording

import app.base.AppVariant
import app.recording.Countdown
import com.lanvonex.lpvr.localrecording.model.LocalRecordersResponse
import io.reactivex.Single
import localrecording.LocalRecordingZapiDataSource.Companion.INVALID_RECORDER

class RecorderIdDataSource(
    private val localRecordingZapiDataSource: LocalRecordingZapiDataSource,
    private val variant: AppVariant,
    private val recorderPreferences: Countdown
) {
    /**
     * INVALID_RECORDER means nothing cached yet; once a valid id is stored it is returned without
     * further requests.
     */
    private var cachedRecorderId = INVALID_RECORDER

    private fun cacheDefaultRecorderId(response: LocalRecordersResponse): Long {
        val localRecorders = response.localRecorders
        // Takes the first recorder regardless of its default flag; a null or empty list stores
        // INVALID_RECORDER, so the next call fetches again.
        cachedRecorderId =
                localRecorders?.firstOrNull()?.getRecorderId() ?: INVALID_RECORDER
        return cachedRecorderId
    }

    fun getRecorderId(): Single<Long> {
        return when {
            // The offline branch never reads or writes cachedRecorderId.
            variant.isOffline ->
                Single.just(recorderPreferences.duration ?: INVALID_RECORDER)

            cachedRecorderId != INVALID_RECORDER ->
                Single.just(cachedRecorderId)

            else ->
                localRecordingZapiDataSource.getLocalRecorders()
                    .map(this::cacheDefaultRecorderId)
        }
    }

    fun hasCachedRecorderId() = cachedRecorderId != INVALID_RECORDER
}
