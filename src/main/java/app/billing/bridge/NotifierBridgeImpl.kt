/*
 * Forwards each purchase history record given to execute to the notifier's notifyPurchaseHistory,
 * nothing else.
 */
package app.billing.bridge

import billing.PurchaseHistoryRecord2
import bridavo.BridaVo

class NotifierBridgeImpl(private val notifier: BridaVo) : NotifierBridge {

    override fun execute(purchaseHistoryRecord: PurchaseHistoryRecord2) {
        notifier.notifyPurchaseHistory(purchaseHistoryRecord)
    }
}
