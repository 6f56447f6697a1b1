/*
 * Bundles one player snapshot; applyStatus copies its playback fields into event keys and skips
 * null sizes.
 */
package playback.telemetry

data class StatusData(
    val playbackInfo: PlaybackInfo,
    val playerSize: Size?,
    val screenSize: Size?,
    val playerBufferConfig: BufferConfig
) {
    override fun toString(): String {
        return "StatusData(playbackInfo=$playbackInfo, playerSize=$playerSize, screenSize=$screenSize, playerBufferConfig=$playerBufferConfig)"
    }
}
