/*
 * Converts the custom data attached to a Cast MediaInfo into a MediaInfoCustomData. The license
 * URL, VAST URL and version are read from the top level of the custom data. The streamType found
 * inside its watchInfo object selects which WatchInfo class Gson should parse that object into.
 * Any missing key is treated as absent rather than raising an error.
 */
package cast2

import cast.stream.AvodWatchInfo
import cast.stream.LiveWatchInfo
import cast.stream.MediaInfoCustomData
import cast.stream.RecordingWatchInfo
import cast.stream.ReplayWatchInfo
import cast.stream.TimeshiftWatchInfo
import cast.stream.UnknownWatchInfo
import cast.stream.VodEpisodeWatchInfo
import cast.stream.VodMovieWatchInfo
import cast.stream.WatchInfo
import com.google.android.gms.cast.MediaInfo
import com.google.gson.Gson
import com.lanvonex.cast.api.model.CastStreamType
import kotlin.reflect.KClass
import org.json.JSONObject

class CastMediaInfoMapper(
    private val gson: Gson,
) {
    fun toMediaInfoModel(mediaInfo: MediaInfo): MediaInfoCustomData {
        val licenseUrl = mediaInfo.customData?.getLicenseUrl()
        val vastUrl = mediaInfo.customData?.getVastUrl()
        // Custom data without a version counts as version 1
        val version = mediaInfo.customData?.getVersion() ?: 1.0f

        val json = mediaInfo.customData?.getWatchInfo()
        val watchInfo = parseWatchInfo(
            json = "$json",
            streamType = json?.getStreamType().toCastStreamType()
        )

        return MediaInfoCustomData(
            watchInfo = watchInfo,
            licenseUrl = licenseUrl,
            vastUrl = vastUrl,
            version = version
        )
    }

    /**
     * Each helper checks has() first so that a missing key yields null instead of a JSONException.
     */
    private fun JSONObject.getStreamType(): String? = if (has("streamType")) getString("streamType") else null
    private fun JSONObject.getLicenseUrl(): String? = if (has("licenseUrl")) getString("licenseUrl") else null
    private fun JSONObject.getVastUrl(): String? = if (has("vastUrl")) getString("vastUrl") else null
    /**
     * A stored version of 2 becomes 2.0f.
     */
    private fun JSONObject.getVersion(): Float? = if (has("version")) getDouble("version").toFloat() else null
    private fun JSONObject.getWatchInfo(): JSONObject? = if (has("watchInfo")) getJSONObject("watchInfo") else null

    /**
     * The match is exact and case-sensitive, so "live" or a missing value maps to Unknown.
     */
    private fun String?.toCastStreamType(): CastStreamType = when (this) {
        "LIVE" -> CastStreamType.Live
        "RECORDING" -> CastStreamType.Recording
        "AVOD" -> CastStreamType.Avod
        "REPLAY" -> CastStreamType.Replay
        "TIMESHIFT" -> CastStreamType.Timeshift
        "VOD_MOVIE" -> CastStreamType.VodMovie
        "VOD_EPISODE" -> CastStreamType.VodEpisode
        else -> CastStreamType.Unknown
    }

    private fun parseWatchInfo(
        json: String,
        streamType: CastStreamType,
    ): WatchInfo = when (streamType) {
        // Unknown returns the shared UnknownWatchInfo object without parsing any JSON.
        CastStreamType.Unknown -> UnknownWatchInfo
        CastStreamType.Live -> fromJson(json, LiveWatchInfo::class)
        CastStreamType.Recording -> fromJson(json, RecordingWatchInfo::class)
        CastStreamType.Avod -> fromJson(json, AvodWatchInfo::class)
        CastStreamType.Replay -> fromJson(json, ReplayWatchInfo::class)
        CastStreamType.Timeshift -> fromJson(json, TimeshiftWatchInfo::class)
        CastStreamType.VodMovie -> fromJson(json, VodMovieWatchInfo::class)
        CastStreamType.VodEpisode -> fromJson(json, VodEpisodeWatchInfo::class)
    }

    /**
     * Gson needs a Java Class, so the KClass is converted with .java.
     */
    private fun <T : WatchInfo> fromJson(json: String, klass: KClass<T>): T {
        return gson.fromJson(json, klass.java)
    }
}
