/*
 * Tells Amazon's in-app purchasing service that a purchase receipt has been fulfilled.
 */
package fulfillment

import android.content.Context
import com.amazon.device.iap.PurchasingService
import com.amazon.device.iap.model.FulfillmentResult

class AmazonFulfiller(context: Context) : Fulfiller {

    override fun fulfill(receiptId: String) {
        PurchasingService.notifyFulfillment(receiptId, FulfillmentResult.FULFILLED)
    }

}
