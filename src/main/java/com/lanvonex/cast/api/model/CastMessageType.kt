/*
 * Lists the cast message types, each with the snake_case name Gson reads and writes for it.
 */
package com.lanvonex.cast.api.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
enum class CastMessageType {
    @SerializedName("ads_info_update")
    AdsInfoUpdate,

    @SerializedName("ads_load")
    AdsLoad,

    @SerializedName("ads_stream_restore")
    AdsStreamRestore,

    @SerializedName("error_occurred")
    Error
}
