/*
 * Declares the Google Play purchase entry point: startPurchase takes an activity and a SKU and
 * reports a PurchaseFlowResponse on success or an integer error code on failure. The factory
 * builds GooglePurchaseInteractorImpl over a BillingGateway from BillingModule, and destroy
 * releases what the implementation holds.
 */
package com.lanvonex.android.iab.purchase

import android.app.Activity
import android.app.Application
import billing.PurchaseFlowResponse
import app.billing.BillingModule
import androidx.core.util.Consumer
import lifecycle.Destroyable
import variant.VariantProvider

interface GooglePurchaseInteractor : Destroyable {

    fun startPurchase(
        activity: Activity,
        sku: String,
        onPurchaseFlowSuccessListener: Consumer<PurchaseFlowResponse>,
        onPurchaseFlowFailedListener: Consumer<Int>
    )

    object GooglePurchaseInteractorFactory {

        @JvmStatic
        fun create(app: Application, variantProvider: VariantProvider): GooglePurchaseInteractor =
            GooglePurchaseInteractorImpl(
                variantProvider,
                BillingModule.createBillingGateway(app)
            )
    }
}
