package com.lanvonex.core.views

import app.recording.settings.ChannelData
import com.lanvonex.core.player.BasePlayable
import playback.PlaybackCapabilities

/**
 * The player controls a player view drives, with the presenter [P] behind them: what plays, on
 * which channel, and the timeshift window.
 */
interface VideoControllerView<P> {
    fun setChannelData(channelData: ChannelData?)

    fun setPlayable(playable: BasePlayable?)

    fun setPinRequiredOrLocked(pinRequiredOrLocked: Boolean)

    fun hideControls()

    fun showEdgeHint()

    fun setTimeshift(timeshift: PlaybackCapabilities)
}
