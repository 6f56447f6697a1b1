/*
 * Supplies one shared log tag, the simple name of PlaybackTelemetryData.
 */
package playback.telemetry

object LogTag {
    private val TAG = PlaybackTelemetryData::class.java.simpleName

    fun getTag(): String {
        return TAG
    }
}
