package playback

import com.lanvonex.core.model.MediaTrack
import com.lanvonex.core.model.ProgramBaseInfo
import com.lanvonex.core.player.BasePlayable
import player.api.StreamingListener
import playback2.PlayerStateListener

/**
 * A player that loads and plays a stream: it reports its state to its [PlayerStateListener]s and
 * what it plays to its [StreamingListener]s, and selects the tracks. Positions and durations are
 * in milliseconds.
 */
interface StreamPlayer : PlayerInfo {

    /** Position of the playhead within the stream, or -1 while the duration is unknown. */
    val position: Long

    /** Position of the playhead within the current window. */
    val currentPosition: Long

    val bufferedPosition: Long

    val duration: Long

    /** Index of the audio track that plays, or of the last one known while nothing plays. */
    val selectedAudioTrackIndex: Int

    /** Language of the audio that plays, or of the last one known while nothing plays. */
    val selectedAudioLanguage: String?

    fun hasDuration(): Boolean

    /**
     * Loads [stream] from [position] (-1 for its default start); [playWhenReady] tells whether
     * its ads may play first, [autoPlay] whether playback starts once it is ready, and
     * [audioLanguage] the audio to select.
     */
    fun load(stream: BasePlayable?, playWhenReady: Boolean, autoPlay: Boolean, position: Long, audioLanguage: String?)

    /** Loads the current stream again. */
    fun reload(playWhenReady: Boolean)

    /** Plays the ads of the tag [url] at [position] of the stream of [programBaseInfoDetails]. */
    fun loadAdditionalAds(url: String, position: Long, programBaseInfoDetails: ProgramBaseInfo?)

    fun setPosition(position: Long)

    fun play()

    fun pause()

    fun resume()

    fun stop()

    fun setVolume(volume: Float)

    /** Tracks of the given type: 1 audio, 2 and 3 subtitles. */
    fun getTracks(trackType: Int): List<MediaTrack>

    /** Selects the track [trackIndex] of [trackType]; false when there is no such track. */
    fun setSelectedTrack(trackType: Int, trackIndex: Int): Boolean

    /** Index of the audio track to select once the tracks are known. */
    fun setPendingAudioTrackIndex(trackIndex: Int)

    /** Language of the subtitles to select once the tracks are known. */
    fun setSubtitleLanguage(language: String?)

    fun isPlaying(): Boolean

    fun isPlayWhenReady(): Boolean

    fun isPaused(): Boolean

    fun isStreamPaused(): Boolean

    /** True while the content, not an ad, plays or buffers. */
    fun isPlayingContent(): Boolean

    /** True while an ad plays or buffers. */
    fun isPlayingAd(): Boolean

    /** True while the player plays, buffers or plays an ad. */
    fun isActive(): Boolean

    fun addListener(playerStateListener: PlayerStateListener)

    fun removeListener(playerStateListener: PlayerStateListener)

    fun addStreamingListener(streamingListener: StreamingListener?)

    fun removeStreamingListener(streamingListener: StreamingListener?)
}
