/*
 * Creates a SimpleExoPlayer from a track selector and load control given by the caller, using
 * default renderers and a bandwidth meter tuned by the tv_ui boolean resource. Every call builds a
 * new meter and a new player.
 */
package com.lanvonex.core.player

import android.content.Context
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.LoadControl
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.trackselection.TrackSelector
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import mg.telma.tvplay.R

class SimpleExoPlayerFactory(private val context: Context) {
    fun createPlayer(trackSelector: TrackSelector, loadControl: LoadControl): SimpleExoPlayer {
        val isTvUi = context.resources.getBoolean(R.bool.tv_ui)

        val bandwidthMeter = DefaultBandwidthMeter.Builder(context)
            .apply {
                // When the flag is false, the meter keeps the builder's default initial bitrate
                // estimate.
                if (isTvUi) {
                    // On TV start from the highest possible bitrate estimate
                    setInitialBitrateEstimate(Long.MAX_VALUE)
                }
            }
            .build()

        return SimpleExoPlayer.Builder(context, DefaultRenderersFactory(context))
            .setTrackSelector(trackSelector)
            .setLoadControl(loadControl)
            .setBandwidthMeter(bandwidthMeter)
            .build()
    }
}
