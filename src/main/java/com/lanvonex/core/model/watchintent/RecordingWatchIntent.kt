/*
 * Turns a recording into a playable stream through two chained requests. execute asks the ZAPI
 * watchRecording endpoint for stream info, using the stream type, DRM, HDCP, quality and audio
 * settings held since construction. It then resolves a Gt12 state for the channel from that
 * response, and hands both to the recording source factory. The start offset given to the factory
 * comes from getFixedStartPositionIfCastConnect, which can fall back to calculateStartPosition and
 * the program progress. copyWithPin rebuilds the same intent with only the youth protection pin
 * changed.
 */
package com.lanvonex.core.model.watchintent

import app.access.AccessState
import app.recording.settings.ChannelData
import com.lanvonex.core.model.RecordingInfo
import com.lanvonex.core.model.StreamType
import com.lanvonex.core.player.BasePlayable
import com.lanvonex.core.service.retrofit.ZapiApi
import com.lanvonex.core.tracking.Tracking
import com.lanvonex.core.views.detail.GetGt12StateUseCase
import io.reactivex.Single
import app.player.playback.RecordingSource
import app.progress.data.ProgramProgress
import app.core.TimeUtils

/**
 * A null castStreamType is sent to the endpoint as null and becomes StreamType.UNKNOWN in the
 * playable. startPositionAfterPadding defaults to -1, the marker for no given position.
 */
class RecordingWatchIntent(
    private val zapiInterface: ZapiApi,
    private val channelData: ChannelData,
    val recordingInfo: RecordingInfo,
    val streamType: StreamType,
    private val castStreamType: StreamType?,
    private val wifiOrBetterString: String,
    private val youthProtectionPin: String? = null,
    private val getGt12StateUseCase: GetGt12StateUseCase,
    val startPositionAfterPadding: Long = -1L,
    val playWhenReady: Boolean,
    isCasting: Boolean,
    trackingObject: Tracking.TrackingObject?,
    private val recordingPlayableFactory: RecordingSource.Factory,
    private val maxDrmLevel: String,
    private val maxHdcpType: String,
    private val castMaxDrmLevel: String,
    private val castMaxHdcpType: String,
    private val streamParams: AccessState.Granted,
    private val useHttps: String,
    isCastConnect: Boolean = false,
    private val programProgress: ProgramProgress?,
    private val isGt12bv: Boolean
) : WatchIntent(isCasting, Tracking.PlaybackEvents.PVR, trackingObject, isCastConnect) {

    /**
     * Comes from the recording info, while the Gt12 lookup in execute uses channelData.cid
     * instead.
     */
    override val channelId: String
        get() = recordingInfo.cid

    // Offset of the current program progress into the recording, or 0 if it lies outside the recording.
    private fun calculateStartPosition(): Long {
        // A null programProgress skips the block, and the elvis operator then yields 0.
        return programProgress?.run {
            if ((TimeUtils.isAfter(progressPosition, recordingInfo.endInMillis) ||
                        TimeUtils.isBefore(progressPosition, recordingInfo.startInMillis))
            ) {
                0
            } else {
                // For a recording from 10:00 to 11:00 with progress at 10:20, this gives the 20
                // minutes between the recording start and the progress.
                TimeUtils.millisBetween(recordingInfo.startInMillis, progressPosition)
            }
        } ?: 0
    }

    /**
     * Nothing is requested until the Single is subscribed. An error from the endpoint or from the
     * Gt12 use case ends the chain without creating a playable.
     */
    override fun execute(): Single<BasePlayable> = zapiInterface.watchRecording(
        recording_id = recordingInfo.id,
        stream_type = streamType.serialized,
        youth_protection_pin = youthProtectionPin,
        wifi_or_better = wifiOrBetterString,
        cast_stream_type = castStreamType?.serialized,
        max_drm_lvl = maxDrmLevel,
        max_hdcp_type = maxHdcpType,
        cast_max_drm_lvl = castMaxDrmLevel,
        cast_max_hdcp_type = castMaxHdcpType,
        quality = streamParams.label,
        https_watch_urls = useHttps,
        enable_eac3 = streamParams.active,
        enable_ac3 = streamParams.free,
        with_schedule = isGt12bv
    ).flatMap { response ->
        val startPositionToUse = getFixedStartPositionIfCastConnect(
            isCastConnect = isCastConnect,
            startPosition = startPositionAfterPadding,
            preRollPadding = response.streamInfo.paddingInfo.pre.millis
        )
        // Runs only after the recording response arrives, because it needs that response's forward
        // seeking flag and ad list.
        return@flatMap getGt12StateUseCase.execute(
            cid = channelData.cid,
            isForwardSeekingAllowed = response.streamInfo.isForwardSeekingAllowed,
            adInfoList = response.streamInfo.adInfoList
        ).map {
            // The fallback to UNKNOWN for castStreamType happens here. isGt12bv drives both
            // adsEnabled here and with_schedule in the request above.
            recordingPlayableFactory.create(
                streamInfo = response.streamInfo,
                type = streamType,
                gt12State = it,
                castStreamType = castStreamType ?: StreamType.UNKNOWN,
                playbackPosition = response.pinRequiredAtTimestampInSeconds * 1000,
                isLive = isCasting,
                trackingObject = trackingObject,
                startTime = response.usageLeft,
                offset = startPositionToUse,
                autoPlay = playWhenReady,
                restricted = response.isRegisterTimeshiftAllowed,
                offlineEnabled = response.isDrmLimitApplied,
                recordingInfo = recordingInfo,
                watchTrackingInfo = streamParams.trial,
                streamKey = response.csid,
                adsEnabled = isGt12bv)
        }
    }

    // A start position of -1 means none was given, so the program progress decides.
    override fun getFixedStartPositionIfCastConnect(isCastConnect: Boolean, startPosition: Long, preRollPadding: Long): Long {
        return if (isCastConnect) {
            // For Cast Connect, the pre-roll padding reported by the response is removed. For
            // example, a position of 300000 with 120000 of padding gives 180000.
            startPosition - preRollPadding
        } else {
            // Any value other than -1, including 0, is used exactly as given.
            startPosition.takeIf { it != -1L } ?: calculateStartPosition()
        }
    }

    /**
     * Every other constructor value, including isCasting and the tracking object passed to the
     * base class, carries over unchanged.
     */
    override fun copyWithPin(pin: String) = RecordingWatchIntent(
        zapiInterface = zapiInterface,
        channelData = channelData,
        recordingInfo = recordingInfo,
        streamType = streamType,
        castStreamType = castStreamType,
        wifiOrBetterString = wifiOrBetterString,
        youthProtectionPin = pin,
        getGt12StateUseCase = getGt12StateUseCase,
        startPositionAfterPadding = startPositionAfterPadding,
        playWhenReady = playWhenReady,
        isCasting = isCasting,
        trackingObject = trackingObject,
        recordingPlayableFactory = recordingPlayableFactory,
        maxDrmLevel = maxDrmLevel,
        maxHdcpType = maxHdcpType,
        castMaxDrmLevel = castMaxDrmLevel,
        castMaxHdcpType = castMaxHdcpType,
        streamParams = streamParams,
        useHttps = useHttps,
        isCastConnect = isCastConnect,
        programProgress = programProgress,
        isGt12bv = isGt12bv
    )

    /**
     * Marks recording playback as not zappable.
     */
    override val isContentZappable: Boolean = false
}
