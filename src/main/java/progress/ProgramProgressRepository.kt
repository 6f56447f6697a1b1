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
            remoteDataSource.getAllRecordings()
                .H()
                .q { recordings -> localDataSource.saveRecordings(recordings) }
                .d(localDataSource.getAllRecordings())
        } else {
            localDataSource.getAllRecordings()
        }
    }

    fun getProgressForShow(showId: Long, fromRemote: Boolean = false): Observable<List<ProgramProgress>> {
        return if (fromRemote) {
            remoteDataSource.fetchRecordings(showId)
                .H()
                // Keeps the first remote entry locally, or drops the local one when the remote list is empty.
                .q { recordings ->
                    val fist = recordings.firstOrNull()
                    if (fist != null) {
                        localDataSource.saveRecording(fist)
                    } else {
                        localDataSource.deleteRecording(showId)
                    }
                }
                .d(localDataSource.fetchRecordings(showId))
        } else {
            localDataSource.fetchRecordings(showId)
        }
    }

    fun setProgress(programProgress: ProgramProgress): Completable {
        return remoteDataSource.saveRecording(programProgress)
            .c(localDataSource.saveRecording(programProgress))
    }
}
