/*
 * Callbacks a host receives when the recording bottom sheet completes a choice. Only
 * onRecordingRequested must be implemented, and the other three do nothing by default.
 */
package com.lanvonex.mobile.components.common.bottomsheet

import recording2.RecordingMenuState
import com.lanvonex.core.model.AvodVideo
import com.lanvonex.core.model.EpisodeBottomSheetData
import com.lanvonex.core.model.ProgramBottomSheetData

interface RecordingBottomSheetListener {
    fun onRecordingRequested(_broadcastId: Long, cid: String)

    fun onProgramActionSelected(
        bottomSheetActionItem: RecordingMenuState.RecordingAction,
        programBottomSheetData: ProgramBottomSheetData
    ) {}

    fun onEpisodeActionSelected(
        bottomSheetActionItem: RecordingMenuState.RecordingAction,
        episodeBottomSheetData: EpisodeBottomSheetData
    ) {}

    fun onAvodSelected(avodVideo: AvodVideo) {}
}
