package com.lanvonex.android.iab.purchase

import android.app.Activity
import android.app.Application
import billing.PurchaseFlowResponse
import app.billing.BillingModule
import h0.a_2
import lifecycle.Destroyable
import variant.VariantProvider

interface GooglePurchaseInteractor : Destroyable {

    fun startPurchase(
        activity: Activity,
        sku: String,
        onPurchaseFlowSuccessListener: a_2<PurchaseFlowResponse>,
        onPurchaseFlowFailedListener: a_2<Int>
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
