package billing

data class CrossGradingBillingFlowParams(val skuDetails: SkuDetails, val oldSku: String, val oldPurchaseToken: String, val prorationMode: Int) {
    fun build(): billing.BillingFlowParams {
        return billing.BillingFlowParams.newBuilder().setSkuDetails(skuDetails.skuDetails).setOldSku(oldSku, oldPurchaseToken).setReplaceSkusProrationMode(prorationMode).build()
    }
}
