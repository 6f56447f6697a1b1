/*
 * Describes a timeshift playback request for a live channel and turns it into a Playable through
 * the injected timeshift factory. execute computes a memory duration from the free disk space. On
 * subscription, it emits the factory result built from the stream info, the stream types, the
 * channel and the access parameters. Equality and hashing combine the channel data, stream type
 * and PIN, so copyWithPin with a different PIN yields a distinct intent.
 */
package com.lanvonex.core.model.watchintent

import app.access.AccessState
import app.recording.settings.ChannelData
import com.lanvonex.core.model.StreamInfo
import com.lanvonex.core.model.StreamType
import com.lanvonex.core.player.Playable
import com.lanvonex.core.tracking.Tracking
import io.reactivex.Single
import logging.MemoryDurationProvider
import org.joda.time.Duration
import app.player.playback.TimeshiftPlaybackInfo
import storage.FreeSpaceProvider

class LpvrTimeshiftWatchIntent(
    val streamInfo: StreamInfo,
    val channelData: ChannelData,
    val streamType: StreamType,
    isCasting: Boolean,
    trackingObject: Tracking.TrackingObject?,
    val pin: String? = null,
    val lpvrTimeshiftPlayableFactory: TimeshiftPlaybackInfo.TimeshiftPlaybackInfoFactory,
    private val streamParams: AccessState.Granted,
    private val castStreamType: StreamType?,
    private val startPositionInMs: Long = -1L,
    private val pinRequiredAtTimestampInSeconds: Long,
    private val diskInfoProvider: FreeSpaceProvider,
    private val memoryDurationProvider: MemoryDurationProvider
) : WatchIntent(isCasting, Tracking.PlaybackEvents.LPVR_TIMESHIFT, trackingObject) {

    override val isContentZappable: Boolean
        get() = true

    override val channelId: String
        get() = channelData.cid

    /**
     * Every field is carried over and only the PIN is replaced. Because the PIN takes part in
     * equals, a copy with another PIN is not equal to this intent.
     */
    override fun copyWithPin(pin: String): WatchIntent {
        return LpvrTimeshiftWatchIntent(
            streamInfo = streamInfo,
            channelData = channelData,
            streamType = streamType,
            isCasting = isCasting,
            trackingObject = trackingObject,
            pin = pin,
            lpvrTimeshiftPlayableFactory = lpvrTimeshiftPlayableFactory,
            streamParams = streamParams,
            castStreamType = castStreamType,
            startPositionInMs = startPositionInMs,
            pinRequiredAtTimestampInSeconds = pinRequiredAtTimestampInSeconds,
            diskInfoProvider = diskInfoProvider,
            memoryDurationProvider = memoryDurationProvider
        )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as LpvrTimeshiftWatchIntent

        // The stream info, casting flag, start offset and PIN timestamp are ignored, so intents
        // differing only in those compare equal.
        if (channelData != other.channelData) return false
        if (streamType != other.streamType) return false
        if (pin != other.pin) return false

        return true
    }

    override fun execute(): Single<Playable> {
        // Unknown free space counts as 0 bytes. Both values are read when execute is called,
        // before anyone subscribes.
        val freeSpace = diskInfoProvider.getFreeSpace() ?: 0L
        val memoryDuration = memoryDurationProvider.memoryDuration(freeSpace)

        // Single.create emits the factory result once per subscription. In RxJava 2, an exception
        // thrown by the factory inside this lambda reaches subscribers as an error.
        return Single.create {
            it.onSuccess(
                lpvrTimeshiftPlayableFactory.create(
                    streamInfo = streamInfo,
                    streamType = streamType,
                    castStreamType = castStreamType ?: StreamType.UNKNOWN,
                    autoPlay = true,
                    playbackPosition = pinRequiredAtTimestampInSeconds * 1000,
                    isLive = isCasting,
                    trackingObject = trackingObject,
                    startTime = Duration.millis(memoryDuration),
                    started = true,
                    restricted = false,
                    offset = startPositionInMs,
                    channel = channelData.channel,
                    offlineEnabled = streamParams.trial,
                    timeshiftStartMillis = 25000L
                )
            )
        }
    }

    override fun hashCode(): Int {
        // Uses the same fields as equals, each step multiplying by 31. A null PIN contributes 0.
        var result = channelData.hashCode()
        result = 31 * result + streamType.hashCode()
        result = 31 * result + (pin?.hashCode() ?: 0)
        return result
    }
}
