package playback2

import app.watch.CastHelper

/**
 * The cast player's controls as the cast notification's media actions use them: forward and
 * rewind skip within the remote stream, toggle plays, pauses or stops it.
 */
class CastPlayerControls(private val castPlayer: CastHelper) : PlaybackControls {

    override fun isLive(): Boolean = castPlayer.isLive()

    override fun seekToStart() {
        castPlayer.togglePlayPause()
    }

    override fun isPlaying(): Boolean = castPlayer.isPlaying

    override fun isPaused(): Boolean = castPlayer.isPaused()

    override fun showControls() {
        castPlayer.seekForward()
    }

    override fun hideControls() {
        castPlayer.rewind()
    }
}
