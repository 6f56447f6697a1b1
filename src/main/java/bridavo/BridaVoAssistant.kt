/*
 * Declares the reactive reporting calls, each emitting a Boolean that tells whether the report
 * succeeded.
 */
package bridavo

import billing.PurchaseHistoryRecord2
import billing.Purchase2
import io.reactivex.Single

interface BridaVoAssistant {
    fun reportPurchase(purchase: Purchase2): Single<Boolean>
    fun reportPurchaseHistory(purchaseHistoryRecord: PurchaseHistoryRecord2): Single<Boolean>
}
