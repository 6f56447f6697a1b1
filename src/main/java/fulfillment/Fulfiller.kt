/*
 * Contract for marking a purchase receipt as fulfilled; the factory always returns the
 * Amazon-backed implementation.
 */
package fulfillment

import android.content.Context

interface Fulfiller {

    fun fulfill(receiptId: String)

    companion object Factory {
        fun create(context: Context): Fulfiller {
            return AmazonFulfiller(context)
        }
    }

}
