package com.lanvonex.core.views

import app.core.PlayerSettings
import com.lanvonex.core.model.ProgramBaseInfo
import com.lanvonex.core.model.ProgramInfo
import com.lanvonex.core.tracking.Tracking.TrackingObject

/**
 * What the player's overlay and settings ask of the player view: the program to show, the stream,
 * timeshift or program to start and the playback option chosen.
 */
interface RecordingDataSource {
    fun onPlayerFinished()

    fun onShowStopped()

    fun onSettingsChanged(settings: PlayerSettings)

    fun onPlaybackOptionSelected(option: Int)

    fun onTimeshiftStart(
        cid: String,
        analyticsPlayerScreen: TrackingObject,
        offset: Long,
        categoryPosition: Int,
        clearPlaySettings: Boolean
    )

    fun hideOverlay()

    fun showProgramInfo(programBaseInfo: ProgramBaseInfo)

    fun onOverlayCid(cid: String?)

    fun onOverlayStopped()

    fun onOverlayWatch(cid: String, analyticsPlayerScreen: TrackingObject)

    fun onOverlayProgramWatch(
        programBaseInfo: ProgramInfo,
        analyticsPlayerScreen: TrackingObject,
        sourceId: Long,
        isChannelProgramChanged: Boolean
    )
}
