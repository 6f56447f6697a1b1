/*
 * Declares the callbacks that start playback for each kind of content: live channel, program
 * replay, recording, ad-supported video, trailer, VOD episode or movie, timeshift and LPVR
 * timeshift, plus one that reports the player stopped. Each start call carries the content, an
 * optional tracking object, a start position and a fromWatchIntent flag. The presenter's release()
 * uses these calls to re-issue the current watch intent with that flag set to true.
 */
package com.lanvonex.core.views

import com.lanvonex.core.model.AvodVideo
import com.lanvonex.core.model.ProgramInfo
import com.lanvonex.core.model.RecordingInfo
import com.lanvonex.core.model.Term
import com.lanvonex.core.model.VodMovie
import com.lanvonex.core.model.LanmeBex
import com.lanvonex.core.model.VodTrailerInfo
import com.lanvonex.core.model.watchintent.LpvrTimeshiftWatchIntentParam
import com.lanvonex.core.player.types.VodEpisodePlayableData
import com.lanvonex.core.tracking.Tracking

interface PlayerActions {
    /**
     * Both flags default to false, so callers such as startRecallWatch can pass only the channel
     * id and tracking object.
     */
    fun onLiveWatchIntent(cid: String, trackingObject: Tracking.TrackingObject?, skipConfirmation: Boolean = false, fromWatchIntent: Boolean = false)
    /**
     * startProgramWatch relies on the defaults here, so it never skips confirmation.
     */
    fun onProgramWatchIntent(programInfo: ProgramInfo, screen: Tracking.TrackingObject?, startPos: Long, playWhenReady: Boolean, skipConfirmation: Boolean = false, fromWatchIntent: Boolean = false)
    fun onRecordingWatchIntent(recordingInfo: RecordingInfo, screen: Tracking.TrackingObject?, startPos: Long, playWhenReady: Boolean, fromWatchIntent: Boolean)
    fun onAvodWatchIntent(avodVideo: AvodVideo, screen: Tracking.TrackingObject?, startPositionInMs: Long, playWhenReady: Boolean, fromWatchIntent: Boolean)
    fun onVodTrailerWatchIntent(vodTrailerInfo: VodTrailerInfo, tracking: Tracking.TrackingObject?, startPositionInMs: Long, fromWatchIntent: Boolean)
    fun onVodEpisodeWatchIntent(vodEpisodePlayableData: VodEpisodePlayableData, lanmeBex: LanmeBex?, tracking: Tracking.TrackingObject?, startPositionInMs: Long, fromWatchIntent: Boolean)
    /**
     * globalPosSeconds is measured in seconds, while the other start positions in this interface
     * are in milliseconds.
     */
    fun onTimeshiftWatchIntent(cid: String, screen: Tracking.TrackingObject?, globalPosSeconds: Long, timeshiftRegisteredSeconds: Int, playWhenReady: Boolean,  fromWatchIntent: Boolean = false)
    /**
     * The whole request travels as one parameter object, and release() hands over a copy of it.
     */
    fun onLpvrTimeshiftWatchIntent(param: LpvrTimeshiftWatchIntentParam)
    /**
     * stopPlayback cancels the edge timer before calling this, so no timeshift tick follows the
     * stop.
     */
    fun onPlayerStopped()
    fun onVodMovieWatchIntent(vodMovie: VodMovie, lanmeBex: LanmeBex?, svodTerm: Term?, screen: Tracking.TrackingObject?, detectedPosition: Long, fromWatchIntent: Boolean)

}
