// Test host: the device's audio output plays at the clock's pace (Robolectric's AudioTrack takes any amount of audio at once).
package com.lanvonex.mobile.device

import android.media.AudioTrack
import android.os.SystemClock
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowAudioTrack

/**
 * An AudioTrack whose playback head moves with the device's clock while it plays, never past the audio written to it,
 * so that a player fills its buffer and plays at the clock's speed, as on a device.
 */
@Implements(AudioTrack::class)
class ShadowRealTimeAudioTrack : ShadowAudioTrack() {
    @RealObject
    private lateinit var track: AudioTrack
    private var playingSince = -1L
    private var playedBefore = 0L

    @Implementation
    override fun play() {
        super.play()
        if (playingSince < 0) playingSince = SystemClock.elapsedRealtimeNanos()
    }

    @Implementation
    protected fun pause() {
        playedBefore = played()
        playingSince = -1L
    }

    @Implementation
    override fun flush() {
        super.flush()
        playedBefore = 0L
        if (playingSince >= 0) playingSince = SystemClock.elapsedRealtimeNanos()
    }

    @Implementation
    override fun getPlaybackHeadPosition(): Int = minOf(super.getPlaybackHeadPosition().toLong(), played()).toInt()

    private fun played(): Long =
        playedBefore + if (playingSince < 0) 0L else (SystemClock.elapsedRealtimeNanos() - playingSince) * track.sampleRate / 1_000_000_000L
}
