package app.core

import org.joda.time.DateTime
import org.joda.time.DateTimeUtils
import org.joda.time.Days
import org.joda.time.LocalDate
import kotlin.math.abs

/**
 * Checks on epoch-millisecond timestamps against the current time of Joda's [DateTimeUtils].
 * Timestamps of zero or below stand for a missing value.
 */
object TimeUtils {

    const val MINUTE_MILLIS = 60_000L

    /** How far ahead a start time counts as starting soon. */
    private const val STARTING_SOON_MILLIS = MINUTE_MILLIS

    /** Values below this are taken as epoch seconds rather than milliseconds (1973 in millis). */
    private const val SECONDS_LIMIT = 100_000_000_000L

    private const val DAYS_PER_WEEK = 7

    private fun now(): Long = DateTimeUtils.currentTimeMillis()

    @JvmStatic
    fun isInPast(millis: Long): Boolean = millis < now()

    @JvmStatic
    fun isPast(millis: Long): Boolean = isInPast(millis)

    @JvmStatic
    fun isPastInMillis(millis: Long): Boolean = isInPast(millis)

    @JvmStatic
    fun isInFuture(millis: Long): Boolean = millis > now()

    @JvmStatic
    fun isFuture(millis: Long): Boolean = isInFuture(millis)

    @JvmStatic
    fun isAfterNow(dateTime: DateTime): Boolean = dateTime.isAfter(now())

    @JvmStatic
    fun toDateTime(millis: Long): DateTime = DateTime(millis)

    @JvmStatic
    fun hasStarted(startMillis: Long): Boolean = startMillis <= now()

    /** True when [startMillis] lies within the next minute. */
    @JvmStatic
    fun isStartingSoon(startMillis: Long): Boolean = (startMillis - now()) in 1..STARTING_SOON_MILLIS

    /** True while the availability that ends at [untilMillis] has not ended. */
    @JvmStatic
    fun isStillAvailable(untilMillis: Long): Boolean = isInFuture(untilMillis)

    /** True once [millis] has come: what starts then has begun (replay, start-over and recordings ask it of a start time). */
    @JvmStatic
    fun isNotExpired(millis: Long): Boolean = !isInFuture(millis)

    @JvmStatic
    fun isAfter(millis: Long, otherMillis: Long): Boolean = millis > otherMillis

    @JvmStatic
    fun isBefore(millis: Long, otherMillis: Long): Boolean = millis < otherMillis

    /** True when something ending at [endMillis] reaches into the span that begins at [startMillis]. */
    @JvmStatic
    fun overlaps(startMillis: Long, endMillis: Long): Boolean = endMillis > startMillis

    @JvmStatic
    fun difference(fromMillis: Long, toMillis: Long): Long = abs(toMillis - fromMillis)

    /** Offset of [millis] from [startMillis]. */
    @JvmStatic
    fun millisBetween(startMillis: Long, millis: Long): Long = millis - startMillis

    @JvmStatic
    fun millisSince(startMillis: Long, nowMillis: Long): Long = nowMillis - startMillis

    /** Length of the span from [startMillis] to [endMillis], never negative. */
    @JvmStatic
    fun calculateDuration(startMillis: Long, endMillis: Long): Long = (endMillis - startMillis).coerceAtLeast(0L)

    @JvmStatic
    fun getDuration(startMillis: Long, endMillis: Long): Long = calculateDuration(startMillis, endMillis)

    /** Returns [millis] in milliseconds when it was given in epoch seconds. */
    @JvmStatic
    fun adjustTime(millis: Long): Long =
        if (millis in 1 until SECONDS_LIMIT) millis * 1000L else millis

    @JvmStatic
    fun isValidTimestamp(millis: Long): Boolean = millis > 0L

    @JvmStatic
    fun isMissing(millis: Long): Boolean = !isValidTimestamp(millis)

    @JvmStatic
    fun isUnknown(millis: Long): Boolean = !isValidTimestamp(millis)

    @JvmStatic
    fun isUnset(millis: Long): Boolean = !isValidTimestamp(millis)

    @JvmStatic
    fun isToday(millis: Long): Boolean = LocalDate(millis) == LocalDate.now()

    @JvmStatic
    fun isYesterday(millis: Long): Boolean = LocalDate(millis) == LocalDate.now().minusDays(1)

    @JvmStatic
    fun isTomorrow(millis: Long): Boolean = LocalDate(millis) == LocalDate.now().plusDays(1)

    @JvmStatic
    fun isBeforeToday(millis: Long): Boolean = LocalDate(millis).isBefore(LocalDate.now())

    /** True when the day of [millis] is less than a week before or after today. */
    @JvmStatic
    fun isWithinWeek(millis: Long): Boolean =
        abs(Days.daysBetween(LocalDate.now(), LocalDate(millis)).days) < DAYS_PER_WEEK
}
