/*
 * Saves timeshift playback progress by shifting the player position by the timeshift start,
 * finding the EPG show on the channel at that time, and storing that time as the show's progress.
 */
package app.playback.progress

import app.player.playback.TimeshiftSource
import app.progress.data.ProgramProgress
import com.lanvonex.core.epg.EpgRepository
import io.reactivex.Completable
import progress.ProgramProgressRepository

internal class TimeshiftProgressUpdateUseCase(
    private val progressRepository: ProgramProgressRepository,
    private val epgRepository: EpgRepository
) {

    fun updatePosition(playable: TimeshiftSource, position: Long): Completable {
        // A position of Long.MAX_VALUE completes at once, with no lookup or write.
        if (position == Long.MAX_VALUE) return Completable.complete()
        // For example, start 1000000 plus position 30000 gives 1030000.
        val timeMillis = position + playable.timeshiftSettings.start
        return epgRepository.getShowAtTime(playable.channel.cid,
                timeMillis
            )
            .flatMapCompletable { programInfo ->
                progressRepository.setProgress(
                        ProgramProgress(showId = programInfo.programId, progressPosition = timeMillis)
                    )
            }
    }
}
