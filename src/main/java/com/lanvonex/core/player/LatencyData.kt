package com.lanvonex.core.player

data class LatencyData(
    val recordStartTS1: String,
    val recordEndTS2: String,
    val transcodeStartTS3: String,
    val transcodeEndTS4: String,
    val packageEndTS5: String,
    val downloadEndTS6: Long,
    val playStartTS7: Long,
    val playerBufferDuration: Long
) {
    override fun toString(): String {
        return "LanvonexLatencyData(" +
            "recordStartTS1=$recordStartTS1, " +
            "recordEndTS2=$recordEndTS2, " +
            "transcodeStartTS3=$transcodeStartTS3, " +
            "transcodeEndTS4=$transcodeEndTS4, " +
            "packageEndTS5=$packageEndTS5, " +
            "downloadEndTS6=$downloadEndTS6, " +
            "playStartTS7=$playStartTS7, " +
            "playerBufferDuration=$playerBufferDuration" +
            ")"
    }
}
