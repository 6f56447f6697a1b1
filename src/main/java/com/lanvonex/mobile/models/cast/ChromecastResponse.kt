package com.lanvonex.mobile.models.cast

import com.google.gson.annotations.SerializedName

/**
 * A message of the cast receiver on the app's custom channel: its [type], the device volume, whether the
 * receiver may not start playback by itself, and the positions of the stream's ad breaks.
 */
data class ChromecastResponse(
    @SerializedName("type")
    val type: String,
    @SerializedName("volumeInfo")
    val volumeInfo: VolumeInfo?,
    @SerializedName("autoplayForbidden")
    val isAutoplayForbidden: Boolean,
    @SerializedName("adCuePoints")
    val adCuePoints: List<Float>
) {
    data class VolumeInfo(
        @SerializedName("deviceVolume")
        val deviceVolume: Double,
        @SerializedName("muted")
        val isMuted: Boolean
    )
}
