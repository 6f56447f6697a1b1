/*
 * Lists the four replay availability states, each of which Gson maps from a lowercase JSON string
 * such as "needs_activation" to its constant.
 */
package com.lanvonex.zsessionmanager.internal.network.model.v3

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
enum class ReplayAvailabilityV3Dto {
    @SerializedName("available")
    AVAILABLE,

    @SerializedName("unavailable")
    UNAVAILABLE,

    @SerializedName("needs_activation")
    NEEDS_ACTIVATION,

    @SerializedName("subscribable")
    SUBSCRIBABLE
}
