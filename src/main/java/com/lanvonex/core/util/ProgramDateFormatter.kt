/*
 * Builds user-facing text for programme times, availability windows, durations and release dates,
 * using Joda-Time formatters and localized strings. Each public method chooses its output from a
 * DateFormatStyle value and from whether the captured locale's country equals the US country. The
 * US gets 12-hour, month-first patterns and other countries get 24-hour, day-first ones.
 * formatDateTimeRange joins a day label or style-specific date with the times from the companion's
 * formatRange, and the date patterns end in a literal pipe that separates the two. The companion
 * helpers take a ResourceStringProvider as a parameter, so they can run without an instance.
 */
package com.lanvonex.core.util

import android.content.Context
import android.text.format.DateFormat
import app.core.DateTimeFormatHelper
import app.core.TimeUtils
import app.data.LocaleProvider
import app.data.ResourceStringProvider
import app.data.StringResolver
import org.apache.commons.lang3.StringUtils
import com.lanvonex.core.model.ProgramBaseInfo
import com.lanvonex.core.model.LanmeBex
import mg.telma.tvplay.R
import org.joda.time.DateTime
import org.joda.time.Duration
import org.joda.time.PeriodType
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter
import org.joda.time.format.PeriodFormatterBuilder
import java.util.Locale
import java.util.Locale.US
import kotlin.math.max
import kotlin.math.round

