/*
 * Switches a user's subscription to another product through a billing gateway and can also return
 * the latest purchase-history record. crossGrade connects, queries subscription details for the
 * new product, picks the matching entry and launches the cross-grading flow. The flow's callback
 * goes through handlePurchaseResult, which passes each purchased item to the listener and
 * acknowledges it if needed. Every crossGrade outcome reaches the caller through
 * CrossGradingListener, while getPurchaseHistory wraps its connect-then-query steps in a Single.
 * Each operation opens a connection before it queries anything.
 */
package com.lanvonex.android.iab.crossgrading

import android.app.Activity
import billing.CrossGradingBillingFlowParams
import billing.IabResult
import billing.Purchase2
import billing.PurchaseHistoryRecord2
import billing.SkuDetailsInfo
import billing.SkuDetailsParams
import billing2.BillingGateway
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import io.reactivex.Single
import io.reactivex.SingleEmitter
import org.json.JSONException

class CrossGraderImpl(private val billingClientWrapper: BillingGateway) : CrossGrader {

    override fun crossGrade(
        activity: Activity,
        crossGradeRequest: CrossGradeRequest,
        crossGradingListener: CrossGradingListener
    ) {
        // The details query runs only inside the connection-success callback. If the connection
        // fails, the listener gets code 0 and a fixed message.
        billingClientWrapper.startConnection({
            billingClientWrapper.querySkuDetails(buildSubsQueryParams(crossGradeRequest)) { iabResult, list ->
                if (iabResult?.responseCode == BillingClient.BillingResponseCode.OK) {
                    launchCrossGrade(list, crossGradeRequest, activity, crossGradingListener)
                } else {
                    // A null result gives code 0 and a null debug message.
                    crossGradingListener.onFailure(
                        CrossGradingException(
                            iabResult?.responseCode ?: 0,
                            iabResult?.debugMessage
                        )
                    )
                }
            }
        }, {
            crossGradingListener.onFailure(
                CrossGradingException(
                    0,
                    "Failed to start connection to billing client service!"
                )
            )
        })
    }

    private fun handlePurchaseResult(
        result: IabResult?,
        purchases: List<Purchase2>?,
        listener: CrossGradingListener
    ) {
        // A null result has a null responseCode, which matches neither named branch, so it ends in
        // the else branch with code 0.
        when (result?.responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                if (purchases.isNullOrEmpty()) {
                    listener.onNoPurchases()
                } else {
                    // Only purchases in PURCHASED state are granted, and others are skipped
                    // without a callback. For example, a list holding one pending purchase
                    // triggers neither onPurchaseSuccess nor onNoPurchases.
                    purchases.forEach { purchase -> handlePurchase(purchase, listener) }
                }
            }

            // This case reports the class's own 9007 code instead of the billing response code.
            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                listener.onFailure(
                    CrossGradingException(
                        RESULT_ERROR_ITEM_ALREADY_OWNED,
                        result.debugMessage
                    )
                )
            }

            else -> {
                listener.onFailure(
                    CrossGradingException(
                        result?.responseCode ?: 0,
                        result?.debugMessage
                    )
                )
            }
        }
    }

    private fun handlePurchase(purchase: Purchase2, listener: CrossGradingListener) {
        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
            grantPurchase(purchase, listener)
        }
    }

    private fun grantPurchase(purchase: Purchase2, listener: CrossGradingListener) {
        // A JSONException from the listener is rethrown as IllegalStateException. That skips the
        // acknowledgement and stops the forEach, so later purchases in the list are not handled.
        try {
            listener.onPurchaseSuccess(STORE_NAME, purchase)
        } catch (e: JSONException) {
            throw IllegalStateException("Failed to create purchase object!")
        }
        // Acknowledgement comes after the listener has been notified, and purchases already
        // acknowledged are not sent again.
        if (!purchase.isAcknowledged) {
            billingClientWrapper.acknowledgePurchase(purchase)
        }
    }

    private fun launchCrossGrade(
        skuDetails: List<SkuDetailsInfo>,
        request: CrossGradeRequest,
        activity: Activity,
        crossGradingListener: CrossGradingListener
    ) {
        // If no queried entry has the requested newSku, the flow is not launched and 9006 is
        // reported.
        val skuInfo = findMatchingProduct(skuDetails, request) ?: run {
            crossGradingListener.onFailure(CrossGradingException(RESULT_ERROR_ITEM_NOT_FOUND))
            return
        }

        val params = buildBillingFlowParams(skuInfo, request)

        // The callback captures crossGradingListener, so updates from this flow reach the same
        // caller that started it.
        val purchaseListener = object : BillingGateway.PurchaseListener {
            override fun onPurchasesUpdated(result: IabResult?, purchases: List<Purchase2>?) {
                handlePurchaseResult(result, purchases, crossGradingListener)
            }
        }

        billingClientWrapper.launchCrossGradingFlow(activity, params, purchaseListener)
    }

    private fun buildSubsQueryParams(request: CrossGradeRequest): SkuDetailsParams {
        // Queries a single subscription product, the one being switched to.
        return SkuDetailsParams(
            BillingClient.SkuType.SUBS,
            arrayListOf(request.newSku)
        )
    }

    private fun buildBillingFlowParams(
        skuDetails: SkuDetailsInfo,
        request: CrossGradeRequest
    ): CrossGradingBillingFlowParams {
        return CrossGradingBillingFlowParams(
            skuDetailsInfo = skuDetails,
            oldSku = request.oldSku,
            oldPurchaseToken = request.oldPurchaseToken,
            prorationMode = request.prorationMode
        )
    }

    private fun findMatchingProduct(
        skuDetails: List<SkuDetailsInfo>,
        request: CrossGradeRequest
    ): SkuDetailsInfo? {
        // If several entries share the sku, the first one is used.
        return skuDetails.firstOrNull {
            it.sku == request.newSku
        }
    }

    override fun getPurchaseHistory(): Single<PurchaseHistoryRecord2> {
        // Nothing runs until subscription, and each subscriber starts its own connection and
        // history query.
        return Single.create { emitter -> emitPurchaseHistory(emitter) }
    }

    private fun emitPurchaseHistory(emitter: SingleEmitter<PurchaseHistoryRecord2>) {
        billingClientWrapper.startConnection({ queryPurchaseHistory(emitter) }, {
            emitter.onError(IllegalStateException("Failed to start connection to billing client service!"))
        })
    }

    private fun queryPurchaseHistory(emitter: SingleEmitter<PurchaseHistoryRecord2>) {
        billingClientWrapper.queryPurchaseHistory { purchaseWithLatestTimeStamp ->
            if (purchaseWithLatestTimeStamp?.isNullOrEmpty() == false) {
                emitter.onSuccess(
                    purchaseWithLatestTimeStamp.maxByOrNull { it.purchaseTime }!!
                )
            } else {
                emitter.onError(IllegalStateException("There were no history!"))
            }
        }
    }

    companion object {
        private const val STORE_NAME = "android"
        /**
         * These codes are the class's own values for failures found here and are not billing
         * response codes.
         */
        private const val RESULT_ERROR_ITEM_NOT_FOUND = 9006
        private const val RESULT_ERROR_ITEM_ALREADY_OWNED = 9007
    }
}
