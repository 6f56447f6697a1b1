/*
 * Runs a plain Google Play purchase from URI query parameters. The basic data is parsed and
 * checked by the PurchaseStrategy, and rejected data ends in onError with the error URL. Otherwise
 * the listener is told the purchase started and GooglePurchaseInteractor buys the selected SKU. A
 * completed purchase passes through BridaVo.notifyPurchase before success is reported. Integer
 * failure codes become either an error or an already-owned callback.
 */
package com.lanvonex.android.iab.lanvonex.mobile.executor

import android.app.Activity
import android.net.Uri
import com.lanvonex.android.iab.purchase.GooglePurchaseInteractor
import bridavo.BridaVo
import app.billing.strategy.PurchaseStrategy

class GooglePurchaseExecutor(
    private val validator: PurchaseStrategy,
    private val googlePurchaseInteractor: GooglePurchaseInteractor,
    private val purchaseNotifyingUseCase: BridaVo
) : PurchaseExecutor {

    override fun execute(
        uri: Uri,
        activity: Activity,
        onPurchaseExecutionListener: PurchaseExecutionListener
    ) {
        val basicData = parseBasicData(uri)
        if (!validator.isValid(basicData)) {
            onPurchaseExecutionListener.onError(basicData.iapErrorUrl)
        } else {
            onPurchaseExecutionListener.onPurchaseStarted()
            // A null selectedSku is passed on as an empty string rather than stopping the purchase
            // here.
            googlePurchaseInteractor.startPurchase(
                activity,
                basicData.selectedSku ?: "",
                onPurchaseFlowSuccessListener = {
                    purchaseNotifyingUseCase.notifyPurchase(it.purchase, basicData,
                        onSuccess = {
                            onPurchaseExecutionListener.onAlreadyOwned(it.iapSuccessUrl)
                            onPurchaseExecutionListener.onSuccess(it.selectedSku ?: "")
                        }, onError = {
                            onPurchaseExecutionListener.onError(it)
                        })
                }, onPurchaseFlowFailedListener = {
                    // 9007: item already owned
                    if (it != 9007) {
                        // Every code other than 9007 lands here with the error URL, for example
                        // 9005 for a failed flow or 9010 for a cancel.
                        onPurchaseExecutionListener.onError(basicData.iapErrorUrl)
                    } else {
                        onPurchaseExecutionListener.onAlreadyOwned(basicData.iapSuccessUrl)
                    }

                })
        }
    }
}
