package app.billing.strategy

import purchase.PurchaseData

/**
 * Strategy of the plain subscription flow: the selected SKU and the shop's success and error urls
 * must be present.
 */
class AlternatePurchaseStrategy : PurchaseStrategy {

    override fun isValid(purchaseData: PurchaseData): Boolean =
        purchaseData is PurchaseData.BasicPurchaseData && purchaseData.isValid
}
