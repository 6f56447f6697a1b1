package com.lanvonex.core.player.buffer

/**
 * Helper class to record the number of buffering events,
 * the start and end positions.
 */
data class PlaybackData(
    val bufferingEvents: Int = 0,
    val startupPosition: Long? = null,
    val endPosition: Long? = null
)
