/*
 * Stores per-show playback progress by mapping ProgramProgress values to and from ProgressEntity
 * rows through ProgressDao. Only showId and progressPosition are carried across in each direction.
 * Writes and deletes are Completables that do nothing until subscribed. Reads are DAO Observables
 * mapped to ProgramProgress lists, so they emit again whenever tbl_progress changes.
 */
package app.progress

import app.progress.data.ProgramProgress
import app.progress.source.RecordingRepository
import io.reactivex.Completable
import io.reactivex.Observable

class ProgressRepository(private val progressDao: ProgressDao) : RecordingRepository {

    override fun saveRecordings(programProgresses: List<ProgramProgress>): Completable =
        mapToProgressEntityList(programProgresses).let {
            // The table is cleared before the insert, and andThen subscribes to the insert only
            // after the delete completes. So the table ends up holding exactly the given list. An
            // empty list just clears it.
            progressDao.deleteAll().andThen(progressDao.insert(*it.toTypedArray()))
        }

    /**
     * Adds or, on a key conflict, replaces a single show's progress without touching other rows.
     */
    override fun saveRecording(programProgress: ProgramProgress): Completable =
        progressDao.insert(mapToProgressEntity(programProgress))

    /**
     * Keeps only the rows for this showId and emits an empty list when there are none.
     */
    override fun fetchRecordings(showId: Long): Observable<List<ProgramProgress>> =
        progressDao.getProgress(showId)
            .map { list -> mapEntitiesToProgressList(list) }

    /**
     * Removes all progress rows stored for the given show.
     */
    override fun deleteRecording(showId: Long): Completable =
        progressDao.deleteById(showId)

    override fun getAllRecordings(): Observable<List<ProgramProgress>> =
        progressDao.getAll().map { list -> mapEntitiesToProgresses(list) }

    /**
     * This has the same field-by-field mapping as mapEntitiesToProgressList.
     */
    private fun mapEntitiesToProgresses(results: List<ProgressEntity>) =
        results.map { item ->
            ProgramProgress(item.showId, item.progressPosition)
        }

    private fun mapEntitiesToProgressList(list: List<ProgressEntity>) =
        list.map {
            ProgramProgress(it.showId, it.progressPosition)
        }

    private fun mapToProgressEntity(programProgress: ProgramProgress) =
        ProgressEntity(programProgress.showId, programProgress.progressPosition)

    private fun mapToProgressEntityList(programProgresses: List<ProgramProgress>) =
        programProgresses.map { programProgress ->
            ProgressEntity(programProgress.showId, programProgress.progressPosition)
        }
}
