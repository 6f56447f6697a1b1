package com.lanvonex.core.model

import com.google.gson.annotations.SerializedName

/** Answer to a VOD order (rental or purchase). */
data class VodOrderResponse(
    /** How long a rental stays watchable once started; null for purchases. */
    @SerializedName("rental_period_in_seconds")
    val rentalPeriodInSeconds: Int?
)
