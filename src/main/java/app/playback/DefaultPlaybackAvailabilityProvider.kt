/*
 * Answers access queries with fixed states whose flags are all false, so any channel gets the same
 * result.
 */
package app.playback

import app.access.AccessProvider
import app.access.AccessState
import app.recording.settings.ChannelData

/**
 * AccessProvider that reports every option as unavailable.
 */
class DefaultPlaybackAvailabilityProvider : AccessProvider {
    /**
     * The channel data is never read, and the label is always null.
     */
    override fun grant(channelData: ChannelData) =
        AccessState.Granted(
            trial = false,
            label = null,
            active = false,
            free = false
        )

    /**
     * The getter builds a new Denied instance on each read.
     */
    override val denied get() =
        AccessState.Denied(
            active = false,
            free = false
        )
}
