/*
 * Defines a billing abstraction so callers never touch a store client directly. Callers connect
 * first, then query purchase history or product details, launch a purchase or cross-grade flow,
 * and acknowledge purchases. Results arrive through callbacks in the app's own types, and purchase
 * outcomes arrive later through the PurchaseListener given to each launch.
 */
package billing2

import android.app.Activity
import billing.BillingFlowParams
import billing.CrossGradingBillingFlowParams
import billing.IabResult
import billing.Purchase2
import billing.PurchaseHistoryRecord2
import billing.SkuDetailsInfo
import billing.SkuDetailsParams

interface BillingGateway {
    fun startConnection(onStartSuccessful: () -> Unit, onStartFailed: () -> Unit)
    fun endConnection()
    fun queryPurchaseHistory(listener: (List<PurchaseHistoryRecord2>?) -> Unit)
    fun querySkuDetails(skuDetailsParams: SkuDetailsParams, listener: (IabResult, List<SkuDetailsInfo>) -> Unit)
    fun launchBillingFlow(activity: Activity, billingFlowParams: BillingFlowParams, purchaseListener: PurchaseListener): IabResult?
    fun launchCrossGradingFlow(
        activity: Activity,
        crossGradingBillingFlowParams: CrossGradingBillingFlowParams,
        purchaseListener: PurchaseListener
    ): IabResult?
    fun acknowledgePurchase(purchase: Purchase2)

    /**
     * A single-method fun interface, so callers can pass a lambda wherever a PurchaseListener is
     * expected.
     */
    fun interface PurchaseListener {
        fun onPurchasesUpdated(result: IabResult?, purchases: List<Purchase2>?)
    }
}
