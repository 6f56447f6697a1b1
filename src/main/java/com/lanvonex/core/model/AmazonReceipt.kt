package com.lanvonex.core.model

import com.google.gson.annotations.SerializedName

/**
 * The part of an Amazon in-app purchase receipt needed to confirm its fulfillment.
 */
data class AmazonReceipt(
    @SerializedName("receiptId") val receiptId: String?
)
