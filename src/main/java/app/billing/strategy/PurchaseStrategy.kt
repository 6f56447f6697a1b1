package app.billing.strategy

import purchase.PurchaseData

/**
 * Decides whether the purchase data parsed from a shop purchase link is complete enough to start
 * the purchase flow of an executor.
 */
interface PurchaseStrategy {
    fun isValid(purchaseData: PurchaseData): Boolean
}
