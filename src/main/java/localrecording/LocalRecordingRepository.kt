/*
 * Supplies local recordings as RecorderSource lists and creates and deletes them, choosing per
 * call between offline metadata and the remote data source backed by a cache. In the online path,
 * recordings are fetched for the recorder id when a refresh is forced or no recorder id is cached.
 * Pending and completed lists are merged and filtered, the merged list replaces the cache, and
 * callers then observe the cache stream. Creating a recording needs a valid recorder id that is
 * also the default in the recorder list. Deleting a recording asks for the recorder status and
 * then removes the matching cache entry.
 */
package localrecording

import app.base.AppVariant
import app.core.TimeUtils
import app.recording2.LocalRecorderInfo
import app.recording2.RecorderSource
import com.lanvonex.core.component.recording.error.NonPrimaryMasterBoxException
import com.lanvonex.core.lpvr.localrecording.data.OfflineLocalRecording
import com.lanvonex.lpvr.localrecording.model.LocalRecorderStatusResponse
import com.lanvonex.lpvr.localrecording.model.LocalRecordersResponse
import com.lanvonex.lpvr.localrecording.model.LocalRecordingResponse
import com.lanvonex.lpvr.localrecording.model.LocalRecordingsResponse
import com.lanvonex.lpvr.localrecording.model.RemoteLocalRecording
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import localrecording.LocalRecordingZapiDataSource.Companion.INVALID_RECORDER
import offline.OfflineMetadata
import offline.OfflineMetadataRepository
import session2.SessionManager

/**
 * variant.isOffline decides every branch between offline metadata and the remote source with its
 * cache. zSessionManager is consulted only by localRecordings.
 */
