package com.lanvonex.core.model

import com.lanvonex.core.lpvr.localrecording.data.OfflineLocalRecording
import com.lanvonex.core.util.ProgramDateFormatter
import kotlinx.parcelize.Parcelize

/**
 * Program information of a local recording that is played from the device.
 */
@Parcelize
data class OfflineLocalRecordingInfo(
    val offlineLocalRecording: OfflineLocalRecording
) : ProgramBaseInfo {

    override val cid: String
        get() = offlineLocalRecording.cid

    override val programId: Long
        get() = offlineLocalRecording.programId

    override val title: String
        get() = offlineLocalRecording.lpvrInfo.title.orEmpty()

    override val episodeTitle: String
        get() = offlineLocalRecording.lpvrInfo.episodeTitle

    override val subtitle: String?
        get() = offlineLocalRecording.lpvrInfo.episodeTitle

    override val imageToken: String
        get() = offlineLocalRecording.lpvrInfo.imageToken.orEmpty()

    /** The downloaded metadata has no channel logo. */
    override val logo: String?
        get() = null

    override val startInMillis: Long
        get() = offlineLocalRecording.scheduledStartMs

    override val endInMillis: Long
        get() = offlineLocalRecording.scheduledEndMs

    override val durationInMillis: Long
        get() = offlineLocalRecording.durationMs

    override val recordingUntilInMillis: Long
        get() = ProgramDateFormatter.parseMillis(offlineLocalRecording.lpvrInfo.expirationIso8601)

    override val seriesId: Int
        get() = offlineLocalRecording.lpvrInfo.seriesId

    /** A recording on the device cannot start a series recording. */
    override val isDalnoVikEligible: Boolean
        get() = false

    /** A recording is never hidden for lack of a recording. */
    override fun hideUnlessRecording(): Boolean = false
}
