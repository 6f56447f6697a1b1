package com.lanvonex.core.service.response

import com.google.gson.annotations.SerializedName

/**
 * data class for processing response of ad_completion api
 *
 * @param [success] boolean indicating completion status of ads viewing
 * @param [lasAd] last position of ad which viewing the video
 */
data class AdCompletionResponse(
    @SerializedName("success") val success: Boolean,
    @SerializedName("last_ad") val lasAd: Int
)
