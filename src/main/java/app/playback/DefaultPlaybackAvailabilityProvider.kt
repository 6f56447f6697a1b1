/*
 * Fallback AccessProvider whose grant returns a Granted state with recording, start-over,
 * high-quality jump controls and share content all off, and whose getDenied flags neither
 * recording settings nor the share dialog.
 */
package app.playback

import app.access.AccessProvider
import app.access.AccessState
import app.recording.settings.ChannelData

/**
 * AccessProvider that reports every option as unavailable.
 */
class DefaultPlaybackAvailabilityProvider : AccessProvider {
    override fun grant(channelData: ChannelData) =
        AccessState.Granted(
            isHighQualityJumpControlsVisible = false,
            channelShareContent = null,
            isRecordable = false,
            isStartOverAvailable = false
        )

    override fun getDenied() =
        AccessState.Denied(
            inRecordingSettings = false,
            inShareDialog = false
        )
}
