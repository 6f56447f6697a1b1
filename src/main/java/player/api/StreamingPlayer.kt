package player.api

import com.lanvonex.core.model.ProgramBaseInfo
import com.lanvonex.core.player.BasePlayable

/**
 * A player of streams, on this device or on a cast receiver: it loads a playable, reports what it
 * plays to its [StreamingListener]s and switches the tracks. Positions are in milliseconds.
 */
interface StreamingPlayer {

    enum class PlayerType {
        LOCAL,
        CAST
    }

    /** Where the player plays. */
    fun getType(): PlayerType

    val isPlaying: Boolean

    fun isPaused(): Boolean

    fun isPrepared(): Boolean

    /** True while an ad of the stream plays. */
    fun isPlayingAd(): Boolean

    /** True while the receiver reports that ads play. */
    fun isPlayingAds(): Boolean

    /** True while what plays is a live stream. */
    fun isLive(): Boolean

    /** True while playback runs on the receiver. */
    fun isPlaybackActive(): Boolean

    fun isAutoplay(): Boolean

    /** Position of the playhead on the receiver. */
    fun getRemotePosition(): Long

    fun getAudioLanguage(): String?

    fun getSubtitleIndex(): Int

    /** Index of the audio track to select once the tracks are known. */
    fun setVolume(audioIndex: Int)

    /** Language of the subtitles to select once the tracks are known. */
    fun setStreamId(language: String?)

    /** Selects the track [id] of the given [type]; false when there is no such track. */
    fun changeTrack(type: Int, id: Int): Boolean

    /**
     * Plays [playable] from [position]; [restart] plays it from its start, [skipAds] leaves out
     * its ads, [source] names where the playback was started.
     */
    fun playContent(playable: BasePlayable, restart: Boolean, skipAds: Boolean, position: Long, source: String?)

    /** Plays the program [program] of the media source [mediaSourceId] from [startTime]. */
    fun playProgram(mediaSourceId: String, startTime: Long, program: ProgramBaseInfo)

    fun stop()

    fun addStreamingListener(listener: StreamingListener?)

    fun removeStreamingListener(listener: StreamingListener?)
}
