package app.billing.strategy

import purchase.PurchaseData

/**
 * Strategy of the cross-grading flow: only complete cross-grading data (new and old SKU, old
 * purchase token and proration mode) may start it.
 */
class DefaultPurchaseStrategy : PurchaseStrategy {

    override fun isValid(purchaseData: PurchaseData): Boolean =
        purchaseData is PurchaseData.CrossGradingPurchaseData && purchaseData.isValid
}
