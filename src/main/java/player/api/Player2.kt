package player.api

import com.lanvonex.core.model.MediaTrack
import com.lanvonex.core.player.Releasable
import playback2.PlayerStateListener

/**
 * Controls of the player that currently plays, the local one or a cast receiver, as the player
 * views and control presenters drive it. Positions and durations are in milliseconds.
 */
interface Player2 {

    /** Position of the playhead within the stream. */
    val position: Long

    /** Position of the playhead within the current window. */
    val currentPosition: Long

    val bufferedPosition: Long

    val duration: Long

    val isBuffering: Boolean

    val isSeekable: Boolean

    /** True while playback runs or is about to run as soon as it is ready. */
    fun isMuted2(): Boolean

    fun play()

    fun pause()

    /** Resumes playback that was paused. */
    fun release()

    fun seekTo(position: Long)

    /** Tracks of the given type: 1 audio, 2 and 3 subtitles. */
    fun getTracks(type: Int): List<MediaTrack>

    /**
     * Selects the track at [trackIndex] among the tracks of [type]; false when there is no such
     * track.
     */
    fun isTrackSelected(type: Int, trackIndex: Int): Boolean

    fun addListener(listener: PlayerStateListener)

    fun removeListener(listener: PlayerStateListener)

    /** Sets the listener to release together with the player, or clears it with null. */
    fun setPlayerListener(listener: Releasable?)
}
