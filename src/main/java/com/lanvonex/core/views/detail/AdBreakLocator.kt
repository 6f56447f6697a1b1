/*
 * Finds the earliest-starting ad break, across all schedules, whose span covers a playback
 * position, comparing whole seconds from integer division of millisecond values.
 */
package com.lanvonex.core.views.detail

import com.lanvonex.core.model.Schedule
import com.lanvonex.core.model.StreamAdBreaksInfo

class AdBreakLocator {

    fun toSeconds(ms: Long): Long = ms / 1000

    /**
     * A zero or absent promo end falls back to the break end; with neither, 0 leaves the range
     * empty, so the break never matches.
     */
    private fun getEffectiveEnd(adBreak: StreamAdBreaksInfo): Long {
        val promoEndSeconds = adBreak.promoEnd?.let { toSeconds(it) }
        return when {
            promoEndSeconds != null && promoEndSeconds > 0 -> promoEndSeconds
            adBreak.adBreakEnd != null -> toSeconds(adBreak.adBreakEnd)
            else -> 0L
        }
    }

    fun findBreakAt(position: Long, schedule: List<Schedule>): StreamAdBreaksInfo? {
        return schedule
            .flatMap { it.adBreaks }
            .filter { ad ->
                val start = ad.adBreakStart?.let { toSeconds(it) }
                // The range is half-open: for a start of 30000 ms and an end of 60000 ms,
                // positions 30000 to 59999 ms match, but 60000 ms gives 60 and falls outside.
                start != null && toSeconds(position) in start until getEffectiveEnd(ad)
            }
            .sortedWith(EarliestBreakComparator())
            .firstOrNull()
    }

    class EarliestBreakComparator : Comparator<StreamAdBreaksInfo> {
        override fun compare(b1: StreamAdBreaksInfo, b2: StreamAdBreaksInfo): Int =
            compareValues(b1.adBreakStart, b2.adBreakStart)
    }
}
