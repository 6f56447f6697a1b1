package com.lanvonex.core.model

import android.os.Parcelable
import org.joda.time.DateTimeUtils

/**
 * What the player and the recording controls know about the content being played: a program,
 * a recording or a video.
 */
interface ProgramBaseInfo : RecordableShow, Parcelable {

    val durationInMillis: Long
        get() = endInMillis - startInMillis

    val subtitle: String?

    val logo: String?

    /**
     * Share of the airing time that has passed, or null while start or end are unknown.
     */
    val progress: Float?
        get() {
            val duration = endInMillis - startInMillis
            if (startInMillis <= 0L || duration <= 0L) return null
            return (DateTimeUtils.currentTimeMillis() - startInMillis).toFloat() / duration
        }

    fun hideUnlessRecording(): Boolean
}
