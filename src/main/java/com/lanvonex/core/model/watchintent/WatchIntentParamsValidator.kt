/*
 * Checks whether a playback request can start and produces a ValidationResult asynchronously.
 * validate dispatches on the request kind. Live, timeshift and recording requests look up their
 * channel id in the channel repository. Replay requests also ask the availability checker whether
 * the program is replayable. All other kinds pass at once. Every channel lookup ends in
 * createValidationResult, which combines quality availability on the current network with
 * playability.
 */
package com.lanvonex.core.model.watchintent

import android.annotation.SuppressLint
import app.core.ProgramAvailabilityChecker
import app.data.NetworkState
import app.recording.settings.ChannelAvailabilityChecker
import app.recording.settings.ChannelCursorRepository
import app.recording.settings.ChannelData
import io.reactivex.Single

class WatchIntentParamsValidator(
    private val channelsDataSource: ChannelCursorRepository,
    private val programInfoHelper: ProgramAvailabilityChecker,
    private val connectivityProvider: NetworkState,
    private val channelFieldProvider: ChannelAvailabilityChecker
) {
    /**
     * Any lookup failure, not only a missing channel, becomes ChannelUnavailableError instead of
     * an error signal.
     */
    private fun validateChannelAvailable(cid: String): Single<ValidationResult> = channelsDataSource.getChannelByCid(cid).map { createValidationResult(it) }.onErrorReturn {
        ChannelUnavailableError
    }

    private fun validateLive(params: LiveWatchIntentParams): Single<ValidationResult> {
        return validateChannelAvailable(params.cid)
    }

    private fun validateRecordings(params: RecordingWatchIntentParams): Single<ValidationResult> {
        val recordingInfo = params.recordingInfo
        val cid = recordingInfo.cid
        return validateChannelAvailable(cid)
    }

    private fun validateTimeshift(params: TimeshiftWatchIntentParams): Single<ValidationResult> {
        return validateChannelAvailable(params.cid)
    }

    /**
     * The trailing onErrorReturn also turns errors thrown by isReplayable inside map into
     * ChannelUnavailableError.
     */
    @SuppressLint("CheckResult")
    private fun validateReplay(params: ReplayWatchIntentParams): Single<ValidationResult> {
        return channelsDataSource.getChannelByCid(params.programInfo.cid).map { channel ->
            if (programInfoHelper.isReplayable(channel, params.programInfo)) {
                createValidationResult(channel)
            } else {
                ReplayIsNotAllowed
            }
        }.onErrorReturn { ChannelUnavailableError }
    }

    fun validate(watchIntentParams: WatchIntentParams): Single<ValidationResult> {
        // Kinds without their own branch, such as AVOD or VOD movie, succeed without any check.
        return when (watchIntentParams) {
            is LiveWatchIntentParams -> validateLive(watchIntentParams)
            is TimeshiftWatchIntentParams -> validateTimeshift(watchIntentParams)
            is ReplayWatchIntentParams -> validateReplay(watchIntentParams)
            is RecordingWatchIntentParams -> validateRecordings(watchIntentParams)
            else -> Single.just(Successful)
        }
    }

    /**
     * A channel with available quality passes whatever its playability. With no available quality,
     * a playable channel gives WifiNeededError and a channel that is not playable gives
     * HiQNeededError.
     */
    private fun createValidationResult(channelData: ChannelData?): ValidationResult {
        if (channelData == null) {
            return ChannelUnavailableError
        } else {
            // Quality availability depends on whether the current network is unmetered.
            var hasAvailableQuality =
                channelFieldProvider.hasAvailableQuality(channelData, connectivityProvider.isUnmeteredNetwork)
            val isPlayable = channelFieldProvider.isPlayable(channelData)
            when {
                !hasAvailableQuality && isPlayable -> return WifiNeededError
                !hasAvailableQuality && !isPlayable -> return HiQNeededError
            }
        }
        return Successful
    }
}
