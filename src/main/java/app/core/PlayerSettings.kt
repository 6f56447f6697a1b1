package app.core

/**
 * The timeshift window of the live stream being played: whether timeshift is on and the span,
 * from [start] to [end] in epoch milliseconds, the player may seek in.
 */
data class PlayerSettings(
    val isEnabled: Boolean = false,
    val start: Long = 0L,
    val end: Long = 0L
) {

    /**
     * How long after these settings took effect the player has to check whether it fell off the
     * window: the window's length, as playback has by then moved on by that much.
     */
    val edgeCheckDelayMillis: Long
        get() = (end - start).coerceAtLeast(0L)
}
