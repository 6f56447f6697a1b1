package app.base

import com.lanvonex.core.player.BasePlayable

class StreamSettingsCache {
    /**
     * The media item that was last played or is currently playing.
     * This is used to determine the context for playback resumption.
     */
    var lastPlayable: BasePlayable? = null

    /**
     * The playback position (in milliseconds) from the last known state.
     * Null when no position is known.
     */
    var lastStreamPosition: Long? = null

    /**
     * A flag indicating whether a rewatch has been requested for the next resolution.
     */
    var enforceRewatchRequest: Boolean = false

    /**
     * Whether playback should start automatically when the stream is loaded.
     * Defaults to true.
     */
    var lastPlayWhenReady: Boolean = true

    /**
     * The timestamp of the last application stop event.
     * Defaults to -1L.
     */
    var lastAppStopTime: Long = -1L

    override fun toString(): String {
        return "StreamSettingsCache(lastPlayable=$lastPlayable, lastStreamPosition=$lastStreamPosition, " +
            "lastPlayWhenReady=$lastPlayWhenReady, lastAppStopTime=$lastAppStopTime, " +
            "enforceRewatchRequest=$enforceRewatchRequest)"
    }
}
