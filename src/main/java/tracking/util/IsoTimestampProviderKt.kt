/*
 * Builds a TimestampProvider that reads the clock on each access, giving a UTC ISO-8601 string and
 * the local offset in minutes.
 */
package tracking.util

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

fun TimestampProvider.Companion.createTimestampProvider(): TimestampProvider =
    object : TimestampProvider {
        override val formattedTime: String
            get() = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(getMillis())

        override val utcOffsetMinutes: Int
            get() = -(Calendar.getInstance()[Calendar.ZONE_OFFSET] + Calendar.getInstance()[Calendar.DST_OFFSET]) / 60000

        fun getMillis(): Long {
            return System.currentTimeMillis()
        }
    }
