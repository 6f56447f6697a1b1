/*
 * Stores recording progress as an absolute time by adding the recording's start time to the
 * relative player position. Long.MAX_VALUE is treated as "finished" and maps to the recording's
 * end time.
 */
package app.playback.progress

import app.player.playback.RecordingSource
import app.progress.data.ProgramProgress
import io.reactivex.Completable
import progress.ProgramProgressRepository

internal class RecordingProgressUpdateUseCase(
    private val progressRepository: ProgramProgressRepository
) {

    fun updatePosition(playable: RecordingSource, position: Long): Completable {
        // For example, start 1,000,000 and position 60,000 store 1,060,000 under the recording's
        // programId.
        val updatedPosition = if (position != Long.MAX_VALUE) {
            position + playable.recordingInfo.startInMillis
        } else {
            playable.recordingInfo.endInMillis
        }

        return progressRepository.setProgress(
                ProgramProgress(
                    showId = playable.recordingInfo.programId,
                    progressPosition = updatedPosition
                )
            )
    }
}
