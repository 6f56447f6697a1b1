/*
 * Represents one event that Gson writes as a type string plus a flat data map, which starts with
 * psid, seq and time before setters add keys.
 */
package playback.telemetry

import com.google.gson.annotations.SerializedName

class TelemetryEvent(type: String, psid: String, seq: Int, time: Long) {

    @SerializedName("type")
    private val type: String = type

    @SerializedName("data")
    val data: MutableMap<String, Any>

    init {
        data = mutableMapOf()
        data["psid"] = psid
        data["seq"] = seq
        data["time"] = time
    }

    fun setCsid(csid: String) {
        data["csid"] = csid
    }

    fun setPublicId(publicId: String) {
        data["public_id"] = publicId
    }

    /**
     * playerBuffer is written to both buf_dur and buf_dur_forward; Size and BufferConfig objects
     * are stored whole and serialized as nested objects, and a null size leaves its key out.
     */
    fun applyStatus(statusData: StatusData) {
        data["playback_state"] = statusData.playbackInfo.playbackState
        data["content_type"] = statusData.playbackInfo.contentType
        data["buf_dur"] = statusData.playbackInfo.playerBuffer
        data["buf_dur_forward"] = statusData.playbackInfo.playerBuffer
        statusData.playerSize?.let { data["player_size"] = it }
        data["buf_player_conf"] = statusData.playerBufferConfig
        statusData.screenSize?.let { data["screen_size"] = it }
        data["cur_bitrate"] = statusData.playbackInfo.currentBitrate
        data["cur_media_time"] = statusData.playbackInfo.mediaTime
    }
}
