/*
 * Declares what a series screen must handle: rendering a SeriesViewState, loading, season notices
 * and selection, and an episode with its recording actions. It also covers hand-offs to
 * recordings, recording and playback, most of which carry a tracking object. Refresh, status and
 * clearing round it out, on top of the PurchaseView contract.
 */
package com.lanvonex.core.component.hub.series

import com.lanvonex.core.tracking.Tracking
import purchaseflow.PurchaseView
import recording2.RecordingMenuState

interface SeriesView : PurchaseView {

    fun showSeriesViewState(seriesViewState: SeriesViewState)
    fun showSeriesDetails()
    fun showLoadingIndicator()
    fun showSeasonNotice(seasonNo: Int, message: String)
    fun selectSeason(seasonNo: Int)
    fun showSeasonEpisodes(episode: EpisodeViewState, actions: List<RecordingMenuState.RecordingAction>)
    fun openRecordings(cid: String, trackingObject: Tracking.TrackingObject)
    fun recordEpisode(id: Long, cid: String, trackingObject: Tracking.TrackingObject)
    fun startPlayback(programId: Long, cid: String, trackingObject: Tracking.TrackingObject)
    fun startRecording(channelCid: String, title: String)
    fun onRefresh()
    fun playRecording(recordingId: Long, trackingObject: Tracking.TrackingObject)
    fun showRecordingStatus()
    fun clear()
}
