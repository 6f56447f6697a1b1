package com.lanvonex.core.player

import adview.Gt12AdViewRenderer
import player.api.PlayerViewProvider

/**
 * The player that plays on this device: it renders into the views it is given and releases the
 * listener set on it together with itself.
 */
interface LocalPlayer {

    /** The view to render the video, the ads and the subtitles into. */
    fun setVideoRenderer(videoRenderer: PlayerViewProvider)

    /** The renderer of the ad overlays, started while an ad plays. */
    fun setAdViewRenderer(adViewRenderer: Gt12AdViewRenderer)

    /** Sets the listener to release together with the player, or clears it with null. */
    fun setPlayerListener(playerListener: Releasable?)
}
