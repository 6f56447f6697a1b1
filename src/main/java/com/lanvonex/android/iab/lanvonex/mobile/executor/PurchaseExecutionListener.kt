/*
 * Callbacks a purchase executor uses to report start, success, already-owned and error outcomes.
 */
package com.lanvonex.android.iab.lanvonex.mobile.executor

interface PurchaseExecutionListener {
    fun onPurchaseStarted()
    fun onSuccess(sku: String)
    fun onAlreadyOwned(sku: String?)
    fun onError(errorSuccessUrl: String?)
}
