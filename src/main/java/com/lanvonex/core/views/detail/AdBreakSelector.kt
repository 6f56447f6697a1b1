/*
 * Decides where playback should go and whether ads may be skipped. When paused with unplayed
 * breaks whose start is at or behind the position, it returns the earliest such start as an
 * unskippable target. Otherwise it keeps the position and marks it skippable if playing or if any
 * schedule has breaks.
 */
package com.lanvonex.core.views.detail

import com.lanvonex.core.model.Schedule
import com.lanvonex.core.model.StreamAdBreaksInfo
import com.lanvonex.core.views.PauseAdState

class AdBreakSelector {

    fun selectBreak(params: SelectParams): SelectResult {
        val viewState = params.viewState
        if (viewState != null && !viewState.isPlaying) {
            // Positions and break starts are compared in their raw units here, with no conversion
            // to seconds.
            val dueBreaks = getUnplayedBreaksDue(params)
            if (dueBreaks.isNotEmpty()) {
                // With unplayed breaks due at 30000 and 60000 and a position of 90000, the result
                // position is 30000.
                val earliest = dueBreaks
                    .sortedWith(AdBreakStartComparator())
                    .firstOrNull()
                return SelectResult(
                    position = earliest?.adBreakStart ?: -1L,
                    isSkippable = false,
                )
            }
        }
        val isSkippable = params.viewState?.isPlaying == true || hasAdBreaks(params)
        return SelectResult(position = params.position, isSkippable = isSkippable)
    }

    private fun getUnplayedBreaksDue(params: SelectParams) =
        params.schedule.flatMap { schedule ->
            schedule.adBreaks.filter { adBreak ->
                !adBreak.isPlayed && adBreak.adBreakStart != null &&
                    params.position >= adBreak.adBreakStart
            }
        }

    private fun hasAdBreaks(params: SelectParams): Boolean =
        params.schedule.any { it.adBreaks.isNotEmpty() }

    class SelectParams(
        val position: Long,
        val schedule: List<Schedule>,
        val viewState: PauseAdState?,
    )

    class SelectResult(
        val position: Long,
        val isSkippable: Boolean,
    )

    class AdBreakStartComparator : Comparator<StreamAdBreaksInfo> {
        override fun compare(b1: StreamAdBreaksInfo, b2: StreamAdBreaksInfo): Int =
            compareValues(b1.adBreakStart, b2.adBreakStart)
    }
}
