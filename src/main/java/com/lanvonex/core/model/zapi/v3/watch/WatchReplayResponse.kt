/*
 * Maps a replay watch response through Gson, pairing the required stream with optional
 * restriction, youth-protection, DRM, tracking and csid values.
 */
package com.lanvonex.core.model.zapi.v3.watch

import com.google.gson.annotations.SerializedName
import com.lanvonex.core.model.StreamInfo

/**
 * Each nullable field stands for a key the response may leave out.
 */
data class WatchReplayResponse(
    @SerializedName("stream")
    val stream: StreamInfo,
    @SerializedName("restricted_usage_expiration")
    val restrictedUsageExpiration: Int?,
    @SerializedName("youth_protection_pin_required_at")
    val youthProtectionPinRequiredAt: Int?,
    @SerializedName("drm_limit_applied")
    val drmLimitApplied: Boolean?,
    @SerializedName("tracking")
    val tracking: WatchTrackingInfo?,
    @SerializedName("csid")
    val csid: String?
)
