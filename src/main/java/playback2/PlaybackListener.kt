package playback2

interface PlaybackListener {
    fun isActive(): Boolean

    fun onPlaybackEnded()
}
