package playback2

import app.watch.CastHelper
import javax.inject.Provider

/**
 * The cast player's controls as the cast notification's media actions use them: forward and
 * rewind skip within the remote stream, toggle plays, pauses or stops it.
 */
class CastPlayerControls(private val castPlayerProvider: Provider<CastHelper>) : PlaybackControls {

    // the cast player is made on first use: it joins the cast session through the cast component, which these controls are part of
    private val castPlayer get() = castPlayerProvider.get()

    override fun isLive(): Boolean = castPlayer.isLive()

    override fun seekToStart() {
        castPlayer.togglePlayPause()
    }

    // the cast coordinator's "cast player active": the device has media that is not idle
    override fun isPlaying(): Boolean = castPlayer.isCastPlaying()

    // the cast coordinator's "wrapper active": a session is connected, what is played goes to the device
    override fun isPaused(): Boolean = castPlayer.isCastConnected()

    override fun showControls() {
        castPlayer.seekForward()
    }

    override fun hideControls() {
        castPlayer.rewind()
    }
}
