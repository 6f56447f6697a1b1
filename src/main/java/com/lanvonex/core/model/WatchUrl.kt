package com.lanvonex.core.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * One of the URLs a stream can be played from; watch URLs are ordered by their maximum bitrate.
 */
@Parcelize
data class WatchUrl(
    @SerializedName("url") val url: String,
    @SerializedName("license_url") val licenseUrl: String?,
    @SerializedName("maxrate") val maxRate: Int
) : Parcelable, Comparable<WatchUrl> {

    override fun compareTo(other: WatchUrl): Int = maxRate.compareTo(other.maxRate)
}
