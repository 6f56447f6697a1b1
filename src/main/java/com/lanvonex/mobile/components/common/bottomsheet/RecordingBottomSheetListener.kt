package com.lanvonex.mobile.components.common.bottomsheet

import com.lanvonex.core.component.recording.RecordingViewState
import com.lanvonex.core.model.AvodVideo
import com.lanvonex.core.model.EpisodeBottomSheetData
import com.lanvonex.core.model.ProgramBottomSheetData

interface RecordingBottomSheetListener {
    fun onRecordingRequested(_broadcastId: Long, cid: String)

    fun onProgramActionSelected(
        bottomSheetActionItem: RecordingViewState.BottomSheetActionItem,
        programBottomSheetData: ProgramBottomSheetData
    ) {}

    fun onEpisodeActionSelected(
        bottomSheetActionItem: RecordingViewState.BottomSheetActionItem,
        episodeBottomSheetData: EpisodeBottomSheetData
    ) {}

    fun onAvodSelected(avodVideo: AvodVideo) {}
}
