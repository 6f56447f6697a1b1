/*
 * Wraps a ProgramInfo for replay as a BasePlayable. Unlike the recording source, it takes non-null
 * stream and cast types, reports DRM protection and carries a restartable flag through every copy.
 * Both copy methods rebuild the instance with a recovering-from-disconnect tracking screen and
 * watch tracking off. copyWithViewState replaces the pause-ad state, while copyWithPlayback keeps
 * the current one. Program info and stream id come straight from programInfo.
 */
package app.player.playback

import com.lanvonex.core.epg.EpgRepository
import com.lanvonex.core.model.ProgramBaseInfo
import com.lanvonex.core.model.ProgramInfo
import com.lanvonex.core.model.StreamInfo
import com.lanvonex.core.model.StreamType
import com.lanvonex.core.model.watchintent.ReplayWatchIntentParams
import com.lanvonex.core.model.watchintent.WatchIntentParams
import com.lanvonex.core.player.BasePlayable
import com.lanvonex.core.tracking.Tracking
import com.lanvonex.core.views.PauseAdState
import org.joda.time.Duration
import io.reactivex.Single

/**
 * Source for replay playback of a [ProgramInfo].
 */
class ReplaySource(
    streamInfo: StreamInfo,
    streamType: StreamType,
    gt12State: PauseAdState,
    castStreamType: StreamType,
    autoPlay: Boolean,
    playbackPosition: Long?,
    isLive: Boolean,
    trackingObject: Tracking.TrackingObject?,
    startTime: Duration?,
    offset: Long,
    assetId: String?,
    restricted: Boolean,
    offlineEnabled: Boolean,
    val programInfo: ProgramInfo,
    watchTrackingInfo: Boolean,
    private val streamKey: String?,
    adsEnabled: Boolean,
    private val restartable: Boolean
) : BasePlayable(streamInfo, streamType, castStreamType, autoPlay, playbackPosition, isLive, trackingObject, startTime, offset, assetId, restricted, offlineEnabled, watchTrackingInfo, adsEnabled = adsEnabled) {

    /**
     * copyWithPlayback reads this value, so an update made during playback carries over to the
     * rebuilt source.
     */
    var viewState: PauseAdState = gt12State
    override var isTimeshiftEnabled = false

    override val isDrmProtected = true
    /**
     * Exposes the constructor flag unchanged; both copy methods pass it on to the new instance.
     */
    fun isRestartable(): Boolean {
        return restartable
    }
    private val type = "REPLAY"

    /**
     * The program's cid, which streamUrl returns, so the player addresses the replay by id.
     */
    private val programId: String = programInfo.cid

    /**
     * Here streamKey comes before adsEnabled in the argument order, the reverse of the recording
     * source. Positional edits must therefore follow this constructor's own order.
     */
    fun copyWithViewState(gt12State: PauseAdState): BasePlayable = ReplaySource(
        streamInfo, streamType, gt12State, castStreamType, isAutoPlay, playbackPosition, isLive, Tracking.Screen.RECOVERING_FROM_DISCONNECT, startTime, offset, assetId, restricted, offlineEnabled, programInfo, false, getStreamTitle(), adsEnabled, restartable
    )

    override fun copyWithPlayback(isLive: Boolean, autoPlay: Boolean, offset: Long): BasePlayable = ReplaySource(
        streamInfo, streamType, viewState, castStreamType, autoPlay, playbackPosition, isLive, Tracking.Screen.RECOVERING_FROM_DISCONNECT, startTime, offset, assetId, restricted, offlineEnabled, programInfo, false, getStreamTitle(), adsEnabled, restartable
    )

    /**
     * allowReplayAd is always true here. A null position falls back to offset, which the Factory
     * defaults to -1.
     */
    override fun createWatchIntentParams(position: Long?): WatchIntentParams = ReplayWatchIntentParams(programInfo, trackingObject, position ?: offset, isAutoPlay, allowReplayAd = true)
    /**
     * The setter discards its argument, so the returned id never changes.
     */
    override var streamUrl: String?
        get() = programId
        set(streamUrl) {}
    override fun getProgramId() = type
    override fun getStreamTitle() = streamKey
    /**
     * Returns the held program directly without a repository lookup.
     */
    override fun loadProgramInfo(epgRepository: EpgRepository): Single<ProgramBaseInfo> = Single.just(programInfo)

    class Factory {
        // Defaults cover position, live flag, tracking, start time, offset, autoplay, asset id,
        // watch tracking and stream key. restricted, offlineEnabled, adsEnabled and restartable
        // must be supplied by the caller.
        fun create(
            streamInfo: StreamInfo,
            streamType: StreamType,
            gt12State: PauseAdState,
            castStreamType: StreamType,
            playbackPosition: Long? = null,
            isLive: Boolean = false,
            trackingObject: Tracking.TrackingObject? = null,
            startTime: Duration? = null,
            offset: Long = -1,
            autoPlay: Boolean = true,
            assetId: String? = null,
            restricted: Boolean,
            offlineEnabled: Boolean,
            programInfo: ProgramInfo,
            watchTrackingInfo: Boolean = false,
            streamKey: String? = null,
            adsEnabled: Boolean,
            restartable: Boolean
        ): BasePlayable = ReplaySource(streamInfo, streamType, gt12State, castStreamType, autoPlay, playbackPosition, isLive, trackingObject, startTime, offset, assetId, restricted, offlineEnabled, programInfo, watchTrackingInfo, streamKey, adsEnabled, restartable)
    }
}
