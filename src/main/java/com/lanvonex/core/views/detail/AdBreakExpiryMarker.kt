/*
 * Walks every schedule of a playable's stream info and rebuilds each ad break list, turning
 * unplayed breaks that ended before the given time into played ones. It writes the new list back
 * onto the playable and returns whether any break changed.
 */
package com.lanvonex.core.views.detail

import com.lanvonex.core.model.StreamAdBreaksInfo
import com.lanvonex.core.player.Playable

/**
 * Marks ad breaks that were not played and have already ended as expired.
 * */
class AdBreakExpiryMarker {

    class ExpiryParams(val timeMillis: Long, val playable: Playable)

    fun markExpiredAdBreaks(params: ExpiryParams): Boolean {
        var hasChanged = false
        params.playable.streamInfo.scheduleList =
            params.playable.streamInfo.scheduleList.map { schedule ->
                val list = schedule.adBreaks.map { adBreak ->
                    val isExpired = isAdBreakExpired(adBreak, params.timeMillis)
                    if (!adBreak.isPlayed && isExpired) {
                        hasChanged = true
                        adBreak.copy(isPlayed = isExpired)
                    } else {
                        adBreak
                    }
                }
                schedule.copy(adBreaks = list)
            }

        return hasChanged
    }

    private fun isAdBreakExpired(adBreak: StreamAdBreaksInfo?, timeMillis: Long): Boolean {
        // A null break or a null adBreakEnd counts as not expired, and an end equal to the time
        // does not count either: end 5000 with time 5000 gives false.
        return adBreak?.adBreakEnd?.compareTo(timeMillis)?.let { it < 0 } ?: false
    }
}
