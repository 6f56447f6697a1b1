/*
 * Holds the parcelable inputs for a timeshift request; playback starts by default and cast-connect
 * is off unless set.
 */
package com.lanvonex.core.model.watchintent

import com.lanvonex.core.tracking.Tracking
import kotlinx.parcelize.Parcelize

@Parcelize
data class TimeshiftWatchIntentParams(
    val cid: String,
    override val trackingObject: Tracking.TrackingObject?,
    val startPositionInMs: Long,
    val timeshiftRegisteredAtTimeInSecs: Int,
    val playWhenReady: Boolean = true,
    val isCastConnect: Boolean = false
) : WatchIntentParams(trackingObject)
