package com.lanvonex.core.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The stream part of a watch response: where to play it from and how the player may move in it.
 */
@Parcelize
class StreamInfo(
    @SerializedName("watch_urls") val watchUrlList: MutableList<WatchUrl>? = null,
    @SerializedName("padding") var paddingInfo: PaddingInfo = PaddingInfo(),
    @SerializedName("forward_seeking") var isForwardSeekingAllowed: Boolean = true,
    @SerializedName("ads") val adInfoList: List<AdInfo>? = null,
    @SerializedName("schedule") var scheduleList: List<Schedule> = emptyList(),
    @SerializedName("cast_url") val castUrl: String? = null,
    @SerializedName("cast_license_url") val castLicenseUrl: String? = null,
    @SerializedName("stop_url") val stopUrl: String? = null
) : Parcelable
