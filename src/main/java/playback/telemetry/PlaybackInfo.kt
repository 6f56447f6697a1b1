/*
 * Carries the player state, content type, buffer length, bitrate and media time that applyStatus
 * copies into events as separate keys.
 */
package playback.telemetry

data class PlaybackInfo(
    val playbackState: String,
    val contentType: String,
    val playerBuffer: Int,
    val currentBitrate: Int,
    val mediaTime: Long
) {
    override fun toString(): String {
        return "PlaybackInfo(playbackState=$playbackState, contentType=$contentType, playerBuffer=$playerBuffer, currentBitrate=$currentBitrate, mediaTime=$mediaTime)"
    }
}
