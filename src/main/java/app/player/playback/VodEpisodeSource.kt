/*
 * Plays a VOD episode as a BasePlayable built from VodEpisodePlayableData and an optional LanmeBex
 * status. Setting streamUrl stores the value and reports it to the LanmeBexRepository in the
 * background. The repository must therefore be injected; the Factory holds it and hands it to each
 * instance it creates. Program info is assembled locally from the playable data, and watch intents
 * carry the data, status and position. copyWithPlayback keeps the repository and status but not
 * the current streamUrl.
 */
package app.player.playback

import com.lanvonex.core.epg.EpgRepository
import com.lanvonex.core.model.ProgramBaseInfo
import com.lanvonex.core.model.StreamInfo
import com.lanvonex.core.model.StreamType
import com.lanvonex.core.model.TeasableType
import com.lanvonex.core.model.VodEpisodeInfo
import com.lanvonex.core.model.LanmeBex
import com.lanvonex.core.model.LanmeBexUpdateData
import com.lanvonex.core.model.watchintent.VodEpisodeWatchIntentParams
import com.lanvonex.core.model.watchintent.WatchIntentParams
import com.lanvonex.core.player.BasePlayable
import com.lanvonex.core.player.types.VodEpisodePlayableData
import com.lanvonex.core.tracking.Tracking
import app.core.subscribeWithLogging
import org.joda.time.Duration
import io.reactivex.Single
import app.rx2.RxSchedulers
import lanmebex.LanmeBexRepository

/**
 * A [BasePlayable] implementation for VOD.
 */
class VodEpisodeSource(
    streamInfo: StreamInfo,
    streamType: StreamType,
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
    val vodEpisodePlayableData: VodEpisodePlayableData,
    val status: LanmeBex?,
    private val lanmeBexRepository: LanmeBexRepository,
    private val streamKey: String?
) : BasePlayable(streamInfo, streamType, castStreamType, autoPlay, playbackPosition, isLive, trackingObject, startTime, offset, assetId, restricted, offlineEnabled) {

    /**
     * Timeshift is enabled here, whereas the other sources in this package start with it disabled.
     */
    override var isTimeshiftEnabled = true
    override val isDrmProtected = false
    private val type = "VOD_MOVIE"

    /**
     * The initializer writes the backing field directly, so construction sends no update; only
     * later assignments do.
     */
    override var streamUrl: String? = null
        set(streamUrl) {
            field = streamUrl
        // Each assignment, null included, sends an update with the VOD_EPISODE type, the episode
        // id and the new value. It runs on the work scheduler and is observed on the main thread.
        // The subscription is not kept anywhere.
        lanmeBexRepository.updateLanmeBex(LanmeBexUpdateData(TeasableType.VOD_EPISODE, vodEpisodePlayableData.id, streamUrl))
            .subscribeOn(RxSchedulers.workScheduler)
            .observeOn(RxSchedulers.mainThread())
            .subscribeWithLogging()
    }

    override fun getProgramId() = type
    override fun getStreamTitle() = streamKey
    /**
     * Builds a new VodEpisodeInfo on each call from title, subtitle, image token and duration; the
     * EPG repository is unused.
     */
    override fun loadProgramInfo(epgRepository: EpgRepository): Single<ProgramBaseInfo> = Single.just(VodEpisodeInfo(vodEpisodePlayableData.title, vodEpisodePlayableData.subtitle, vodEpisodePlayableData.imageToken, vodEpisodePlayableData.durationInMillis))

    /**
     * The copy starts with a null streamUrl, because the current value is not passed on and the
     * initializer bypasses the setter.
     */
    override fun copyWithPlayback(isLive: Boolean, autoPlay: Boolean, offset: Long): BasePlayable = VodEpisodeSource(
        streamInfo, streamType, castStreamType, autoPlay, playbackPosition, isLive, Tracking.Screen.RECOVERING_FROM_DISCONNECT, startTime, offset, assetId, restricted, offlineEnabled, vodEpisodePlayableData, status, lanmeBexRepository, getStreamTitle()
    )

    /**
     * Unlike the other sources, no autoplay flag is passed. A null position falls back to offset.
     */
    override fun createWatchIntentParams(position: Long?): WatchIntentParams = VodEpisodeWatchIntentParams(vodEpisodePlayableData, status, trackingObject, position ?: offset)

    class Factory(private val lanmeBexRepository: LanmeBexRepository) {
        // No parameter has a default, so every caller must supply each value explicitly, including
        // offset and autoplay.
        fun create(
            streamInfo: StreamInfo,
            streamType: StreamType,
            castStreamType: StreamType,
            playbackPosition: Long?,
            isLive: Boolean,
            trackingObject: Tracking.TrackingObject?,
            startTime: Duration?,
            offset: Long,
            autoPlay: Boolean,
            assetId: String?,
            restricted: Boolean,
            offlineEnabled: Boolean,
            vodEpisodePlayableData: VodEpisodePlayableData,
            status: LanmeBex?,
            streamKey: String?
        ): BasePlayable = VodEpisodeSource(streamInfo, streamType, castStreamType, autoPlay, playbackPosition, isLive, trackingObject, startTime, offset, assetId, restricted, offlineEnabled, vodEpisodePlayableData, status, lanmeBexRepository, streamKey)
    }
}
