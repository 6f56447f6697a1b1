/*
 * Consumes a purchase by passing its receipt id straight to the Fulfiller's fulfill, while destroy
 * disposes the CompositeDisposable the instance holds.
 */
package com.lanvonex.android.iab.purchase

import fulfillment.Fulfiller
import io.reactivex.disposables.CompositeDisposable

class AmazonPurchaseInteractorImpl(
    private val amazonIapWrapper: Fulfiller
) : AmazonPurchaseInteractor {

    private val compositeDisposable = CompositeDisposable()

    override fun consumePurchase(receiptId: String) {
        amazonIapWrapper.fulfill(receiptId)
    }

    override fun destroy() {
        compositeDisposable.dispose()
    }
}
