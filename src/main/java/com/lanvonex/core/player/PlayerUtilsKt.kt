package com.lanvonex.core.player

import com.google.android.exoplayer2.ExoPlayer

// True when any format of the current track groups reports a pixel count
fun ExoPlayer.hasSupportedTrack(): Boolean {
    return this
        .currentTrackGroups
        ?.let { array ->
            (0 until array.length).any { i ->
                val group = array[i]
                (0 until group.length).any { index -> group.getFormat(index).pixelCount != -1 }
            }
        }
        ?: false
}
