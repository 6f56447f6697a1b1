/*
 * Operations the bottom sheet presenter calls on its view. They toggle the title, subtitle,
 * channel logo and loading indicator, and report a chosen recording, program action, episode
 * action or AVOD video. The fragment implementation forwards each report to its listener and then
 * dismisses itself.
 */
package com.lanvonex.mobile.components.common.bottomsheet

import recording2.RecordingMenuState
import com.lanvonex.core.model.AvodVideo
import com.lanvonex.core.model.EpisodeBottomSheetData
import com.lanvonex.core.model.ProgramBottomSheetData

interface RecordingBottomSheetView {
    fun showTitle(title: String)
    fun hideTitle()
    fun showEpisodeTitle(episodeTitle: String)
    fun hideSubtitle()
    fun showChannelLogo(channelLogoString: String)
    fun hideChannelLogo()
    fun showLoadingIndicator()
    fun hideLoadingIndicator()
    fun onRecordingRequested(programId: Long, cid: String)
    fun onProgramActionSelected(
        programBottomSheetData: ProgramBottomSheetData,
        bottomSheetActionItem: RecordingMenuState.RecordingAction
    )
    fun onEpisodeActionSelected(
        episodeBottomSheetData: EpisodeBottomSheetData,
        bottomSheetActionItem: RecordingMenuState.RecordingAction
    )
    fun onAvodSelected(avodVideo: AvodVideo)
}
