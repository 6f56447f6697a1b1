/*
 * Stores replay progress as an absolute time keyed by the program id. The relative position is
 * offset by the program's start time, and Long.MAX_VALUE maps to the program's end time.
 */
package app.playback.progress

import app.player.playback.ReplaySource
import app.progress.data.ProgramProgress
import io.reactivex.Completable
import progress.ProgramProgressRepository

internal class ReplayProgressUpdateUseCase(
    private val progressRepository: ProgramProgressRepository
) {

    fun updatePosition(playable: ReplaySource, position: Long): Completable {
        // For example, start 5,000,000 and position 30,000 give 5,030,000.
        val updatedPosition = if (position != Long.MAX_VALUE) {
            position + playable.programInfo.startInMillis
        } else {
            playable.programInfo.endInMillis
        }

        return progressRepository.setProgress(
                ProgramProgress(
                    showId = playable.programInfo.programId,
                    progressPosition = updatedPosition
                )
            )
    }
}
