/*
 * Keeps the locally known recordings in a map keyed by program id and pushes a fresh snapshot of
 * its values to a BehaviorSubject after every change. Callers mutate through removeByProgramId,
 * putRecording and replaceAll, and read through localRecordings or localRecordingsForProgram,
 * which filter and deduplicate that stream.
 */
package localrecording

import app.recording2.RecorderSource
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

/**
 * In-memory cache for the local recording remote data source.
 */
class LocalRecordingCacheDataSource {

    /**
     * Starts with an empty list so every subscriber gets the current snapshot at once, even before
     * any recording was stored.
     */
    private val localRecordingsCache: BehaviorSubject<List<RecorderSource>> =
            BehaviorSubject.createDefault(emptyList())
    /**
     * Holds one entry per program id, so putting a second recording for the same program replaces
     * the first; snapshot order follows HashMap iteration, not insertion.
     */
    private val recordingsByProgramId: MutableMap<Long, RecorderSource> = HashMap()

    fun removeByProgramId(programId: Long) {
        recordingsByProgramId.remove(programId)
        // Emits even when the id was absent; downstream distinctUntilChanged then drops the
        // unchanged list.
        localRecordingsCache.onNext(recordingsByProgramId.values.toList())
    }

    fun putRecording(localRecordingInfo: RecorderSource) {
        recordingsByProgramId[localRecordingInfo.programId] = localRecordingInfo
        localRecordingsCache.onNext(recordingsByProgramId.values.toList())
    }

    fun localRecordings(): Observable<List<RecorderSource>> {
        // Suppresses consecutive snapshots that are equal by list equality, so re-emitting the
        // same content does not notify observers again.
        return localRecordingsCache.distinctUntilChanged()
    }

    fun localRecordingsForProgram(programId: Long): Observable<List<RecorderSource>> {
        return localRecordings()
                .map { recordings -> filterByProgramId(programId, recordings) }
                .distinctUntilChanged()

    }

    private fun filterByProgramId(programId: Long, recordings: List<RecorderSource>) = recordings.filter { recording -> recording.programId == programId }

    fun replaceAll(localRecordings: List<RecorderSource>) {
        // Clearing first drops programs missing from the new list; when the input repeats a
        // program id, the later recording wins.
        recordingsByProgramId.clear()
        localRecordings.forEach { recording ->
            recordingsByProgramId[recording.programId] = recording
        }

        localRecordingsCache.onNext(recordingsByProgramId.values.toList())
    }
}
