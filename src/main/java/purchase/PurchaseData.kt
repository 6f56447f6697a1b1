/*
 * Holds the inputs for a purchase as a sealed type with two cases: a basic purchase with a SKU and
 * result URLs, and a cross-grade that wraps one and adds the old purchase's details.
 */
package purchase

sealed class PurchaseData() {

    data class BasicPurchaseData(
        val selectedSku: String?,
        val iapSuccessUrl: String?,
        val iapErrorUrl: String?
    ) : PurchaseData() {

        val isValid: Boolean
            get() = !selectedSku.isNullOrBlank() &&
                    !iapSuccessUrl.isNullOrBlank() &&
                    !iapErrorUrl.isNullOrBlank()

    }

    data class CrossGradingPurchaseData(
        val basicPurchaseData: BasicPurchaseData,
        val oldSku: String?,
        val oldPurchaseToken: String?,
        val prorationMode: String?,
    ) : PurchaseData() {
        /**
         * Valid only if the wrapped basic data is valid too.
         */
        val isValid: Boolean
            get() = basicPurchaseData.isValid &&
                    !oldSku.isNullOrBlank() &&
                    !oldPurchaseToken.isNullOrBlank() &&
                    !prorationMode.isNullOrBlank()

    }
}
