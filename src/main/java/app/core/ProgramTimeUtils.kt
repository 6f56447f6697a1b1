package app.core

/**
 * Time helpers for program start and end timestamps in epoch milliseconds.
 */
object ProgramTimeUtils {

    /** Length of a program from [startMillis] to [endMillis], never negative. */
    @JvmStatic
    fun durationInMillis(startMillis: Long, endMillis: Long): Long =
        TimeUtils.calculateDuration(startMillis, endMillis)

    @JvmStatic
    fun isAfter(millis: Long, otherMillis: Long): Boolean = TimeUtils.isAfter(millis, otherMillis)

    @JvmStatic
    fun isInPast(millis: Long): Boolean = TimeUtils.isInPast(millis)
}
