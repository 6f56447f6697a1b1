/*
 * Clears the played flag on all ad breaks of a playable when no break start lies behind the
 * position. It writes copied schedules back and, for recording or replay sources, the given view
 * state.
 */
package com.lanvonex.core.views.detail

import app.player.playback.RecordingSource
import app.player.playback.ReplaySource
import com.lanvonex.core.model.Schedule
import com.lanvonex.core.player.BasePlayable
import com.lanvonex.core.views.PauseAdState

class ScheduleUpdater {

    fun updateSchedules(params: UpdateParams) {
        val playable = params.playable
        val scheduleList = playable.streamInfo.scheduleList
        if (!isNextBreakDue(params.position, scheduleList)) return

        // Playback is at or before the earliest ad break: reset the played flags
        val updated = scheduleList.map { schedule ->
            schedule.copy(adBreaks = schedule.adBreaks.map { info ->
                info.copy(isPlayed = false)
            })
        }

        val viewState = params.viewState
        if (viewState != null) {
            (playable as? RecordingSource)?.viewState = viewState
            (playable as? ReplaySource)?.viewState = viewState
        }
        playable.streamInfo.scheduleList = updated
    }

    private fun isNextBreakDue(position: Long, scheduleList: List<Schedule>): Boolean {
        // Breaks without a start sort last. If every break lacks a start the result is false,
        // while no breaks at all gives true.
        val nextBreak = scheduleList
            .flatMap { it.adBreaks }
            .minByOrNull { it.adBreakStart ?: Long.MAX_VALUE }
        // With breaks at 30000 and 60000, a position of 10000 or 30000 triggers a reset, but 45000
        // does not.
        return nextBreak == null || (nextBreak.adBreakStart?.let { it >= position } ?: false)
    }

    class UpdateParams(
        val position: Long,
        val playable: BasePlayable,
        val viewState: PauseAdState?,
    )
}
