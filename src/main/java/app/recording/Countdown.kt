package app.recording

/**
 * Contract for something that exposes an optional duration and can be reset.
 */
interface Countdown {
    val duration: Long?

    fun reset()
}
