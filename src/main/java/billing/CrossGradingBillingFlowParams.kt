/*
 * Builds billing-library flow parameters for replacing an existing subscription, using the old
 * purchase token and a proration mode.
 */
package billing

data class CrossGradingBillingFlowParams(val skuDetailsInfo: SkuDetailsInfo, val oldSku: String, val oldPurchaseToken: String, val prorationMode: Int) {
    fun build(): com.android.billingclient.api.BillingFlowParams {
        // The proration mode Int is handed to the builder unchanged.
        return com.android.billingclient.api.BillingFlowParams.newBuilder().setSkuDetails(skuDetailsInfo.skuDetails).setSubscriptionUpdateParams(com.android.billingclient.api.BillingFlowParams.SubscriptionUpdateParams.newBuilder().setOldSkuPurchaseToken(oldPurchaseToken).setReplaceSkusProrationMode(prorationMode).build()).build()
    }
}