class LocalRecordingRepository(
    private val localRecordingZapiDataSource: LocalRecordingZapiDataSource,
    private val localRecordingZapiCacheDataSource: LocalRecordingCacheDataSource,
    private val offlineMetadataDataRepository: OfflineMetadataRepository,
    private val offlineLocalRecordingFactory: OfflineLocalRecording.MetadataConverter,
    private val recorderIdDataSource: RecorderIdDataSource,
    private val zSessionManager: SessionManager,
    private val variant: AppVariant
) {

    /** With the variant the tenant configuration describes (LocalRecordingRepositoryFactory's provision). */
    constructor(
        localRecordingZapiDataSource: LocalRecordingZapiDataSource,
        localRecordingZapiCacheDataSource: LocalRecordingCacheDataSource,
        offlineMetadataDataRepository: OfflineMetadataRepository,
        offlineLocalRecordingFactory: OfflineLocalRecording.MetadataConverter,
        recorderIdDataSource: RecorderIdDataSource,
        zSessionManager: SessionManager,
        tenantConfig: app.base.DefaultTenantConfig
    ) : this(localRecordingZapiDataSource, localRecordingZapiCacheDataSource, offlineMetadataDataRepository, offlineLocalRecordingFactory,
        recorderIdDataSource, zSessionManager, app.variant.TenantAppVariant(tenantConfig, app.base.AppInfo()))

    private fun extractLocalRecorders(recorders: LocalRecordersResponse): List<LocalRecorderInfo> {
        return recorders.localRecorders
    }

    /**
     * Used by the default-recorder check that runs before a recording is created.
     */
    fun localRecordersInfo(): Single<List<LocalRecorderInfo>> =
        localRecordingZapiDataSource.getLocalRecorders().map(this::extractLocalRecorders)

    /**
     * Order matters: the session is checked before the variant, so even the offline variant emits
     * a single empty list without a valid session.
     */
    fun localRecordings(forceRefresh: Boolean = false): Observable<List<RecorderSource>> =
            when {
                !zSessionManager.isSessionValid -> Observable.just(emptyList())
                variant.isOffline -> offlineLocalRecordings()
                else -> remoteLocalRecordings(forceRefresh)
            }

    /**
     * The offline branch here skips the session check. The online branch first runs
     * localRecordings, so a forced or first fetch fills the cache, then flat-maps each emitted
     * list onto the cache's per-program stream.
     */
    fun localRecordingsForProgram(programId: Long, forceRefresh: Boolean): Observable<List<RecorderSource>> =
            if (variant.isOffline) {
                offlineMetadataDataRepository.getForShowId(programId)
                        .toObservable()
                        .toLocalRecordings()
            } else {
                localRecordings(forceRefresh)
                        .flatMap { entities -> recordingsForProgram(programId, entities) }
            }

    private fun recordingsForProgram(programId: Long, entities: List<RecorderSource>) =
            localRecordingZapiCacheDataSource.localRecordingsForProgram(programId)

    /**
     * Resolves the recorder id, validates it and its default status, creates the recording, and
     * then adds the response's recording to the cache in the online variant.
     */
    fun startRecording(programId: Long): Single<LocalRecordingResponse> {
        return recorderIdDataSource.getRecorderId()
            .flatMap { recorderId -> recordOnRecorder(programId, recorderId) }
            .doOnSuccess(this::cacheRecording)
    }

    /**
     * The status response is used only to update the cache and is then discarded. A failed status
     * request fails the Completable before the cache is touched.
     */
    fun deleteRecording(programId: Long): Completable {
        return localRecordingZapiDataSource.getRecorderStatus(programId)
                .doOnSuccess { removeFromCache(programId, it) }
                .ignoreElement()
    }

    private fun offlineLocalRecordings() =
            offlineMetadataDataRepository.getAll()
                    .toObservable()
                    .toLocalRecordings()

    /**
     * An extension function, so that both offline paths share one conversion.
     */
    private fun Observable<List<OfflineMetadata>>.toLocalRecordings() =
            this.map(this@LocalRecordingRepository::createFromEntities)

    /**
     * With a cached recorder id and no forced refresh, the network is skipped and the cache stream
     * is returned directly. Otherwise the fetched list replaces the cache first, so subscribers
     * see the cache's state rather than the raw response.
     */
    private fun remoteLocalRecordings(forceRefresh: Boolean) =
            if (forceRefresh || !recorderIdDataSource.hasCachedRecorderId()) {
                recorderIdDataSource.getRecorderId()
                        .flatMap(this::fetchRecordingsForRecorder)
                        .doOnSuccess(this::cacheRecordings)
                        .flatMapObservable(this::observeCachedRecordings)
            } else {
                localRecordingZapiCacheDataSource.localRecordings()
            }

    private fun observeCachedRecordings(recordings: List<RemoteLocalRecording>) =
            localRecordingZapiCacheDataSource.localRecordings()

    private fun fetchRecordingsForRecorder(recorderId: Long): Single<List<RemoteLocalRecording>> =
            fetchRecordings(recorderId)

    /**
     * Converts each metadata entry one-to-one and keeps their order, so an empty list gives an
     * empty list.
     */
    private fun createFromEntities(entities: List<OfflineMetadata>): List<RecorderSource> {
        return entities.map { metadata -> offlineLocalRecordingFactory.fromMetadata(metadata) }
    }

    /**
     * The offline variant keeps no remote cache, so the response is not stored there.
     */
    private fun cacheRecording(localRecordingResponse: LocalRecordingResponse) {
        if (!variant.isOffline) {
            localRecordingZapiCacheDataSource.putRecording(localRecordingResponse.remoteLocalRecording)
        }
    }

    private fun removeFromCache(programId: Long, response: LocalRecorderStatusResponse) {
        if (!variant.isOffline) {
            // the id cancelled is the recording's (getRecorderId), the cache keeps it by its program
            localRecordingZapiCacheDataSource.localRecordings().blockingFirst().find { it.getRecorderId() == programId }
                ?.let { localRecordingZapiCacheDataSource.removeByProgramId(it.programId) }
        }
    }

    /**
     * Receives the merged fetch result. For an invalid recorder this is an empty list, which is
     * passed to replaceAll.
     */
    private fun cacheRecordings(recordings: List<RemoteLocalRecording>) {
        localRecordingZapiCacheDataSource.replaceAll(recordings)
    }

    private fun recordOnRecorder(
        programId: Long,
        recorderId: Long
    ): Single<LocalRecordingResponse> {
        // INVALID_RECORDER fails at once with IllegalStateException, before the recorder list is
        // fetched.
        return if (recorderId != INVALID_RECORDER) {
            isCurrentRecorderDefault()
                .flatMap { isMasterBox ->
                    createRecordingIfMasterBox(
                        recorderId,
                        programId,
                        isMasterBox
                    )
                }
        } else {
            Single.error(IllegalStateException("Invalid target recorder"))
        }
    }

    private fun createRecordingIfMasterBox(
        recorderId: Long,
        programId: Long,
        isMasterBox: Boolean
    ): Single<LocalRecordingResponse> {
        // A recorder that is not the default gets NonPrimaryMasterBoxException, and no create
        // request is sent.
        return if (!isMasterBox) {
            Single.error(NonPrimaryMasterBoxException)
        } else {
            localRecordingZapiDataSource.createRecording(recorderId, programId)
        }

    }

    private fun fetchRecordings(recorderId: Long): Single<List<RemoteLocalRecording>> {
        // An invalid recorder id yields an empty list without calling the pending or completed
        // endpoints.
        return if (recorderId == INVALID_RECORDER) {
            Single.just(emptyList())
        } else {
            // zip waits for both requests, and a failure of either fails the whole Single. In that
            // case doOnSuccess never runs and no partial list is cached.
            Single.zip(
                localRecordingZapiDataSource.getPendingRecordings(
                    recorderId
                ),
                localRecordingZapiDataSource.getCompletedRecordings(recorderId),
                { pending, completed ->
                    mergeRecordings(pending, completed)
                }
            )
        }

    }

    private fun mergeRecordings(pending: LocalRecordingsResponse, completed: LocalRecordingsResponse): List<RemoteLocalRecording> {
        val recordings = ArrayList<RemoteLocalRecording>()

        // Pending entries need a valid end timestamp and a positive program id, so an entry with
        // programId 0 is dropped.
        val filteredPendings = pending.localRecordings
            .filter { TimeUtils.isValidTimestamp(it.endMillis) && it.programId > 0 }
        recordings.addAll(filteredPendings)

        // Completed entries are kept only with statusCode 0 and a positive programId. They follow
        // the pending ones, and the two lists are not de-duplicated, so a program present in both
        // appears twice.
        val filteredCompletions = completed.localRecordings
            .filter { it.statusCode == 0 && it.programId > 0 }
        recordings.addAll(filteredCompletions)

        return recordings
    }

    /**
     * Returns false both when the id is absent from the list and when the matching recorder is not
     * default. For duplicate ids the first match decides.
     */
    private fun isDefaultRecorderIn(
        defaultRecorderId: Long,
        localRecorders: List<LocalRecorderInfo>
    ) =
            localRecorders.find { recorder -> recorder.getRecorderId() == defaultRecorderId }?.isDefault() ?: false

    /**
     * Resolves the recorder id again, independently of the id recordOnRecorder already holds, and
     * then loads the recorder list to test it.
     */
    private fun isCurrentRecorderDefault(): Single<Boolean> {
        return recorderIdDataSource.getRecorderId().flatMap(this::isRecorderDefault)
    }

    private fun isRecorderDefault(recorderId: Long) = localRecordersInfo().map { recorders -> isDefaultRecorderIn(recorderId, recorders) }
}
