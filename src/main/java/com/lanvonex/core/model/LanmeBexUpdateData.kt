package com.lanvonex.core.model

import com.google.gson.annotations.SerializedName

/**
 * A change to the watch status of a VOD title (languages, playback position), as sent to the
 * status update call and as returned by it.
 */
class LanmeBexUpdateData(
    type: TeasableType,
    assetId: String,
    audioLanguageCode: String? = null,
    captionLanguageCode: String? = null,
    positionInSeconds: Long? = null
) {
    @SerializedName("teasable_type")
    val teasableType: TeasableType = type

    @SerializedName("teasable_id")
    val teasableId: String = assetId

    @SerializedName("audio_language_code")
    val audioLanguageCode: String? = audioLanguageCode

    @SerializedName("caption_language_code")
    val captionLanguageCode: String? = captionLanguageCode

    @SerializedName("position")
    val positionInSeconds: Long? = positionInSeconds
}
