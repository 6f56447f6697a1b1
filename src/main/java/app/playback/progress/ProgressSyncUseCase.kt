/*
 * Requests progress for all shows and keeps only completion or error, discarding the returned
 * values.
 */
package app.playback.progress

import io.reactivex.Completable
import progress.ProgramProgressRepository

internal class ProgressSyncUseCase(
    private val progressRepository: ProgramProgressRepository
) {

    fun syncProgress(): Completable = progressRepository
            .getProgressForAllShows(true)
            .ignoreElements()
}
