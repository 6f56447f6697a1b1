/*
 * Converts an ISO-format date string to epoch milliseconds with Joda-Time, returning -1 for null,
 * empty or unparseable input.
 */
package com.lanvonex.android.coremodule.util

import org.joda.time.DateTime

internal class DateUtils {
    companion object {
        fun parseMillis(timeInIsoFormat: String?) = if (timeInIsoFormat.isNullOrEmpty()) {
            null
        } else {
            try {
                DateTime(timeInIsoFormat)
            } catch (e: Exception) {
                null
            }
        }?.millis ?: -1L
    }
}
