/*
 * Clears the additional-ad-played flag on every ad break in the playable's schedules. It replaces
 * the list with updated copies, so AdBreakCalculator.findCurrentAdBreak can match those breaks
 * again.
 */
package com.lanvonex.core.views.detail

import com.lanvonex.core.player.BasePlayable

class StreamAdBreakReset {
    fun resetAdBreaks(playable: BasePlayable) {
        val scheduleList = playable.streamInfo.scheduleList

        val updateSchedule = scheduleList.map { schedule ->
            val adBreaks =
                schedule.adBreaks.map { adBreak -> adBreak.copy(isAdditionalAdPlayed = false) }
            schedule.copy(adBreaks = adBreaks)
        }

        playable.streamInfo.scheduleList = updateSchedule
    }
}
