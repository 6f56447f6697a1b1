/*
 * Wraps the recording calls of ZapiApi as RxJava Singles and mirrors each successful response into
 * AppPreferences and the local RecordingDataSource. These side effects run only when the returned
 * Single is subscribed and succeeds. Series set and unset calls then ask scheduleRefresh for a
 * session refresh, which happens only for a recording-eligible session, and they also send a
 * tracking event. On failure, those series calls map the error through ZapiErrorMapper, start
 * session polling for particular error codes, and re-emit the mapped exception. The
 * recorded-series stream comes from RecordedTvSeriesRepository's subject.
 */
package recording2

import app.base.AppPreferences
import app.network.ZapiErrorMapper
import app.tracking.TrackingDispatcher
import com.lanvonex.core.model.RecordingInfo
import com.lanvonex.core.model.SeriesSummaryInfo
import com.lanvonex.core.service.response.PlaylistDurationResponse
import com.lanvonex.core.service.response.PlaylistResponse
import com.lanvonex.core.service.response.RecordingResponse
import com.lanvonex.core.service.response.RecordingsBatchRemovalResponse
import com.lanvonex.core.service.response.StopDalnoVikResponse
import com.lanvonex.core.service.retrofit.SessionRetrofitService
import com.lanvonex.core.service.retrofit.ZapiApi
import com.lanvonex.core.tracking.Tracking
import io.reactivex.Observable
import io.reactivex.Single
import session2.SessionManager

