package app.badge

/**
 * Start and end, in epoch milliseconds, of the program that a badge or live progress shows.
 */
data class BadgeInfo(val startTime: Long, val endTime: Long)
