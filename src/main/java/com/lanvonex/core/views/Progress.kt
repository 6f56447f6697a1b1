/*
 * Turns a show's timing values, all in milliseconds, into what a player bar shows: three bar
 * positions on a 0–1000 scale, plus elapsed and remaining clock strings. Each getter recomputes
 * from the constructor values on every read. All bar positions share one total span: pre-padding
 * plus show duration plus post-padding.
 */
package com.lanvonex.core.views

import java.util.Locale

data class Progress(
    private val showStartInMillis: Long,
    private val showDurationInMillis: Long,
    val primaryProgressInMillis: Long,
    private val secondaryProgressInMillis: Long,
    private val prePaddingInMillis: Long,
    private val postPaddingInMillis: Long,
    private val timeshiftLeftEdgeInMillis: Long
) {
    /**
     * Counts from the end of the pre-padding. For example, primary 70000 and pre 10000 give 60000,
     * shown as "01:00". Inside the pre-padding the value is negative and gets a leading "-".
     */
    val elapsedTime: String
        get() = formatTimeWithMinus(primaryProgressInMillis - prePaddingInMillis)

    val primaryProgress: Int
        get() = toProgress(primaryProgressInMillis)

    /**
     * For example, duration 3600000, pre 0 and primary 0 give "1:00:00". Once playback passes that
     * point the value goes negative.
     */
    val remainingTime: String
        get() = formatTimeWithPlus(showDurationInMillis + prePaddingInMillis - primaryProgressInMillis)

    val secondaryProgress: Int
        get() = toProgress(secondaryProgressInMillis)

    /**
     * The left edge is measured from the padded window's start, which is showStart minus
     * pre-padding. That makes it comparable with the other two positions.
     */
    val timeshiftProgress: Int
        get() = toProgress(timeshiftLeftEdgeInMillis - showStartInMillis + prePaddingInMillis)

    private fun formatTimeWithMinus(millis: Long): String {
        // Rounds to the nearest whole second before splitting, so 1500 ms becomes 2 s. The
        // absolute value is split, and the sign is handled separately.
        val remainingSeconds = Math.abs(Math.round(millis / 1000f)).toInt()
        val seconds = remainingSeconds % 60
        val minutes = remainingSeconds / 60 % 60
        val hours = remainingSeconds / 3600

        val sign = if (millis >= 0) "" else "-"


        // The hour field appears only when hours is nonzero. For example, 3725 s gives "1:02:05"
        // and 125 s gives "02:05".
        val builder = if (hours > 0) {
            String.format(
                Locale.getDefault(),
                sign + "%d:%02d:%02d",
                hours,
                minutes,
                seconds
            )
        } else {
            String.format(
                Locale.getDefault(),
                sign + "%02d:%02d",
                minutes,
                seconds
            )
        }

        return builder
    }

    private fun formatTimeWithPlus(millis: Long): String {
        val remainingSeconds = Math.abs(Math.round(millis / 1000f)).toInt()
        val seconds = remainingSeconds % 60
        val minutes = remainingSeconds / 60 % 60
        val hours = remainingSeconds / 3600

        // A negative remaining time, which means playback has run past the end, is prefixed with
        // "+" instead of "-".
        val sign = if (millis >= 0) "" else "+"

        val builder = if (hours > 0) {
            String.format(
                Locale.getDefault(),
                sign + "%d:%02d:%02d",
                hours,
                minutes,
                seconds
            )
        } else {
            String.format(
                Locale.getDefault(),
                sign + "%02d:%02d",
                minutes,
                seconds
            )
        }

        return builder
    }

    private fun toProgress(millis: Long): Int {
        // Negative positions are clamped to 0, but there is no upper clamp.
        if (millis < 0) {
            return 0
        }
        val totalDuration = prePaddingInMillis.toDouble() + showDurationInMillis + postPaddingInMillis
        // For example, with no padding and a 3600000 ms show, 1800000 ms maps to 500.
        return (millis / totalDuration * 1000).toInt()
    }
}
