/*
 * Carries the timestamps of each stage of a stream from recording to playback start, plus the
 * player's buffer duration.
 */
package com.lanvonex.core.player

data class LatencyData(
    val recordStartTs: String,
    val recordEndTs: String,
    val transcodeStartTs: String,
    val transcodeEndTs: String,
    val packageEndTs: String,
    val downloadEndTs: Long,
    val playStartTs: Long,
    val playerBufferDuration: Long
) {
    /**
     * The output is prefixed LanvonexLatencyData and gives each timestamp a stage number, 1 to 7.
     */
    override fun toString(): String {
        return "LanvonexLatencyData(" +
            "recordStartTS1=$recordStartTs, " +
            "recordEndTS2=$recordEndTs, " +
            "transcodeStartTS3=$transcodeStartTs, " +
            "transcodeEndTS4=$transcodeEndTs, " +
            "packageEndTS5=$packageEndTs, " +
            "downloadEndTS6=$downloadEndTs, " +
            "playStartTS7=$playStartTs, " +
            "playerBufferDuration=$playerBufferDuration" +
            ")"
    }
}
