/*
 * Holds the fields of one product listing and keeps the raw JSON that the billing library's
 * SkuDetails is rebuilt from.
 */
package billing

data class SkuDetailsInfo(
        val originalJson: String,
        val description: String,
        val freeTrialPeriod: String,
        val iconUrl: String,
        val introductoryPrice: String,
        val introductoryAmountPriceMicros: Long,
        val introductoryPriceCycles: Int,
        val introductoryPricePeriod: String,
        val originalPrice: String,
        val originalPriceAmountMicros: Long,
        val price: String,
        val priceAmountMicros: Long,
        val priceCurrencyCode: String,
        val sku: String,
        val subscriptionPeriod: String,
        val title: String,
        val type: String
) {
    /**
     * Parsed anew from originalJson on each access; the other fields are not consulted.
     */
    val skuDetails
        get() = com.android.billingclient.api.SkuDetails(originalJson)
}
