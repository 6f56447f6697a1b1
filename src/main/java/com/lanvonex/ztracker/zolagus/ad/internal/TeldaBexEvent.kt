package com.lanvonex.ztracker.zolagus.ad.internal

import com.lanvonex.ztracker.zolagus.core.ZolagusEvent
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** An ad event as the TeldaBex tracker sends it to the ad events endpoint. */
@Serializable
@SerialName(value = "ad")
data class TeldaBexEvent(
    @SerialName("type") val event: String,
    @SerialName("timestamp_iso") val timestampIso: String,
    @SerialName("timezone_offset") val timezoneOffset: Int,
    @SerialName("app_id") val appId: Int,
    @SerialName("program_id") val programId: Int? = null,
    @SerialName("channel_id") val channelId: String? = null,
    @SerialName("between_markers_bc") val betweenMarkersBc: String? = null,
    @SerialName("ad_id") val adId: String? = null,
    @SerialName("ad_type") val adType: String? = null,
    @SerialName("ad_request_length") val adRequestLength: String? = null,
    @SerialName("ad_count") val adCount: String? = null,
    @SerialName("ad_response_length") val adResponseLength: String? = null,
    @SerialName("response_error") val responseError: String? = null,
    @SerialName("asset_length") val assetLength: String? = null,
    @SerialName("ad_index") val adIndex: String? = null,
) : ZolagusEvent()
