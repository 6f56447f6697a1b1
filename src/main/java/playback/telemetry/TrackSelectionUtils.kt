/*
 * Telemetry helpers that pick track selections out of an ExoPlayer selection array and build
 * random identifiers.
 */
package playback.telemetry

import com.google.android.exoplayer2.trackselection.FixedTrackSelection
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.util.MimeTypes
import kotlin.random.Random

object TrackSelectionUtils {

    /**
     * Returns the first fixed selection whose selected format is audio, or null if none matches or
     * the array is empty.
     */
    fun findFixedTrackSelection(trackSelections: TrackSelectionArray): FixedTrackSelection? {
        for (i in 0 until trackSelections.length) {
            val trackSelection = trackSelections.get(i)
            if (trackSelection is FixedTrackSelection && MimeTypes.isAudio(trackSelection.selectedFormat.sampleMimeType)) {
                return trackSelection
            }
        }
        return null
    }

    /**
     * Matches the TTML MIME type exactly, so other subtitle formats are skipped.
     */
    fun findTtmlTrackSelection(trackSelections: TrackSelectionArray): FixedTrackSelection? {
        for (i in 0 until trackSelections.length) {
            val trackSelection = trackSelections.get(i)
            if (trackSelection is FixedTrackSelection && "application/ttml+xml" == trackSelection.selectedFormat.sampleMimeType) {
                return trackSelection
            }
        }
        return null
    }

    /**
     * Joins two 16-digit uppercase hex values with a hyphen. The first is milliseconds times a
     * million, so 1 ms gives 00000000000F4240. The second is random, from 0 up to but excluding
     * Long.MAX_VALUE.
     */
    fun generateUniqueId(): String {
        return """%016X-%016X""".format(System.currentTimeMillis() * 1000000L, Random.nextLong(0L, Long.MAX_VALUE))
    }
}