class RecordingRepository(
    private val zapiClient: SessionRetrofitService,
    private val zapiInterface: ZapiApi,
    private val appPrefs: AppPreferences,
    private val recordingDataSource: RecordingDataSource,
    private val zapiExceptionFactory: ZapiErrorMapper,
    private val zSessionManager: SessionManager,
    private val trackingHelper: TrackingDispatcher,
    private val recordedTvSeriesRepository: RecordedTvSeriesRepository
) {

    /**
     * If there is no session info, this counts as not eligible, so scheduleRefresh then does
     * nothing.
     */
    private fun hasActiveSession(): Boolean {
        return zSessionManager.sessionInfo?.isRecordingEligible ?: false
    }

    fun recordProgram(
        recordingId: Long,
        trackingReferenceLabel: String
    ): Single<RecordingInfo> {
        // Preferences are written inside map, so they are updated before tracking and the local
        // insert. Callers receive the converted RecordingInfo rather than the raw response.
        return zapiInterface.addProgramRecording(recordingId)
                .map {
                    appPrefs.storeRecordings(it)
                    it.recording.toRecordingInfo()
                }
                .doOnSuccess {
                    trackingHelper.trackEventWithoutMap(null, null, Tracking.UserEvents.RECORDINGS, Tracking.PlaybackEvents.SET, trackingReferenceLabel)
                    recordingDataSource.insert(it)
                }
                .doOnError { error ->
                    zapiExceptionFactory.toZapiException(error)
                }
    }

    fun setDalnoVik(
        programId: Long,
        flag: Boolean,
        trackingReferenceLabel: String
    ): Single<RecordSeriesResult> {
        // Sends the literal "True" together with the caller's flag. All post-processing is shared
        // with setDalnoVikByChannel through handleSeriesRequest.
        return handleSeriesRequest(
            zapiInterface.recordProgramSeries(programId, "True", flag),
            Tracking.PlaybackEvents.SET_SERIES,
            trackingReferenceLabel
        )
    }

    fun setDalnoVikByChannel(
        tvSeriesId: Int,
        cid: String,
        flag: Boolean,
        trackingReferenceLabel: String
    ): Single<RecordSeriesResult> {
        return handleSeriesRequest(
            zapiInterface.startDalnoVik(tvSeriesId, cid, flag),
            Tracking.PlaybackEvents.SET_SERIES,
            trackingReferenceLabel
        )
    }

    /**
     * The response's recording may be null. In that case insert receives null, and the result
     * carries a null recording together with the server's async flag. Side effects run before map
     * builds the RecordSeriesResult.
     */
    private fun handleSeriesRequest(
        single: Single<RecordingResponse>,
        trackingAction: Tracking.TrackingObject,
        trackingLabel: String
    ): Single<RecordSeriesResult> {
        return single
                .doOnSuccess { response ->
                    recordingDataSource.insert(response.recording?.toRecordingInfo())

                    appPrefs.storeRecordings(response)

                    // Series recorded asynchronously on the server: refresh with a delay
                    if (response.series.seriesRecordedAsynchronously) {
                        scheduleRefresh(3500)
                    } else {
                        scheduleRefresh()
                    }

                    trackingHelper.trackEventWithoutMap(null, null, Tracking.UserEvents.RECORDINGS, trackingAction, trackingLabel)
                }
                .map { response ->
                    RecordSeriesResult(response.recording?.toRecordingInfo(), response.series.seriesRecordedAsynchronously)
                }
                .onErrorResumeNext {
                    // Every error is converted to the mapped exception. Only error code 461
                    // additionally starts session polling, and the mapped exception is always
                    // re-emitted, so subscribers never see the raw error.
                    val zapiException = zapiExceptionFactory.toZapiException(it)
                    when (zapiException.errorCode) {
                        461 -> zapiClient.startSessionPolling(null)
                    }
                    Single.error<RecordSeriesResult>(zapiException)
                }
    }

    /**
     * Follows the same store, refresh and track flow as handleSeriesRequest, but it returns the
     * raw response and leaves RecordingDataSource untouched. Here, session polling reacts to error
     * code 464 instead of 461.
     */
    fun removeDalnoVik(tvSeriesId: Int, channelId: String, trackingReferenceLabel: String): Single<StopDalnoVikResponse> {
        return zapiInterface.stopDalnoVik(tvSeriesId, channelId)
                .doOnSuccess {
                    appPrefs.storeRecordings(it)
                    if (it.isAsync) {
                        scheduleRefresh(3500)
                    } else {
                        scheduleRefresh()
                    }

                    trackingHelper.trackEventWithoutMap(null, null, Tracking.UserEvents.RECORDINGS, Tracking.PlaybackEvents.UNSET_SERIES, trackingReferenceLabel)
                }
                .onErrorResumeNext {
                    val zapiException = zapiExceptionFactory.toZapiException(it)
                    when (zapiException.errorCode) {
                        464 -> zapiClient.startSessionPolling(null)
                    }
                    Single.error<StopDalnoVikResponse>(zapiException)
                }
    }

    fun undeleteRecording(recordingId: Long): Single<RecordingInfo> {
        return zapiInterface.undeleteRecording(recordingId)
                .map {
                    appPrefs.storeRecordings(it)
                    it.recording.toRecordingInfo()
                }
                .doOnSuccess { recordingDataSource.insert(it) }
                .doOnError { zapiExceptionFactory.toZapiException(it) }
    }

    /**
     * Consecutive equal sets are suppressed, so repeated emissions of unchanged series data do not
     * reach subscribers.
     */
    fun observeRecordedSeries(): Observable<Set<SeriesSummaryInfo>> {
        return recordedTvSeriesRepository.seriesSubject.distinctUntilChanged()
    }

    fun removeRecordings(recordingIds: List<Long>, postRolls: Boolean): Single<RecordingsBatchRemovalResponse> {
        // Ids are joined with joinToString's default ", " separator, so [1, 2] becomes "1, 2".
        // postRolls maps to "True" or null. Local deletion uses the ids returned by the server,
        // not the ids that were requested.
        return zapiInterface.batchRemoveRecordings(recordingIds.joinToString(), null, if (postRolls) "True" else null, null, emptyMap())
                .doOnSuccess {
                    appPrefs.storeRecordings(it)
                    recordingDataSource.deleteByIds(it.recordingIds)
                }
    }

    fun removeRecordingsFromCollection(teaserCollectionPublicId: String, excludeRecordingIds: List<Long>, map: Map<String, String>?, postRolls: Boolean): Single<RecordingsBatchRemovalResponse> {
        // An empty exclusion list is sent as null rather than as an empty string, and a null map
        // becomes an empty map. As in removeRecordings, local deletion follows the server's
        // returned ids.
        return zapiInterface.batchRemoveRecordings(null, teaserCollectionPublicId, if (postRolls) "True" else null, if (excludeRecordingIds.isEmpty()) null else excludeRecordingIds.joinToString(), map ?: emptyMap())
                .doOnSuccess {
                    appPrefs.storeRecordings(it)
                    recordingDataSource.deleteByIds(it.recordingIds)
                }
    }

    /**
     * Unlike the batch removals, this deletes the local row by the requested id, and it does so
     * before storing preferences.
     */
    fun removeRecording(recordingId: Long): Single<PlaylistDurationResponse> {
        return zapiInterface.removeFromPlaylist(recordingId)
                .doOnSuccess {
                    recordingDataSource.deleteById(recordingId)
                    appPrefs.storeRecordings(it)
                }
                .doOnError { zapiExceptionFactory.toZapiException(it) }
    }

    /**
     * With the default delay of 0, a refresh is requested without delay. Series calls pass 3500
     * when the server handles the series asynchronously.
     */
    fun scheduleRefresh(delay: Long = 0L) {
        if (hasActiveSession()) {
            zapiClient.refreshSessionDelayed(delay)
        }
    }

    /**
     * Returns the client's playlist Single directly, without storing the result in preferences or
     * the local data source.
     */
    fun getPlaylist(): Single<PlaylistResponse> {
        return zapiClient.playlist
    }
}
