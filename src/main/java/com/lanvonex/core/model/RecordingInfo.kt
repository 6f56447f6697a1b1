package com.lanvonex.core.model

import com.lanvonex.core.util.ProgramDateFormatter
import kotlinx.parcelize.Parcelize

/**
 * A recording in the user's playlist.
 *
 * @property expiration ISO-8601 time at which the recording is deleted, if it expires
 */
@Parcelize
data class RecordingInfo(
    val id: Long,
    private val channelCid: String?,
    override val startInMillis: Long,
    override val endInMillis: Long,
    override val programId: Long,
    private val programTitle: String?,
    private val programEpisodeTitle: String?,
    val imageUrl: String?,
    val isPartial: Boolean,
    val level: String?,
    private val programImageToken: String?,
    val tvSeriesId: Int,
    override val isDalnoVikEligible: Boolean,
    val expiration: String?
) : ProgramBaseInfo {

    override val cid: String
        get() = channelCid.orEmpty()

    override val title: String
        get() = programTitle.orEmpty()

    override val episodeTitle: String
        get() = programEpisodeTitle.orEmpty()

    override val subtitle: String?
        get() = programEpisodeTitle

    override val imageToken: String
        get() = programImageToken.orEmpty()

    override val seriesId: Int
        get() = tvSeriesId

    /** Recordings carry no channel logo of their own. */
    override val logo: String?
        get() = null

    override val recordingUntilInMillis: Long
        get() = ProgramDateFormatter.parseMillis(expiration)

    /** A recording is never hidden for lack of a recording. */
    override fun hideUnlessRecording(): Boolean = false
}
