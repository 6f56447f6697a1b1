/*
 * createViewState first decides whether progress is tracked: status is non-null, and either a
 * recording is pending or the program is replayable. It then walks one of two ordered when blocks,
 * and the first matching case wins, so reordering changes results. Channel playability goes to
 * ChannelAvailabilityChecker, and program and recording checks go to ProgramAvailabilityChecker,
 * all through nullable extension helpers. The aggregated content list is consulted only when
 * progress is not tracked.
 */
package app.watchbutton

import app.content.aggregate.AggregatedContent
import app.content.aggregate.AggregatedExternalContent
import app.core.ProgramAvailabilityChecker
import app.core.TimeUtils
import app.progress.data.ProgramProgress
import app.recording.settings.ChannelAvailabilityChecker
import app.recording.settings.ChannelData
import com.lanvonex.core.lpvr.localrecording.data.OfflineLocalRecording
import com.lanvonex.core.model.AvodVideo
import com.lanvonex.core.model.PowerGuide
import com.lanvonex.core.model.ProgramBaseInfo
import com.lanvonex.core.model.ProgramInfo
import com.lanvonex.core.model.RecordingInfo

/**
 * Maps program, recording, channel and content data to the state of the watch buttons.
 */
class WatchButtonsStateMapper(
    private val programInfoHelper: ProgramAvailabilityChecker,
    private val channelFieldProvider: ChannelAvailabilityChecker,
) {

    fun createViewState(
        programInfo: ProgramInfo?,
        recording: RecordingInfo?,
        channel: ChannelData?,
        avodVideo: AvodVideo?,
        offlineRecording: OfflineLocalRecording?,
        aggregatedContent: List<AggregatedContent>,
        status: ProgramProgress?,
    ): WatchButtonsViewState = when {
        status.isProgressTracked(programInfo, channel, recording) -> when {
            // A program matching isNotAvailable shows Replay, with the live button shown only for
            // a playable channel.
            programInfo.isNotAvailable(channel) ->
                WatchButtonsViewState(
                    watchButton = WatchButtonState.Replay,
                    watchLiveButtonVisible = channel.canWatch(),
                )
            // For a replayable program or a pending recording, the recording is preferred over
            // programInfo when checking progress.
            programInfo.isAvailableNow(channel) || recording.isRecordingNow() -> {
                // Replay shows only for progress strictly inside 0 and 1. For example, 0.5 gives
                // Replay, while 0 or 1 hides the button.
                if (status.hasPartialProgress(recording ?: programInfo)) {
                    WatchButtonsViewState(watchButton = WatchButtonState.Replay)
                } else {
                    WatchButtonsViewState(watchButton = WatchButtonState.Hidden)
                }
            }
            else -> WatchButtonsViewState()
        }
        else -> {
            val aggregatedExternalContent = aggregatedContent.findExternalContent()
            when {
                // A playable channel gives Watch, with replay shown when the program is also
                // replayable. Otherwise the button is Locked.
                programInfo.isNotAvailable(channel) -> {
                    if (channel.canWatch()) {
                        WatchButtonsViewState(
                            watchButton = WatchButtonState.Watch,
                            replayButtonVisible = programInfo.isAvailableNow(channel),
                        )
                    } else {
                        WatchButtonsViewState(watchButton = WatchButtonState.Locked)
                    }
                }

                programInfo.isAvailableNow(channel) -> {
                    WatchButtonsViewState(watchButton = WatchButtonState.Hidden)
                }

                // The smart cast exposes externalContent. A missing app title yields an empty
                // name.
                aggregatedExternalContent is AggregatedExternalContent -> {
                    WatchButtonsViewState(
                        watchButton = WatchButtonState.External(aggregatedExternalContent.externalContent.externalApp?.title ?: ""),
                    )
                }

                // Non-external available content, an AVOD video, a pending recording or an offline
                // recording past its scheduled start all hide the button.
                aggregatedExternalContent != null || avodVideo != null || recording.isRecordingNow() ||
                    offlineRecording.isOfflineAvailable() -> {
                    WatchButtonsViewState(watchButton = WatchButtonState.Hidden)
                }

                else -> {
                    WatchButtonsViewState()
                }
            }
        }
    }

    /**
     * Returns the first item whose availability is Available, of any content subtype, or null for
     * an empty list. The caller separates external items by type.
     */
    private fun List<AggregatedContent>.findExternalContent() =
        this.firstOrNull { content ->
            (content.availability as? AggregatedContent.Availability.Available)?.let {
                return@firstOrNull true
            }
            false
        }

    /**
     * A null channel is never watchable.
     */
    private fun ChannelData?.canWatch() = this?.let { channelFieldProvider.isPlayable(it) } == true

    private fun ProgramInfo?.isAvailableNow(channel: ChannelData?) = programInfoHelper.isReplayable(channel, this)

    /**
     * True for the invalid placeholder program when a channel is given, or whenever the checker
     * reports the program playable.
     */
    private fun ProgramInfo?.isNotAvailable(channel: ChannelData?) =
        (this == PowerGuide.INVALID_PROGRAM_INFO && channel != null) || programInfoHelper.isPlayable(this)

    private fun RecordingInfo?.isRecordingNow() =
        this != null && !programInfoHelper.isRecordingStarted(this) && programInfoHelper.isNotExpired(startInMillis)

    private fun OfflineLocalRecording?.isOfflineAvailable(): Boolean =
        this != null && TimeUtils.isInPast(scheduledStartMs)

    /**
     * A null status is never tracked, which sends the caller to the content-based branch.
     */
    private fun ProgramProgress?.isProgressTracked(info: ProgramInfo?, channel: ChannelData?, recording: RecordingInfo?) =
        this != null && (recording.isRecordingNow() || info.isAvailableNow(channel))

    /**
     * Whether the progress for the given program lies strictly between 0 and 1.
     */
    private fun ProgramProgress?.hasPartialProgress(programBaseInfo: ProgramBaseInfo?): Boolean {
        // A null status or a null progress counts as 0, so neither is partial.
        val progress = this?.progressFor(programBaseInfo) ?: 0f
        return progress > 0f && progress < 1f
    }
}
