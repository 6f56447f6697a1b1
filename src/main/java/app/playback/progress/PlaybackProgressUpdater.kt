/*
 * Routes a playback-position save to the use case that matches the playable's concrete type.
 * Recordings, offline recordings, VOD movies, VOD episodes, replays and timeshift each have their
 * own use case. Each returns a Completable, so callers subscribe to perform the write. A position
 * of -1 is rejected before any dispatch.
 */
package app.playback.progress

import app.player.playback.LocalRecordingPlaybackInfo
import app.player.playback.RecordingSource
import app.player.playback.ReplaySource
import app.player.playback.TimeshiftSource
import app.player.playback.VodEpisodeSource
import app.player.playback.VodMoviePlayable
import com.lanvonex.core.player.BasePlayable
import io.reactivex.Completable

class PlaybackProgressUpdater internal constructor(
    private val recordingProgressUpdateUseCase: RecordingProgressUpdateUseCase,
    private val localRecordingUpdateUseCase: OfflineRecordingUpdateUseCase,
    private val vodMovieUpdateUseCase: VodMovieUpdateUseCase,
    private val vodEpisodeUpdateUseCase: VodEpisodeUpdateUseCase,
    private val replayUpdateUseCase: ReplayProgressUpdateUseCase,
    private val timeshiftProgressUpdateUseCase: TimeshiftProgressUpdateUseCase
) {

    fun updatePosition(playable: BasePlayable, position: Long): Completable {
        // -1 marks an unknown position. It fails fast as an error Completable, so nothing is
        // written.
        if (position == -1L) {
            return Completable.error(IllegalArgumentException("Cannot update position if unknown"))
        }

        // The first matching branch wins. A playable that matches several of these types is
        // handled by the earliest branch.
        return when (playable) {
            is RecordingSource ->
                recordingProgressUpdateUseCase.updatePosition(playable, position)
            is LocalRecordingPlaybackInfo ->
                localRecordingUpdateUseCase.updatePosition(playable, position)
            is VodMoviePlayable ->
                vodMovieUpdateUseCase.updatePosition(playable, position)
            is VodEpisodeSource ->
                vodEpisodeUpdateUseCase.updatePosition(playable, position)
            is ReplaySource ->
                replayUpdateUseCase.updatePosition(playable, position)
            is TimeshiftSource ->
                timeshiftProgressUpdateUseCase.updatePosition(playable, position)
            else -> {
                // Playables of any other type complete at once and store nothing.
                Completable.complete()
            }
        }
    }
}
