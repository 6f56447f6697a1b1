/*
 * Callback that receives the current playback position in milliseconds.
 */
package com.lanvonex.mobile.views

interface PlaybackPositionListener {
    fun onPlaybackPosition(positionMillis: Long)
}
