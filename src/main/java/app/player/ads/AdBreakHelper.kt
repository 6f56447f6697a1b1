/*
 * Works out ad break positions in seconds in two independent ways. One reads the schedule metadata
 * on a playable's stream info, and the other reads the ad groups of the ExoPlayer timeline period
 * the player is currently in. No state is kept, so the methods can be called in any order.
 */
package app.player.ads

import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.lanvonex.core.model.StreamAdBreaksInfo
import com.lanvonex.core.player.BasePlayable
import com.lanvonex.core.views.AdBreak
import java.util.ArrayList
import java.util.concurrent.TimeUnit

class AdBreakHelper() {
    fun getAdBreakRanges(playable: BasePlayable?): List<AdBreak> {
        // A null playable, stream info or schedule list gives an empty list.
        val scheduleList = playable?.streamInfo?.scheduleList ?: return emptyList()
        val adBreaks = mutableListOf<AdBreak>()
        scheduleList.forEach { schedule ->
            val adBreaksInPeriod = schedule.adBreaks
                .mapNotNull { adBreakInfo ->
                    val adStart = adBreakInfo.adBreakStart
                    val adEnd = resolveAdBreakEnd(adBreakInfo)

                    // Entries missing a start, or missing both end values, are dropped. For
                    // example, start 90000 with promoEnd 120000, each divided by 1000, gives
                    // AdBreak(90.0, 120.0).
                    if (adStart != null && adEnd != null) {
                        val startSeconds = adStart.toSeconds()
                        val endSeconds = adEnd.toSeconds()
                        AdBreak(startSeconds, endSeconds)
                    } else {
                        null
                    }
                }
            // Breaks from all schedule entries are appended in schedule order, without sorting or
            // merging overlaps.
            adBreaks += adBreaksInPeriod
        }
        return adBreaks
    }

    /**
     * Prefers the promoEnd value and falls back to adBreakEnd when it is null.
     */
    private fun resolveAdBreakEnd(adBreakInfo: StreamAdBreaksInfo) =
        adBreakInfo.promoEnd ?: adBreakInfo.adBreakEnd

    /**
     * Find ad positions in seconds in the player's timeline.
     */
    fun getAdBreakPositions(player: Player, timeline: Timeline): List<Float> {
        return if (timeline.isEmpty) {
            emptyList()
        } else {
            val currentPeriod = timeline.getPeriod(player.currentPeriodIndex, Timeline.Period())
            val adTimes = ArrayList<Float>(currentPeriod.adGroupCount)
            repeat(currentPeriod.adGroupCount) { i ->
                adTimes.add(currentPeriod.getAdGroupTimeUs(i).microsToSeconds())
            }
            adTimes
        }
    }

    /**
     * Truncates to whole seconds first, so 1500000 µs gives 1.0. The toSeconds below keeps the
     * fraction, so 1500 gives 1.5.
     */
    private fun Long.microsToSeconds() = TimeUnit.MICROSECONDS.toSeconds(this).toFloat()
    private fun Long.toSeconds() = toFloat() / 1000.0f
}
