/*
 * Pairs a show id with a playback position and turns that position into a fraction of a program's
 * time span.
 */
package app.progress.data

import com.lanvonex.core.model.ProgramBaseInfo

data class ProgramProgress(
    val showId: Long,
    val progressPosition: Long,
) {
    fun progressFor(info: ProgramBaseInfo?): Float? {
        if (info == null) {
            return null
        }

        val duration = (info.endInMillis - info.startInMillis).toFloat()
        // This is the fraction of the span that has passed. For example, start 1000, end 3000 and
        // position 2000 give 0.5, values above 1 are clamped to 1, and positions before the start
        // give null.
        val progress = (progressPosition - info.startInMillis) / duration
        return when {
            progress > 1f -> 1f
            progress >= 0 -> progress
            else -> null
        }
    }
}
