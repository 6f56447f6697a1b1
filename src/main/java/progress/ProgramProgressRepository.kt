/*
 * Combines a remote and a local RecordingRepository so that observers always read the local store,
 * which can first be refreshed from remote. A refresh takes only the first remote emission, writes
 * it locally and then switches to the local stream. Writes go to remote first and reach local only
 * after remote completes.
 */
package progress

import app.progress.data.ProgramProgress
import app.progress.source.RecordingRepository
import io.reactivex.Completable
import io.reactivex.Observable

class ProgramProgressRepository(
    private val remoteDataSource: RecordingRepository,
    private val localDataSource: RecordingRepository
) {

    fun getProgressForAllShows(fromRemote: Boolean = false): Observable<List<ProgramProgress>> {
        return if (fromRemote) {
            // If the remote stream errors or completes empty, firstOrError emits an error and the
            // local stream is never subscribed.
            remoteDataSource.getAllRecordings()
                .firstOrError()
                .flatMapCompletable { recordings -> localDataSource.saveRecordings(recordings) }
                .andThen(localDataSource.getAllRecordings())
        } else {
            localDataSource.getAllRecordings()
        }
    }

    fun getProgressForShow(showId: Long, fromRemote: Boolean = false): Observable<List<ProgramProgress>> {
        return if (fromRemote) {
            remoteDataSource.fetchRecordings(showId)
                .firstOrError()
                // Keeps the first remote entry locally, or drops the local one when the remote list is empty.
                .flatMapCompletable { recordings ->
                    val fist = recordings.firstOrNull()
                    if (fist != null) {
                        localDataSource.saveRecording(fist)
                    } else {
                        localDataSource.deleteRecording(showId)
                    }
                }
                .andThen(localDataSource.fetchRecordings(showId))
        } else {
            localDataSource.fetchRecordings(showId)
        }
    }

    /**
     * If the remote save fails, the local save is not attempted, so both stores keep their old
     * value.
     */
    fun setProgress(programProgress: ProgramProgress): Completable {
        return remoteDataSource.saveRecording(programProgress)
            .andThen(localDataSource.saveRecording(programProgress))
    }
}
