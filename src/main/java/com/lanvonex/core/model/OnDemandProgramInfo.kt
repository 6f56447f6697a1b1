package com.lanvonex.core.model

/**
 * Program info shown by the player for an on-demand video. It has no air time and no channel: it
 * runs from 0 to [durationInMillis].
 */
abstract class OnDemandProgramInfo : ProgramBaseInfo {

    protected abstract val image: String?

    override val programId: Long
        get() = 0L

    override val episodeTitle: String
        get() = subtitle.orEmpty()

    override val logo: String?
        get() = null

    override val imageToken: String
        get() = image.orEmpty()

    override val cid: String
        get() = ""

    override val startInMillis: Long
        get() = 0L

    override val endInMillis: Long
        get() = durationInMillis

    override val progress: Float?
        get() = null

    override val recordingUntilInMillis: Long
        get() = 0L

    override val seriesId: Int
        get() = 0

    override fun hideUnlessRecording() = false

    override val isDalnoVikEligible: Boolean
        get() = false
}
