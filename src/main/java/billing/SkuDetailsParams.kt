/*
 * Converts a product type and a list of product ids into the billing library's query parameters.
 */
package billing

data class SkuDetailsParams(val skuType: String, val skuList: List<String>) {
    fun build(): com.android.billingclient.api.SkuDetailsParams = com.android.billingclient.api.SkuDetailsParams.newBuilder().setType(skuType).setSkusList(skuList).build()

    companion object
}
