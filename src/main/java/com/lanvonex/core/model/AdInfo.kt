package com.lanvonex.core.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A video ad the stream may play, such as a "preroll", "midroll" or "bcff" ad.
 */
@Parcelize
data class AdInfo(
    @SerializedName("video_ad_type") val videoAdType: String?,
    @SerializedName("vast_url") val vastUrl: String,
    @SerializedName("cast_vast_url") val castVastUrl: String?,
    @SerializedName("max_duration") val maxDurationInSeconds: Int?
) : Parcelable
