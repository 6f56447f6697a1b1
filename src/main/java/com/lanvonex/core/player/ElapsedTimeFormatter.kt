package com.lanvonex.core.player

import android.os.SystemClock
import com.google.android.exoplayer2.C
import java.text.NumberFormat
import java.util.Locale

/**
 * Utility class to make a string from a starting time.
 */
class ElapsedTimeFormatter {

	private val startTimeMs = SystemClock.elapsedRealtime()

	/**
	 * @return A string representation of the (appropriately formatted) time elapsed since the formatter was created.
	 */
	val elapsedTimeString: String
		get() = formatTime(SystemClock.elapsedRealtime() - startTimeMs)

	/**
	 * @param timeMs A time.
	 *
	 * @return The time formatted as a string.
	 */
	fun formatTime(timeMs: Long): String = if (timeMs == C.TIME_UNSET) {
		"?"
	} else {
		timeFormat.format((timeMs / 1000f).toDouble())
	}

	companion object {
		private val timeFormat = NumberFormat.getInstance(Locale.US).apply {
			minimumFractionDigits = 2
			maximumFractionDigits = 2
			isGroupingUsed = false
		}
	}
}
