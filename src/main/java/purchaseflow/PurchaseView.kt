/*
 * Declares the display calls a purchase screen implements: progress, loading, outcome states,
 * price, errors, dialogs and terms.
 */
package purchaseflow

interface PurchaseView {
    fun showProgress(maxDuration: Int)

    fun showLoading()

    fun showSuccess()

    fun showCancelled()

    fun showRetry()

    fun closeScreen()

    fun showPrice(productPrice: String?, priceAmountMicros: Long)

    fun showNetworkError()

    fun hideProgress()

    fun onBackPressed()

    fun showDialog()

    fun showPurchaseResult(resultCode: Int, orderId: String, priceMicros: Long, currency: String)

    fun enableButton()

    /**
     * The default body is empty, so the passed action does not run unless an implementer overrides
     * this.
     */
    fun runPendingAction(pendingAction: () -> Unit) {}

    fun showTerms()

    fun dismissDialog()
}
