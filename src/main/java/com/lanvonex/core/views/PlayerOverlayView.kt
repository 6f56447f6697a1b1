/*
 * Operations on the overlay shown above the player: it can show program details, change or hide
 * its visibility, and start live, program or timeshift playback from the overlay, each with a
 * tracking object.
 */
package com.lanvonex.core.views

import com.lanvonex.core.model.ProgramBaseInfo
import com.lanvonex.core.model.ProgramInfo
import com.lanvonex.core.tracking.Tracking

interface PlayerOverlayView {

    fun showProgramInfo(programBaseInfo: ProgramBaseInfo)

    fun setOverlayVisibility(visibility: Int)

    fun hideOverlay()


    fun onOverlayStopped()

    fun onOverlayWatch(cid: String, screen: Tracking.TrackingObject)

    fun onOverlayProgramWatch(programInfo: ProgramInfo, screen: Tracking.TrackingObject, startPosition: Long, playWhenReady: Boolean)

    fun onTimeshiftStart(cid: String, screen: Tracking.TrackingObject, globalPosSeconds: Long, timeshiftRegisteredSeconds: Int, playWhenReady: Boolean)

    /**
     * Receives only a channel id, with no tracking object or position.
     */
    fun onOverlayCid(cid: String)

}
