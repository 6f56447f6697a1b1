/*
 * Runs a cross-grade described by URI query parameters. The data is parsed and checked by the
 * PurchaseStrategy, and a rejected request ends in onError with the error URL. Otherwise the
 * listener is told the purchase started and CrossGrader receives a CrossGradeRequest. Its
 * callbacks map each outcome onto the PurchaseExecutionListener, and a successful purchase first
 * goes through BridaVo.notifyPurchase.
 */
package com.lanvonex.android.iab.lanvonex.mobile.executor

import android.app.Activity
import android.net.Uri
import billing.Purchase2
import com.lanvonex.android.iab.crossgrading.CrossGradeRequest
import com.lanvonex.android.iab.crossgrading.CrossGrader
import com.lanvonex.android.iab.crossgrading.CrossGradingException
import com.lanvonex.android.iab.crossgrading.CrossGradingListener
import purchase.PurchaseData.CrossGradingPurchaseData
import bridavo.BridaVo
import app.billing.strategy.PurchaseStrategy

class CrossGradingPurchaseExecutor(
    private val crossGradingInteractor: CrossGrader,
    private val purchaseNotifyingUseCase: BridaVo,
    private val validator: PurchaseStrategy
) : PurchaseExecutor {

    override fun execute(
        uri: Uri,
        activity: Activity,
        onPurchaseExecutionListener: PurchaseExecutionListener
    ) {
        val data = parseCrossGradingData(uri)
        // On rejection onPurchaseStarted is never called, so the listener gets onError without a
        // preceding start.
        if (!validator.isValid(data)) {
            onPurchaseExecutionListener.onError(data.basicPurchaseData.iapErrorUrl)
            return
        }
        val request = buildCrossGradingRequest(data)
        onPurchaseExecutionListener.onPurchaseStarted()
        crossGradingInteractor.crossGrade(activity, request, object : CrossGradingListener {
            override fun onPurchaseSuccess(shopId: String, purchase: Purchase2) {
                // Success reaches the caller only after notifyPurchase calls back: onAlreadyOwned
                // with the success URL, then onSuccess with the SKU, or an empty string when it is
                // null, in that order.
                purchaseNotifyingUseCase.notifyPurchase(purchase,
                    data.basicPurchaseData, onSuccess = {
                        onPurchaseExecutionListener.onAlreadyOwned(it.iapSuccessUrl)
                        onPurchaseExecutionListener.onSuccess(it.selectedSku ?: "")
                    }, onError = {
                        onPurchaseExecutionListener.onError(it)
                    })
            }

            override fun onNoPurchases() {
                onPurchaseExecutionListener.onError(data.basicPurchaseData.iapErrorUrl)
            }

            override fun onFailure(exception: CrossGradingException) {
                // 9007: item already owned
                if (exception.responseCode == 9007) {
                    onPurchaseExecutionListener.onAlreadyOwned(
                        data.basicPurchaseData.iapSuccessUrl
                    )
                } else {
                    onPurchaseExecutionListener.onError(data.basicPurchaseData.iapErrorUrl)
                }
            }
        })
    }

    /**
     * The new SKU comes from the basic data, while the old SKU, token and proration mode come from
     * their own query parameters.
     */
    private fun buildCrossGradingRequest(data: CrossGradingPurchaseData): CrossGradeRequest {
        return CrossGradeRequest.builder()
            .setNewSku(data.basicPurchaseData.selectedSku)
            .setOldSku(data.oldSku)
            .setOldPurchaseToken(data.oldPurchaseToken)
            .setProrationMode(data.prorationMode)
            .build()
    }
}
