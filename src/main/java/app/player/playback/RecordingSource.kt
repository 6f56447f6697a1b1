/*
 * Wraps a RecordingInfo as a BasePlayable so the player can start, restart and describe recorded
 * content. The Factory maps named arguments with defaults onto the constructor. The constructor
 * turns a null stream or cast type into StreamType.UNKNOWN before passing everything to
 * BasePlayable. Both copy methods rebuild the source with a recovering-from-disconnect tracking
 * screen and watch tracking turned off; viewState is either replaced or carried over. Program
 * info, stream id and watch intent all come from the same recordingInfo, so no repository lookup
 * is made.
 */
package app.player.playback

import com.lanvonex.core.epg.EpgRepository
import com.lanvonex.core.model.ProgramBaseInfo
import com.lanvonex.core.model.RecordingInfo
import com.lanvonex.core.model.StreamInfo
import com.lanvonex.core.model.StreamType
import com.lanvonex.core.model.watchintent.RecordingWatchIntentParams
import com.lanvonex.core.model.watchintent.WatchIntentParams
import com.lanvonex.core.player.BasePlayable
import com.lanvonex.core.tracking.Tracking
import com.lanvonex.core.views.PauseAdState
import org.joda.time.Duration
import io.reactivex.Single

/**
 * Source for playback of a [RecordingInfo].
 */
class RecordingSource(
    streamInfo: StreamInfo,
    type: StreamType?,
    gt12State: PauseAdState,
    castStreamType: StreamType?,
    restricted: Boolean,
    autoPlay: Boolean,
    playbackPosition: Long?,
    isLive: Boolean,
    trackingObject: Tracking.TrackingObject?,
    startTime: Duration?,
    offset: Long,
    assetId: String?,
    offlineEnabled: Boolean,
    val recordingInfo: RecordingInfo,
    watchTrackingInfo: Boolean,
    adsEnabled: Boolean,
    private val streamKey: String?
) : BasePlayable(streamInfo, type ?: StreamType.UNKNOWN, castStreamType ?: StreamType.UNKNOWN, autoPlay, playbackPosition, isLive, trackingObject, startTime, offset, assetId, restricted, offlineEnabled, watchTrackingInfo, adsEnabled = adsEnabled) {

    /**
     * Mutable pause-ad state that copyWithPlayback reads when it rebuilds the source, so a change
     * made after construction carries over to the copy.
     */
    var viewState: PauseAdState = gt12State
    override var isTimeshiftEnabled = false

    override val isDrmProtected = false

    private val type = RECORDING
    /**
     * The recording's cid, which streamUrl returns, so the player addresses this stream by id
     * rather than by a URL.
     */
    private val recordingId: String = recordingInfo.cid

    /**
     * Replaces only the pause-ad state and keeps position, offset and stream key. streamType
     * already had its null fallback applied at construction.
     */
    fun copyWithViewState(gt12State: PauseAdState): BasePlayable = RecordingSource(
        streamInfo, streamType, gt12State, castStreamType, restricted, isAutoPlay, playbackPosition, isLive, Tracking.Screen.RECOVERING_FROM_DISCONNECT, startTime, offset, assetId, offlineEnabled, recordingInfo, false, adsEnabled, getStreamTitle()
    )

    override fun copyWithPlayback(isLive: Boolean, autoPlay: Boolean, offset: Long): BasePlayable = RecordingSource(
        streamInfo, streamType, viewState, castStreamType, restricted, autoPlay, playbackPosition, isLive, Tracking.Screen.RECOVERING_FROM_DISCONNECT, startTime, offset, assetId, offlineEnabled, recordingInfo, false, adsEnabled, getStreamTitle()
    )

    /**
     * A null position falls back to offset, so a source built by the Factory with its defaults
     * yields -1.
     */
    override fun createWatchIntentParams(position: Long?): WatchIntentParams = RecordingWatchIntentParams(recordingInfo, trackingObject, position ?: offset, isAutoPlay)
    /**
     * The setter discards its argument, so an assignment leaves the returned id unchanged.
     */
    override var streamUrl: String?
        get() = recordingId
        set(streamUrl) {}
    override fun getProgramId() = type
    override fun getStreamTitle() = streamKey
    /**
     * Returns the held recording directly and never calls the EPG repository.
     */
    override fun loadProgramInfo(epgRepository: EpgRepository): Single<ProgramBaseInfo> = Single.just(recordingInfo)

    class Factory {
        fun create(
            streamInfo: StreamInfo,
            type: StreamType?,
            gt12State: PauseAdState,
            castStreamType: StreamType?,
            playbackPosition: Long? = null,
            isLive: Boolean = false,
            trackingObject: Tracking.TrackingObject? = null,
            startTime: Duration? = null,
            offset: Long = -1,
            autoPlay: Boolean = true,
            assetId: String? = null,
            restricted: Boolean,
            offlineEnabled: Boolean,
            recordingInfo: RecordingInfo,
            watchTrackingInfo: Boolean = false,
            adsEnabled: Boolean,
            streamKey: String? = null
        ): BasePlayable = RecordingSource(streamInfo, type, gt12State, castStreamType, restricted, autoPlay, playbackPosition, isLive, trackingObject, startTime, offset, assetId, offlineEnabled, recordingInfo, watchTrackingInfo, adsEnabled, streamKey)
    }

    companion object {
        private const val RECORDING = "RECORDING"
    }
}
