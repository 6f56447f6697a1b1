package playback2

interface PlaybackControls {
    fun isLive(): Boolean

    fun seekToStart()

    fun isPlaying(): Boolean
    fun isPaused(): Boolean

    fun showControls()
    fun hideControls()
}
