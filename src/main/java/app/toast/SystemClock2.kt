package app.toast

/**
 * A simple clock class that provides the current system time in milliseconds.
 */
class SystemClock2 {
    /**
     * Returns the current system time in milliseconds since January 1, 1970 UTC.
     *
     * @return The current time in milliseconds.
     *
     * @see java.lang.System.currentTimeMillis
     */
    fun nowMillis(): Long = System.currentTimeMillis()
}