class ProgramDateFormatter(
        context: Context,
        val stringProvider: StringResolver,
        localeProvider: LocaleProvider,
) {

    /**
     * Read once at construction, so a later change in the provider's locale is not seen by an
     * existing instance.
     */
    private val locale = localeProvider.locale
    private val dateFormat = DateFormat.getDateFormat(context)

    /**
     * Built from the context's resources. The time-range, minute-duration and coming-soon text use
     * this provider, while day labels and availability text use stringProvider.
     */
    private val stringResources = ResourceStringProvider(context.resources)

    /**
     * MINI is shortest: a short day-month date and the start time only. COMPACT adds an
     * abbreviated weekday and the end time. EXTENDED writes the weekday in full and appends the
     * duration in parentheses.
     */
    enum class DateFormatStyle {
        MINI, COMPACT, EXTENDED
    }

    fun formatOrderedUntil(status: LanmeBex?, dateRepresentationStyle: DateFormatStyle): String? {
        // The timestamp is in seconds and is scaled to milliseconds. A null status or a missing
        // timestamp is treated as 0.
        val orderedUntilMillis = (status?.orderedUntilTimestamp ?: 0) * 1000
        // Long division truncates toward zero, so a partial minute left is dropped.
        val availableMinutes = (orderedUntilMillis - DateTime().millis) / TimeUtils.MINUTE_MILLIS
        return formatAvailability(availableMinutes, dateRepresentationStyle)
    }

    private fun formatCompactDate(startMillis: Long): String? {
        // When TimeUtils.isWithinWeek holds, an abbreviated weekday is shown and capitalize
        // upper-cases its first letter. Otherwise the full date with year is shown.
        return if (TimeUtils.isWithinWeek(startMillis)) {
            if (locale.country == US.country) {
                DateTimeFormatHelper.format(startMillis, usWeekdayShortDateFormat)?.capitalize()
            } else {
                DateTimeFormatHelper.format(startMillis, weekdayShortDateFormat)?.capitalize()
            }
        } else {
            if (locale.country == US.country) {
                DateTimeFormatHelper.format(startMillis, usDateWithPipeFormat)
            } else {
                DateTimeFormatHelper.format(startMillis, dateWithPipeFormat)
            }
        }
    }

    /**
     * Branches the same way as formatCompactDate, but within the week the weekday is written out
     * in full (EEEE) rather than abbreviated.
     */
    private fun formatExtendedDate(startMillis: Long): String? {
        return if (TimeUtils.isWithinWeek(startMillis)) {
            if (locale.country == US.country) {
                DateTimeFormatHelper.format(startMillis, usLongWeekdayDateFormat)?.capitalize()
            } else {
                DateTimeFormatHelper.format(startMillis, longWeekdayDateFormat)?.capitalize()
            }
        } else {
            if (locale.country == US.country) {
                DateTimeFormatHelper.format(startMillis, usDateWithPipeFormat)
            } else {
                DateTimeFormatHelper.format(startMillis, dateWithPipeFormat)
            }
        }
    }

    /**
     * MINI gets the abbreviated label. Any other style, including null, gets the full label plus a
     * colon. Either is followed by a space and the text from formatDuration.
     */
    private fun formatAvailability(availableMinutes: Long, dateRepresentationStyle: DateFormatStyle?): String {
        val builder = StringBuilder()

        if (dateRepresentationStyle == DateFormatStyle.MINI) {
            builder.append(stringProvider.getString(R.string.available_abbreviated))
        } else {
            builder.append(stringProvider.getString(R.string.Recordings_available))
            builder.append(":")
        }
        builder.append(" ").append(formatDuration(availableMinutes))

        return builder.toString()
    }

    private fun formatDateByStyle(position: Long, dateRepresentationStyle: DateFormatStyle): String? {
        return when (dateRepresentationStyle) {
            DateFormatStyle.MINI -> formatMiniDate(position)
            DateFormatStyle.COMPACT -> formatCompactDate(position)
            DateFormatStyle.EXTENDED -> formatExtendedDate(position)
        }
    }

    /**
     * Uses three tiers: over 2880 minutes shows rounded days, over 120 shows rounded hours, and
     * anything else shows exact minutes. kotlin.math.round sends halves to the even neighbour, so
     * 150 minutes (2.5 h) gives 2 hours, while 200 minutes (3.33 h) gives 3.
     */
    private fun formatDuration(durationInMinutes: Long): String {
        return when {
            durationInMinutes > 2880 -> formatDays(durationInMinutes)

            else -> {
                val fmtBuilder = PeriodFormatterBuilder()
                if (durationInMinutes > 120) {
                    val hours = round(durationInMinutes / 60f).toInt()
                    // This branch appends only literals, so the period formatted at the end does
                    // not change the printed text.
                    fmtBuilder.appendLiteral(hours.toString())
                    fmtBuilder.appendLiteral(" ")
                    fmtBuilder.appendLiteral(stringProvider.getQuantityString(R.plurals.hours_abr, hours))
                } else {
                    // Prints the period's minutes field. PeriodType.minutes() keeps the whole
                    // duration in that field, so 90 minutes prints 90 rather than 1 hour 30.
                    fmtBuilder.appendMinutes()
                    fmtBuilder.appendLiteral(" ")
                    fmtBuilder.appendLiteral(stringProvider.getString(R.string.avod_min_abr))
                }

                // Minutes are scaled to milliseconds and turned into a minutes-only period
                // starting now, which the built formatter prints.
                val durationMillis = Duration(durationInMinutes * 60 * 1000)
                durationMillis.toPeriodFrom(DateTime(), PeriodType.minutes()).toString(fmtBuilder.toFormatter())
            }
        }

    }

    private fun formatDays(durationInMinutes: Long): String {

        // For example, 4000 minutes / 1440 = 2.78, which rounds to 3. That count also picks the
        // plural form.
        val days = round(durationInMinutes / (24 * 60f)).toInt()

        return days.toString() + " " + stringProvider.getQuantityString(R.plurals.recall_availability_window_hint_day, days)
    }

    /**
     * Shows no weekday and no year. The trailing pipe sets off the time range that follows.
     */
    private fun formatMiniDate(startMillis: Long): String? {
        return if (locale.country == US.country) {
            DateTimeFormatHelper.format(startMillis, usShortDateFormat)
        } else {
            DateTimeFormatHelper.format(startMillis, shortDayMonthFormat)
        }
    }

    fun formatDateTimeRange(startMillis: Long, endMillis: Long, dateRepresentationStyle: DateFormatStyle): String? {

        // Cases are tried in order. A start before today with an unset end gets the since label
        // with no comma. Today, yesterday and tomorrow get their label plus a comma, and anything
        // else falls to the style-specific date. Because isBeforeToday is checked first, a
        // programme from yesterday with an unset end takes the since label.
        val date = when {
            TimeUtils.isBeforeToday(startMillis) && TimeUtils.isUnset(endMillis) -> stringProvider.getString(R.string.highlights_since)
            TimeUtils.isToday(startMillis) -> stringProvider.getString(R.string.tv_guide_timeline_today) + ","
            TimeUtils.isYesterday(startMillis) -> stringProvider.getString(R.string.highlights_yesterday) + ","
            TimeUtils.isTomorrow(startMillis) -> stringProvider.getString(R.string.tomorrow) + ","
            else -> formatDateByStyle(startMillis, dateRepresentationStyle)
        }

        // Outside the US with EXTENDED, this ends with something like 20:15 - 21:45 followed by
        // the minute count in parentheses.
        return date + " " + formatTimeRange(startMillis, endMillis, dateRepresentationStyle)
    }

    fun formatProgramInfo(programBaseInfo: ProgramBaseInfo?, dateRepresentationStyle: DateFormatStyle): String {
        // A null info yields an empty string rather than null.
        if (programBaseInfo == null) return ""
        val startMillis = programBaseInfo.startInMillis
        val endMillis = programBaseInfo.endInMillis
        return formatDateTimeRange(startMillis, endMillis, dateRepresentationStyle) ?: ""
    }

    /**
     * Delegates to the companion with the resource-based provider, not stringProvider.
     */
    fun formatDurationMinutes(minutes: Long): String = formatMinutes(stringResources, minutes)

    fun formatTimeRange(startMillis: Long, endMillis: Long, dateRepresentationStyle: DateFormatStyle): String {
        return formatRange(stringResources, startMillis, endMillis, dateRepresentationStyle, locale)
    }

    fun formatReleaseDate(releaseDate: String?, dateRepresentationStyle: DateFormatStyle): String {
        val date = if (releaseDate != null) {
            // DateTime.parse throws if the text does not match year-month-day with dashes. Only
            // null falls through to the coming-soon text.
            val dateTime = DateTime.parse(releaseDate, vodReleaseDateFormat)
            val formattedDate = if (locale.country == US.country) {
                dateTime.toString(usDateFormat)
            } else {
                dateTime.toString(euDateFormat)
            }
            // Only EXTENDED wraps the date in the available_on_date string. MINI and COMPACT
            // return the bare date.
            if (dateRepresentationStyle == DateFormatStyle.EXTENDED) {
                stringProvider.getFormattedString(R.string.available_on_date, formattedDate)
            } else {
                formattedDate
            }
        } else {
            null
        }

        // A null releaseDate gives the coming-soon string from the resource provider.
        return date ?: stringResources.getString(R.string.coming_soon)
    }

    companion object {

        /**
         * Parses release dates written as year-month-day with dashes. getVodReleaseDateFormat also
         * exposes it.
         */
        private val vodReleaseDateFormat: DateTimeFormatter = DateTimeFormat.forPattern("yyyy-MM-dd")

        private val usDateFormat: DateTimeFormatter = DateTimeFormat.forPattern("MM/dd/YYYY")
        private val euDateFormat: DateTimeFormatter = DateTimeFormat.forPattern("dd.MM.YYYY")

        /**
         * In these patterns the quote starts a literal that runs to the end, so each one prints a
         * space and a pipe after the date.
         */
        private val shortDayMonthFormat: DateTimeFormatter = DateTimeFormat.forPattern("dd.MM. '|")
        private val usShortDateFormat: DateTimeFormatter = DateTimeFormat.forPattern("MM/dd '|")
        private val usWeekdayShortDateFormat: DateTimeFormatter = DateTimeFormat.forPattern("EEE MM/dd '|")
        private val weekdayShortDateFormat: DateTimeFormatter = DateTimeFormat.forPattern("EEE dd.MM. '|")
        private val dateWithPipeFormat: DateTimeFormatter = DateTimeFormat.forPattern("dd.MM.YYYY '|")
        private val usDateWithPipeFormat: DateTimeFormatter = DateTimeFormat.forPattern("MM/dd/YYYY '|")
        private val longWeekdayDateFormat: DateTimeFormatter = DateTimeFormat.forPattern("EEEE dd.MM. '|")
        private val usLongWeekdayDateFormat: DateTimeFormatter = DateTimeFormat.forPattern("EEEE MM/dd '|")

        /**
         * formatDateForLocale picks between these: 24-hour for other countries and 12-hour with an
         * am/pm marker for the US.
         */
        val timeFormat: DateTimeFormatter = DateTimeFormat.forPattern("HH:mm")
        val amPmTimeFormat: DateTimeFormatter = DateTimeFormat.forPattern("h:mm a")
        // Currently unused date formats
        @SuppressWarnings("unused")
        private val euDateDotFormat: DateTimeFormatter = DateTimeFormat.forPattern("dd.MM.YYYY")
        @SuppressWarnings("unused")
        private val usDateDashFormat: DateTimeFormatter = DateTimeFormat.forPattern("MM.dd.YYYY")

        fun getVodReleaseDateFormat(): DateTimeFormatter {
            return vodReleaseDateFormat
        }

        fun formatMinutes(stringResources: ResourceStringProvider, minutes: Long): String {
            val builder = StringBuilder()

            // Unlike formatDuration, hours are truncated here and the leftover minutes kept. 135
            // minutes is 2.25 h, which is above 2, so it prints 2 hours plus 15 minutes. 180
            // prints only 3 hours, since the remainder is 0. Exactly 120 is not above 2, so it
            // prints 120 minutes.
            val hours = minutes / 60.0f
            if (hours > 2) { // More than two hours?
                // format all hours
                val hoursInt = hours.toInt()
                // add hours and remaining minutes
                builder.append(hoursInt)
                builder.append(" ")
                builder.append(stringResources.getQuantityString(R.plurals.hours_abr, hoursInt))
                // minutes % 60 pairs with the truncated hoursInt, so hours and remainder add back
                // up to the input.
                val remainingMinutes = minutes % 60
                if (remainingMinutes > 0) {
                    builder.append(" ")
                    builder.append(remainingMinutes) // minutes
                    builder.append(" ")
                    builder.append(stringResources.getString(R.string.avod_min_abr))
                }
            } else {
                // format 2 hours or less as minutes
                builder.append(minutes)
                builder.append(" ")
                builder.append(stringResources.getString(R.string.avod_min_abr))
            }

            return builder.toString()
        }

        fun formatMinuteSpan(stringResources: ResourceStringProvider, startMillis: Long, endMillis: Long): String {
            // The span is floored to whole minutes and raised to at least 1, so a 30-second or
            // negative span still prints 1 minute.
            return formatMinutes(stringResources, max(1, (endMillis - startMillis) / TimeUtils.MINUTE_MILLIS))
        }

        fun formatRange(
                stringResources: ResourceStringProvider,
                startMillis: Long,
                endMillis: Long,
                dateRepresentationStyle: DateFormatStyle,
                locale: Locale
        ): String {

            // The start time is always shown. COMPACT and EXTENDED add " - " and the end time,
            // EXTENDED also adds the duration, and MINI yields the start time alone.
            val sb = StringBuilder()

            sb.append(formatDateForLocale(locale, startMillis))

            if (dateRepresentationStyle == DateFormatStyle.COMPACT || dateRepresentationStyle == DateFormatStyle.EXTENDED) {
                sb.append(" - " + formatDateForLocale(locale, endMillis))
            }

            if (dateRepresentationStyle == DateFormatStyle.EXTENDED) {
                sb.append(" (" + formatMinuteSpan(stringResources, startMillis, endMillis) + ")")
            }

            return sb.toString()
        }

        private fun formatDateForLocale(locale: Locale, millis: Long): String =
                if (locale.country == US.country) {
                    DateTimeFormatHelper.format(millis, amPmTimeFormat)
                } else {
                    DateTimeFormatHelper.format(millis, timeFormat)
                }

        fun parseMillis(date: String?): Long {
            var dateTime: DateTime? = null
            // Null, empty or whitespace-only input skips parsing.
            if (!StringUtils.isBlank(date)) {
                try {
                    // Joda's string constructor parses ISO-8601 text. Any exception is swallowed,
                    // so bad input ends the same way as missing input.
                    dateTime = DateTime(date)
                } catch (ignore: Exception) {
                }
            }
            // -1 marks both absent and unparseable input.
            return dateTime?.millis ?: -1L
        }
    }
}
