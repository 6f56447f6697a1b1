/*
 * Declares the callbacks a hub screen implements on top of the DetailTrackingListener,
 * DalnoVikCallback, HubClickListener, PurchaseView, VodTrackingListener and QuadeFenListener
 * interfaces. These cover showing pages, titles and messages, listing the recording actions for a
 * program, and opening recordings, videos, movies, episodes, URLs, channel hubs and ad screens.
 */
package com.lanvonex.core.component.hub

import vod2.VodTrackingListener
import com.lanvonex.core.component.hub.series.DalnoVikCallback
import com.lanvonex.core.lpvr.localrecording.data.OfflineLocalRecording
import com.lanvonex.core.model.AvodVideo
import com.lanvonex.core.model.Term
import com.lanvonex.core.model.VodMovie
import com.lanvonex.core.model.LanmeBex
import com.lanvonex.core.model.watchintent.RecordingWatchIntentParams
import com.lanvonex.core.player.types.VodEpisodePlayableData
import com.lanvonex.core.tracking.Tracking
import app.vod.QuadeFenListener
import app.details.DetailTrackingListener
import externalapp.ExternalAppDialogData
import purchaseflow.PurchaseView
import recording2.RecordingMenuState
import app.teaser3.AvodTeaser
import app.teaser3.EditorialPageTeaser
import app.teaser3.ProgramTeaser

interface HubView2 : DetailTrackingListener, DalnoVikCallback, HubClickListener, PurchaseView, VodTrackingListener, QuadeFenListener {

    fun onWrappedActionHandled()

    fun showMessage2(message: String)

    fun showTitle2(title: String)

    fun showHubPage(hubPage: EditorialPageTeaser)

    /**
     * Receives the recording actions offered for a single program teaser.
     */
    fun showItemActions(
        programTeaser: ProgramTeaser,
        actions: List<RecordingMenuState.RecordingAction>,
    )

    fun openRecording(recordingId: Long, trackingObject: Tracking.TrackingObject)

    fun openAvodVideo(avodVideo: AvodVideo, trackingObject: Tracking.TrackingObject)

    /**
     * lanmeBex and term may be null, but a tracking object is always required.
     */
    fun openVodMovie(vodMovie: VodMovie, lanmeBex: LanmeBex?, term: Term?, trackingObject: Tracking.TrackingObject)

    fun openUrl(channelTitle: String, cid: String?)

    fun openChannelHub(channelId: String, showRecordings: Boolean, trackingObject: Tracking.TrackingObject)

    fun openRecordingSeries(
        recordingId: Long,
        title: String,
        trackingObject: Tracking.TrackingObject,
    )

    /**
     * The only member with a default body, so implementers may leave offline recordings unhandled.
     */
    fun openOfflineRecording(offlineLocalRecording: OfflineLocalRecording, trackingReferenceLabel: Tracking.TrackingObject) {
        // Does nothing by default.
    }

    fun openRecordingWatchIntent(params: RecordingWatchIntentParams)

    fun openVodEpisode(
        episodeData: VodEpisodePlayableData,
        lanmeBex: LanmeBex?,
        trackingObject: Tracking.TrackingObject,
    )

    fun showAdScreen(externalAppDialogData: ExternalAppDialogData)

    fun showErrorDialog(avodTeaser: AvodTeaser)

    fun clear()
}
