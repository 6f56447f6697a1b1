package com.lanvonex.android.iab.purchase

import fulfillment.Fulfiller
import gl.b_2

class AmazonPurchaseInteractorImpl(
    private val amazonIapWrapper: Fulfiller
) : AmazonPurchaseInteractor {

    private val compositeDisposable = b_2()

    override fun consumePurchase(receiptId: String) {
        amazonIapWrapper.fulfill(receiptId)
    }
}
