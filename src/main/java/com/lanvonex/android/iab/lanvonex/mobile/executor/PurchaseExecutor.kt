/*
 * Defines the purchase-executor contract. Default methods read purchase arguments from a URI's
 * query string, and execute starts a purchase that reports back through a
 * PurchaseExecutionListener. The executors here call these defaults themselves, so these defaults
 * hold the query keys they read. The nested factory hands construction to BillingModule.
 */
package com.lanvonex.android.iab.lanvonex.mobile.executor

import android.app.Activity
import android.app.Application
import android.net.Uri
import app.billing.BillingModule
import purchase.PurchaseData.BasicPurchaseData
import purchase.PurchaseData.CrossGradingPurchaseData
import bridavo.BridaVoAssistant
import variant.VariantProvider

interface PurchaseExecutor {
    /**
     * A missing query key simply yields null, and validity is judged later by the caller.
     */
    fun parseBasicData(uri: Uri) = with(uri) {
        BasicPurchaseData(
            getQueryParameter("selectedSku"),
            getQueryParameter("iapSuccessUrl"),
            getQueryParameter("iapErrorUrl")
        )
    }

    /**
     * Wraps the basic data, so all six keys are read for a cross-grade.
     */
    fun parseCrossGradingData(uri: Uri) = with(uri) {
        CrossGradingPurchaseData(
            parseBasicData(uri),
            getQueryParameter("oldSku"),
            getQueryParameter("oldPurchaseToken"),
            getQueryParameter("prorationMode")
        )
    }

    fun execute(uri: Uri, activity: Activity, onPurchaseExecutionListener: PurchaseExecutionListener)

    object PurchaseExecutorFactory {
        @JvmStatic
        fun create(
            application: Application,
            variantProvider: VariantProvider,
            bridaVoAssistant: BridaVoAssistant
        ): PurchaseExecutor = BillingModule.createPurchaseExecutor(
            application,
            variantProvider,
            bridaVoAssistant
        )
    }
}
