/*
 * Requests a timeshift stream for one channel and turns the reply into a playable source. execute
 * sends the channel id, serialized stream types, optional youth-protection pin, DRM and HDCP
 * limits and the granted access fields to watchTimeshift, then maps the reply through the
 * timeshift factory. copyWithPin builds the same intent with only the pin replaced.
 */
package com.lanvonex.core.model.watchintent

import app.access.AccessState
import app.recording.settings.ChannelData
import com.lanvonex.core.model.StreamType
import com.lanvonex.core.service.retrofit.ZapiApi
import com.lanvonex.core.tracking.Tracking
import app.player.playback.TimeshiftSource

class TimeshiftWatchIntent(
    val channelData: ChannelData,
    val streamType: StreamType,
    private val youthProtectionPin: String? = null,
    private val wifiOrBetterString: String,
    private val zapiInterface: ZapiApi,
    private val castStreamType: StreamType?,
    private val timeshiftRegisteredAtTimeInSecs: Int,
    private val startPositionInMs: Long = -1L,
    val playWhenReady: Boolean,
    isCasting: Boolean,
    trackingObject: Tracking.TrackingObject?,
    private val timeshiftPlayableFactory: TimeshiftSource.Factory,
    private val maxDrmLevel: String,
    private val maxHdcpType: String,
    private val castMaxDrmLevel: String,
    private val castMaxHdcpType: String,
    private val streamParams: AccessState.Granted,
    private val useHttps: String,
    isCastConnect: Boolean = false
) : WatchIntent(
        isCasting,
        Tracking.PlaybackEvents.TIMESHIFT,
        trackingObject,
        isCastConnect
    ) {
    /**
     * The same cid is sent as the channel argument of watchTimeshift in execute.
     */
    override val channelId: String
        get() = channelData.cid

    override val isContentZappable: Boolean
        get() = true

    /**
     * Arguments follow constructor order, so a new constructor parameter must be added here too,
     * or the copy silently takes its default.
     */
    override fun copyWithPin(pin: String) = TimeshiftWatchIntent(
        channelData, streamType, pin, wifiOrBetterString, zapiInterface, castStreamType, timeshiftRegisteredAtTimeInSecs,
        startPositionInMs, playWhenReady, isCasting, trackingObject, timeshiftPlayableFactory,
        maxDrmLevel, maxHdcpType, castMaxDrmLevel, castMaxHdcpType, streamParams, useHttps, isCastConnect
    )

    /**
     * The reply's pin timestamp is in seconds and is scaled by 1000, for example 90 becomes 90000.
     * A null cast stream type reaches the factory as UNKNOWN. The offset is fixed at 25000 ms, and
     * the tracking info comes from the access state's trial field.
     */
    override fun execute() = zapiInterface.watchTimeshift(
        channelData.cid, streamType.serialized, youthProtectionPin, wifiOrBetterString, timeshiftRegisteredAtTimeInSecs,
        castStreamType?.serialized, maxDrmLevel, maxHdcpType, castMaxDrmLevel, castMaxHdcpType,
        streamParams.label, useHttps, streamParams.active, streamParams.free
    ).map {
        timeshiftPlayableFactory.create(
            it.streamInfo,
            streamType,
            castStreamType ?: StreamType.UNKNOWN,
            playWhenReady,
            it.pinRequiredAtTimestampInSeconds * 1000,
            isCasting,
            trackingObject,
            it.usageLeft,
            it.isRegisterTimeshiftAllowed,
            it.isDrmLimitApplied,
            startPositionInMs,
            channelData.channel,
            watchTrackingInfo = streamParams.trial,
            offsetMillis = 25000L,
            streamKey = it.csid
        )
    }
}
