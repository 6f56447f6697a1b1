/*
 * Produces a progress fraction for a program, recording or offline download. Schedule and replay
 * checks are delegated to ProgramAvailabilityChecker, and the start-time check to TimeUtils.
 * getProgress chooses the source in order: tracked progress first, offline download second.
 */
package app.watchbutton

import app.core.ProgramAvailabilityChecker
import app.core.TimeUtils
import app.progress.data.ProgramProgress
import app.recording.settings.ChannelData
import com.lanvonex.core.lpvr.localrecording.data.OfflineLocalRecording
import com.lanvonex.core.model.ProgramInfo
import com.lanvonex.core.model.RecordingInfo

/**
 * Progress is taken from the [ProgramProgress] while a recording is scheduled or the program is replayable,
 * otherwise from a downloaded offline recording (position / duration). Values of zero or below become null.
 */
class RecordingProgressCalculator(private val programInfoHelper: ProgramAvailabilityChecker) {

    fun getProgress(
        status: ProgramProgress?,
        info: ProgramInfo?,
        recording: RecordingInfo?,
        offlineRecording: OfflineLocalRecording?,
        channel: ChannelData?,
    ): Float? {
        val progress = when {
            // progressFor receives info when non-null, otherwise the recording. A null status
            // yields null even when the recording is active.
            isRecordingActive(info, channel, recording) -> status?.progressFor(info ?: recording)
            // Reached only when the active check fails. Any offline recording whose scheduled
            // start is in the past counts as downloaded.
            offlineRecording.isOfflineDownloaded() && offlineRecording != null -> offlineRecording.offlineProgress()
            else -> null
        }

        return progress?.takeUnless { it <= 0f }
    }

    private fun isRecordingActive(info: ProgramInfo?, channel: ChannelData?, recording: RecordingInfo?) =
        recording.isScheduledNow() || info.isLive(channel)

    /**
     * Scheduled now means the recording has not started yet and the checker says its start time is
     * not expired.
     */
    private fun RecordingInfo?.isScheduledNow() =
        this != null && !programInfoHelper.isRecordingStarted(this) && programInfoHelper.isNotExpired(startInMillis)

    private fun ProgramInfo?.isLive(channel: ChannelData?) = programInfoHelper.isReplayable(channel, this)

    /**
     * Float division, so for example positionMs 30000 with durationMs 120000 gives 0.25.
     */
    private fun OfflineLocalRecording.offlineProgress(): Float = positionMs.toFloat() / durationMs

    private fun OfflineLocalRecording?.isOfflineDownloaded(): Boolean =
        this != null && TimeUtils.isInPast(scheduledStartMs)
}
