/*
 * Works out which ad break contains a playback position, and whether that break is over. Every
 * time is cut to whole seconds before comparing.
 */
package com.lanvonex.core.views.detail

import com.lanvonex.core.model.Schedule
import com.lanvonex.core.model.StreamAdBreaksInfo

class AdBreakCalculator {

    private fun toSeconds(millis: Long): Long = millis / 1000

    /**
     * Collects the breaks from every schedule and keeps those whose start ≤ position < end and
     * whose additional ad has not played. It returns the one with the earliest start, or null if
     * none match.
     */
    fun findCurrentAdBreak(
        scheduleList: List<Schedule>,
        currentPosition: Long
    ): StreamAdBreaksInfo? {

        return scheduleList
            .flatMap { schedule: Schedule -> schedule.adBreaks }
            .filter { adBreak: StreamAdBreaksInfo ->
                val adBreakStart: Long? = adBreak.adBreakStart?.let { toSeconds(it.toLong()) }
                val adBreakEnd: Long? = adBreak.adBreakEnd?.let { toSeconds(it.toLong()) }
                val position = toSeconds(currentPosition)
                if (adBreakStart != null && position >= adBreakStart &&
                    adBreakEnd != null && position < adBreakEnd &&
                    !adBreak.isAdditionalAdPlayed
                ) {
                    return@filter true
                } else {
                    return@filter false
                }
            }
            .sortedBy { it.adBreakStart }
            .firstOrNull()
    }

    /**
     * Reports true once the position reaches either the promo end or the break end, whichever
     * comes first. A null break gives false.
     */
    fun isAdBreakFinished(
        currentAdBreak: StreamAdBreaksInfo?,
        currentPosition: Long
    ): Boolean {
        val adBreakEnd: Long? = currentAdBreak?.adBreakEnd?.let { toSeconds(it.toLong()) }
        // A promo end of 0 or less is ignored, so only the break end decides.
        val promoAdEnd: Long? = currentAdBreak?.promoEnd?.takeIf { it > 0L }?.let { toSeconds(it.toLong()) }
        val position = toSeconds(currentPosition)

        return (promoAdEnd != null && position >= promoAdEnd) ||
            (adBreakEnd != null && position >= adBreakEnd)
    }
}
