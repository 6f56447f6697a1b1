/*
 * Wraps a SkuDetailsInfo and turns it into the billing library's purchase-flow parameters.
 */
package billing

data class BillingFlowParams(val skuDetails: SkuDetailsInfo) {
    fun build(): com.android.billingclient.api.BillingFlowParams {
        return com.android.billingclient.api.BillingFlowParams.newBuilder().setSkuDetails(skuDetails.skuDetails).build()
    }
}
