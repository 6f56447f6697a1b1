/*
 * Declares the callback-style contract for reporting a purchase with success or error callbacks,
 * and for reporting a purchase history record without any result.
 */
package bridavo

import billing.Purchase2
import billing.PurchaseHistoryRecord2
import purchase.PurchaseData.BasicPurchaseData

interface BridaVo {
    fun notifyPurchase(
        purchase: Purchase2,
        basicPurchaseData: BasicPurchaseData,
        onSuccess: (BasicPurchaseData) -> Unit,
        onError: (String) -> Unit
    )

    fun notifyPurchaseHistory(purchaseHistoryRecord: PurchaseHistoryRecord2)
}
