/*
 * Declares the one action run with the history record of a completed purchase.
 */
package purchase

import billing.PurchaseHistoryRecord2

interface NotifySuccessfulPurchaseUseCase {
    fun execute(purchaseHistoryRecord: PurchaseHistoryRecord2)
}
