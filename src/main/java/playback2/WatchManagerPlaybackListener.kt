package playback2

import com.lanvonex.core.service.retrofit.WatchManager

/**
 * Tells the cast notification whether something is being watched, and ends the watch session
 * when the playback on the receiver ends.
 */
class WatchManagerPlaybackListener(private val watchManager: WatchManager) : PlaybackListener {

    override fun isActive(): Boolean = watchManager.playable != null

    override fun onPlaybackEnded() {
        watchManager.clearPlayable()
    }
}
