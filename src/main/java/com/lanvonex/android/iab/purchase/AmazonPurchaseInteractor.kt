/*
 * Declares consuming an Amazon purchase by receipt id, and create wraps a Fulfiller from
 * BillingModule in AmazonPurchaseInteractorImpl.
 */
package com.lanvonex.android.iab.purchase

import android.content.Context
import app.billing.BillingModule
import lifecycle.Destroyable

interface AmazonPurchaseInteractor : Destroyable {

    fun consumePurchase(receiptId: String)

    companion object {

        @JvmStatic
        fun create(context: Context): AmazonPurchaseInteractor =
            AmazonPurchaseInteractorImpl(BillingModule.createFulfiller(context))
    }
}
