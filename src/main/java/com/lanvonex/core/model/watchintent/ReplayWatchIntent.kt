/*
 * Builds a replay playable for one program on one channel. execute sends the replay watch request
 * using this intent's DRM, HDCP, HTTPS, cast and AccessState.Granted stream settings. It then asks
 * GetGt12StateUseCase for pause-ad state from the returned stream, and hands both to
 * ReplaySource.Factory. The playback position, start time and offset passed to the factory come
 * from the response, the constructor values and any saved ProgramProgress. copyWithPin returns an
 * equal intent that differs only in the youth protection pin.
 */
package com.lanvonex.core.model.watchintent

import app.access.AccessState
import app.recording.settings.ChannelData
import com.lanvonex.core.model.ProgramInfo
import com.lanvonex.core.model.StreamType
import com.lanvonex.core.model.zapi.v3.watch.WatchReplayResponse
import com.lanvonex.core.player.BasePlayable
import com.lanvonex.core.service.retrofit.ZapiApi
import com.lanvonex.core.tracking.Tracking
import com.lanvonex.core.views.detail.GetGt12StateUseCase
import org.joda.time.Duration
import app.player.playback.ReplaySource
import app.progress.data.ProgramProgress
import io.reactivex.Single
import session2.SessionManager
import app.core.TimeUtils
import zapi.watch.WatchReplayApi

/**
 * startPositionAfterPadding defaults to -1, which getFixedStartPositionIfCastConnect reads as no
 * explicit start position outside cast connect. youthProtectionPin stays null unless copyWithPin
 * supplies one.
 */
