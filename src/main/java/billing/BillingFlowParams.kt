package billing

data class BillingFlowParams(val skuDetails: SkuDetails) {
    fun build(): billing.BillingFlowParams {
        return billing.BillingFlowParams.newBuilder().setSkuDetails(skuDetails.skuDetails).build()
    }
}
