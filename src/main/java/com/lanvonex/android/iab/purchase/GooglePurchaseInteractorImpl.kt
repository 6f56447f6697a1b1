/*
 * Drives a Google Play purchase through BillingGateway as a chain of callbacks. Each stage opens
 * the next: connect, query SKU details under the "subs" type, launch the billing flow for the
 * matching details, then sort the final result. Every failure along the chain reaches the failure
 * consumer as one of the companion's ERROR_ codes. Purchased items go to the success consumer and
 * are then acknowledged if still unacknowledged, and destroy ends the gateway connection.
 */
package com.lanvonex.android.iab.purchase

import android.app.Activity
import billing.BillingFlowParams
import billing.IabResult
import billing.Purchase2
import billing.PurchaseFlowResponse
import billing.SkuDetailsInfo
import billing.SkuDetailsParams
import billing2.BillingGateway
import androidx.core.util.Consumer
import logging.Logger
import org.json.JSONException
import variant.VariantProvider

class GooglePurchaseInteractorImpl(
    private val variantProvider: VariantProvider,
    private val billingClientWrapper: BillingGateway
) : GooglePurchaseInteractor {

    override fun startPurchase(
        activity: Activity,
        sku: String,
        onPurchaseFlowSuccessListener: Consumer<PurchaseFlowResponse>,
        onPurchaseFlowFailedListener: Consumer<Int>
    ) {
        Logger.logDebug(TAG, "Purchase was started!")
        // A connection is started on every purchase, and a failed start reports 9009 without
        // querying any SKU.
        billingClientWrapper.startConnection(
            onStartSuccessful = {
                querySubscriptionDetails(
                    sku,
                    activity,
                    onPurchaseFlowSuccessListener,
                    onPurchaseFlowFailedListener
                )
            },
            onStartFailed = {
                onPurchaseFlowFailedListener.accept(ERROR_SERVICE_UNAVAILABLE)
            })
    }

    private fun querySubscriptionDetails(
        sku: String,
        activity: Activity,
        onPurchaseFlowSuccessListener: Consumer<PurchaseFlowResponse>,
        onPurchaseFlowFailedListener: Consumer<Int>
    ) {
        // The query always uses the "subs" type and asks for just this one SKU.
        val skuDetailsParams = SkuDetailsParams("subs", listOf(sku))

        billingClientWrapper.querySkuDetails(skuDetailsParams) { iabResult, list ->
            launchPurchaseFlow(
                iabResult,
                list,
                sku,
                activity,
                onPurchaseFlowSuccessListener,
                onPurchaseFlowFailedListener
            )
        }
    }

    private fun launchPurchaseFlow(
        iabResult: IabResult?,
        skuDetailsList: List<SkuDetailsInfo>,
        sku: String,
        activity: Activity,
        onPurchaseFlowSuccessListener: Consumer<PurchaseFlowResponse>,
        onPurchaseFlowFailedListener: Consumer<Int>
    ) {
        // A null result fails this check because its code is null and never equals OK, so it
        // reports 9005.
        if (iabResult?.responseCode == IabResult.ResponseCode.OK.code) {
            // The returned list is searched for the exact SKU instead of trusting its first entry,
            // and no match reports 9006 before any billing UI opens.
            val skuDetails = skuDetailsList.firstOrNull { it.sku == sku }
            if (skuDetails == null) {
                onPurchaseFlowFailedListener.accept(ERROR_ITEM_UNAVAILABLE)
                return
            }
            // The outcome arrives later through onPurchasesUpdated, which forwards it with the
            // same two consumers.
            billingClientWrapper.launchBillingFlow(
                activity,
                buildFlowParams(skuDetails),
                object : BillingGateway.PurchaseListener {
                    override fun onPurchasesUpdated(
                        responseCode: IabResult?,
                        purchases: List<Purchase2>?
                    ) {
                        handlePurchasesResult(
                            responseCode,
                            purchases,
                            onPurchaseFlowSuccessListener,
                            onPurchaseFlowFailedListener
                        )
                    }
                }
            )
        } else {
            onPurchaseFlowFailedListener.accept(ERROR_PURCHASE_FAILED)
        }
    }

    private fun handlePurchasesResult(
        iabResult: IabResult?,
        purchases: List<Purchase2>?,
        onPurchaseFlowSuccessListener: Consumer<PurchaseFlowResponse>,
        onPurchaseFlowFailedListener: Consumer<Int>
    ) {
        // A null result has a null code, matches no branch and falls to else, giving 9005.
        when (iabResult?.responseCode) {
            IabResult.ResponseCode.OK.code -> {
                // OK alone is not enough: a null or empty list, or one with no purchase in the
                // purchased state, reports 9005.
                if (!purchases.isNullOrEmpty()
                    && purchases.any { it.purchaseState == PURCHASE_STATE_PURCHASED }) {
                    // Every purchase is passed on, but deliverPurchase skips those not purchased,
                    // so the success consumer can run once per purchased item.
                    purchases.forEach {
                        deliverPurchase(iabResult, it, onPurchaseFlowSuccessListener)
                    }
                } else {
                    onPurchaseFlowFailedListener.accept(ERROR_PURCHASE_FAILED)
                }
            }
            IabResult.ResponseCode.USER_CANCELED.code -> {
                onPurchaseFlowFailedListener.accept(ERROR_USER_CANCELED)
            }
            // GooglePurchaseExecutor treats this code as already owned rather than as an error.
            IabResult.ResponseCode.ITEM_ALREADY_OWNED.code -> {
                onPurchaseFlowFailedListener.accept(ERROR_ITEM_ALREADY_OWNED)
            }
            IabResult.ResponseCode.ITEM_UNAVAILABLE.code -> {
                onPurchaseFlowFailedListener.accept(ERROR_ITEM_UNAVAILABLE)
            }
            IabResult.ResponseCode.SERVICE_UNAVAILABLE.code -> {
                onPurchaseFlowFailedListener.accept(ERROR_SERVICE_UNAVAILABLE)
            }
            else -> {
                onPurchaseFlowFailedListener.accept(ERROR_PURCHASE_FAILED)
            }
        }
    }

    private fun deliverPurchase(
        iabResult: IabResult?,
        purchase: Purchase2,
        onPurchaseFlowSuccessListener: Consumer<PurchaseFlowResponse>
    ) {
        // Items in any other state are skipped, neither delivered nor acknowledged.
        if (purchase.purchaseState == PURCHASE_STATE_PURCHASED) {
            // A JSONException thrown while the success consumer runs is rethrown as
            // IllegalStateException, which also skips the acknowledgement below.
            try {
                onPurchaseFlowSuccessListener.accept(
                    PurchaseFlowResponse(iabResult, purchase)
                )
            } catch (e: JSONException) {
                throw IllegalStateException("Failed to create purchase object!")
            }
            // Acknowledgement happens only after the success consumer has returned, and only for a
            // purchase not yet acknowledged.
            if (!purchase.isAcknowledged) {
                billingClientWrapper.acknowledgePurchase(purchase)
            }
        }
    }

    private fun buildFlowParams(skuDetails: SkuDetailsInfo): BillingFlowParams =
        BillingFlowParams(skuDetails)

    /**
     * Ends the connection that startPurchase opens on the gateway.
     */
    override fun destroy() {
        billingClientWrapper.endConnection()
    }

    companion object {
        private const val TAG = "GooglePurchaseInteractorImpl"

        /**
         * Compared with Purchase2.purchaseState to decide which items count as bought.
         */
        private const val PURCHASE_STATE_PURCHASED = 1

        // Error codes reported to the purchase flow failure listener
        private const val ERROR_PURCHASE_FAILED = 9005
        private const val ERROR_ITEM_UNAVAILABLE = 9006
        /**
         * GooglePurchaseExecutor compares against this value to send the success URL instead of
         * the error URL.
         */
        private const val ERROR_ITEM_ALREADY_OWNED = 9007
        private const val ERROR_SERVICE_UNAVAILABLE = 9009
        private const val ERROR_USER_CANCELED = 9010
    }
}