class ReplayWatchIntent(
    private val zapiV3Interface: WatchReplayApi,
    private val zapiInterface: ZapiApi,
    private val zSessionManager: SessionManager,
    private val getGt12StateUseCase: GetGt12StateUseCase,
    val programInfo: ProgramInfo,
    val channelData: ChannelData,
    val streamType: StreamType,
    private val castStreamType: StreamType?,
    private val youthProtectionPin: String? = null,
    val playWhenReady: Boolean = false,
    private val startPositionAfterPadding: Long = -1,
    isCasting: Boolean,
    trackingObject: Tracking.TrackingObject?,
    private val replayPlayableFactory: ReplaySource.Factory,
    private val maxDrmLevel: String,
    private val maxHdcpType: String,
    private val castMaxDrmLevel: String,
    private val castMaxHdcpType: String,
    private val streamParams: AccessState.Granted,
    private val useHttps: String,
    isCastConnect: Boolean = false,
    private val programProgress: ProgramProgress?,
    private val isGt12bv: Boolean,
    private val allowReplayAd: Boolean,
) : WatchIntent(isCasting, Tracking.PlaybackEvents.REPLAY, trackingObject, isCastConnect) {

    /**
     * Uses the same cid that execute sends in the replay request, so the reported channel matches
     * the fetched stream.
     */
    override val channelId: String get() = channelData.cid

    /**
     * Nothing is requested until the Single is subscribed. If the replay fetch or the pause-ad
     * lookup fails, the Single errors and no playable is built. A null cast stream type is sent to
     * the API as null but reaches the factory as StreamType.UNKNOWN.
     */
    override fun execute(): Single<BasePlayable> {
        return zapiV3Interface
            .fetchWatchReplay(
                channelId = channelData.cid,
                programId = programInfo.programId,
                streamType = streamType.serialized,
                drmLevel = maxDrmLevel,
                hdcpLevel = maxHdcpType,
                httpsSupport = useHttps,
                youthProtectionPin = youthProtectionPin,
                castStreamType = castStreamType?.serialized,
                castDrmType = castMaxDrmLevel,
                castHdcpType = castMaxHdcpType,
                bitrateQuality = streamParams.label,
                enableAac = streamParams.free,
                enableEac3 = streamParams.active,
                useServerEpgTime = isGt12bv,
            )
            .flatMap { watchInfo ->
                getGt12StateUseCase.getPauseAdState(
                    cid = channelData.cid,
                    forwardSeekAllowed = watchInfo.stream.isForwardSeekingAllowed,
                    adForwardSeekAllowed = channelData.isGt12BV,
                    ads = watchInfo.stream.adInfoList,
                ).map { pauseAd ->
                    replayPlayableFactory.create(
                        streamInfo = watchInfo.stream,
                        streamType = streamType,
                        gt12State = pauseAd,
                        castStreamType = castStreamType ?: StreamType.UNKNOWN,
                        playbackPosition = calculatePinRequiredInMillis(
                            zapiResponse = watchInfo
                        ),
                        isLive = isCasting,
                        trackingObject = trackingObject,
                        startTime = calculateUsageLeftDuration(
                            zapiResponse = watchInfo
                        ),
                        offset = getFixedStartPositionIfCastConnect(
                            isCastConnect = isCastConnect,
                            startPositionAfterPadding = startPositionAfterPadding,
                            prePadding = watchInfo.stream.paddingInfo.pre.millis
                        ),
                        autoPlay = playWhenReady,
                        restricted = false,
                        offlineEnabled = watchInfo.drmLimitApplied == true,
                        programInfo = programInfo,
                        watchTrackingInfo = streamParams.trial,
                        streamKey = watchInfo.csid,
                        adsEnabled = isGt12bv,
                        restartable = allowReplayAd,
                    )
                }
            }
    }

    override fun copyWithPin(pin: String): WatchIntent {
        // Every constructor value is passed through unchanged except youthProtectionPin. A
        // parameter added to the constructor must also be added here, or copies silently fall back
        // to its default.
        return ReplayWatchIntent(
            zapiV3Interface = zapiV3Interface,
            zapiInterface = zapiInterface,
            zSessionManager = zSessionManager,
            getGt12StateUseCase = getGt12StateUseCase,
            programInfo = programInfo,
            channelData = channelData,
            streamType = streamType,
            castStreamType = castStreamType,
            youthProtectionPin = pin,
            playWhenReady = playWhenReady,
            startPositionAfterPadding = startPositionAfterPadding,
            isCasting = isCasting,
            trackingObject = trackingObject,
            replayPlayableFactory = replayPlayableFactory,
            maxDrmLevel = maxDrmLevel,
            maxHdcpType = maxHdcpType,
            castMaxDrmLevel = castMaxDrmLevel,
            castMaxHdcpType = castMaxHdcpType,
            streamParams = streamParams,
            useHttps = useHttps,
            isCastConnect = isCastConnect,
            programProgress = programProgress,
            isGt12bv = isGt12bv,
            allowReplayAd = allowReplayAd,
        )
    }

    override fun getFixedStartPositionIfCastConnect(
        isCastConnect: Boolean,
        startPositionAfterPadding: Long,
        prePadding: Long,
    ): Long {
        return if (isCastConnect) {
            // Cast connect converts the requested position into one measured without pre-padding.
            // For example, 65000 with a pre-padding of 5000 gives an offset of 60000.
            startPositionAfterPadding - prePadding
        } else {
            // -1 means no explicit start position was given
            if (startPositionAfterPadding == -1L) {
                // With no explicit position, playback resumes from saved progress, or from 0 when
                // there is none.
                calculateStartPosition()
            } else {
                startPositionAfterPadding
            }
        }
    }

    private fun calculateStartPosition(): Long {
        return programProgress?.let {
            // Progress recorded past the program's end restarts at 0. Otherwise the offset is the
            // gap TimeUtils.millisBetween reports between program start and the progress position.
            if (TimeUtils.isAfter(it.progressPosition, programInfo.endInMillis)) {
                0
            } else {
                TimeUtils.millisBetween(programInfo.startInMillis, it.progressPosition)
            }
        } ?: 0
    }

    private fun calculatePinRequiredInMillis(zapiResponse: WatchReplayResponse): Long {
        // Converts the response's seconds value to milliseconds, so 30 becomes 30000. When the
        // response has no value, -1000 is returned.
        return zapiResponse.youthProtectionPinRequiredAt?.let { (it.toInt() * 1000).toLong() } ?: -1000
    }

    private fun calculateUsageLeftDuration(zapiResponse: WatchReplayResponse): Duration? {
        // Returns null when the response carries no expiration. Otherwise seconds become a
        // millisecond Duration, so 7200 gives 7200000 ms.
        return zapiResponse.restrictedUsageExpiration?.let {
            Duration.millis(it.toLong() * 1000)
        }
    }

    /**
     * Replay intents report themselves as zappable regardless of program or channel.
     */
    override val isContentZappable: Boolean get() {
        return true
    }
}
