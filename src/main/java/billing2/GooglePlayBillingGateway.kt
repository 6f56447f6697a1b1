/*
 * Adapts the Play Billing library's BillingClient to BillingGateway, turning library results and
 * records into IabResult, Purchase2, PurchaseHistoryRecord2 and SkuDetailsInfo. The client is not
 * built here: setBillingClient supplies it, and while it is null, startConnection reports failure,
 * launches return null and the other calls do nothing. The class implements
 * PurchasesUpdatedListener and forwards updates to the listener stored by the latest launch. A
 * service disconnect drops the client, so it must be set again before a later connection can
 * succeed.
 */
package billing2

import android.app.Activity
import android.util.Log
import billing.BillingFlowParams
import billing.CrossGradingBillingFlowParams
import billing.IabResult
import billing.Purchase2
import billing.PurchaseHistoryRecord2
import billing.SkuDetailsInfo
import billing.SkuDetailsParams
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryRecord
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails

class GooglePlayBillingGateway : BillingGateway, PurchasesUpdatedListener {
    /**
     * Null until setBillingClient runs, and reset to null when the service disconnects.
     */
    private var billingClient: BillingClient? = null
    /**
     * Only one listener is held; each launch replaces it, so an update from an earlier flow
     * reaches the newest listener.
     */
    private var purchaseListener: BillingGateway.PurchaseListener? = null

    /**
     * A null purchase list stays null rather than becoming empty; if no listener is stored, as
     * after endConnection, the update is dropped.
     */
    override fun onPurchasesUpdated(result: BillingResult, purchases: List<Purchase>?) {
        purchaseListener?.onPurchasesUpdated(
            result.toBillingResult(),
            purchases?.map { it.toPurchaseRecord() }?.toList()
        )
    }

    override fun startConnection(onStartSuccessful: () -> Unit, onStartFailed: () -> Unit) {
        // The local copy lets the mutable property be smart-cast and gives one snapshot for all
        // three branches.
        val billingClient = billingClient

        if (billingClient == null) {
            onStartFailed()
        } else if (billingClient.isReady) {
            onStartSuccessful()
        } else {
            // The asynchronous branch, taken only when a client exists but is not ready; one of
            // the two callbacks runs later on the library's schedule.
            billingClient.startConnection(object : BillingClientStateListener {
                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    onStartSuccessful()
                }

                override fun onBillingServiceDisconnected() {
                    // Once the field is cleared, every later startConnection takes the
                    // onStartFailed branch until setBillingClient is called again.
                    this@GooglePlayBillingGateway.billingClient = null
                    onStartFailed()
                }
            })
        }
    }

    override fun endConnection() {
        // The listener is cleared before the client ends, so any update that arrives afterwards is
        // dropped.
        purchaseListener = null
        billingClient?.endConnection()
    }

    override fun queryPurchaseHistory(listener: (List<PurchaseHistoryRecord2>?) -> Unit) {
        // Only the "subs" product type is queried; with no client, the listener is never called.
        billingClient?.queryPurchaseHistoryAsync("subs") { result, purchaseHistoryRecords ->
            listener.purchaseHistoryCallback(result, purchaseHistoryRecords)
        }
    }

    override fun querySkuDetails(skuDetailsParams: SkuDetailsParams, listener: (IabResult, List<SkuDetailsInfo>) -> Unit) {
        // With no client, the listener is never called; otherwise it always receives a result and
        // a list, even on failure.
        billingClient?.querySkuDetailsAsync(skuDetailsParams.build()) { result, skuDetailsList ->
            listener.skuDetailsCallback(result, skuDetailsList)
        }
    }

    override fun launchBillingFlow(activity: Activity, billingFlowParams: BillingFlowParams, purchaseListener: BillingGateway.PurchaseListener): IabResult? {
        this.purchaseListener = null
        this.purchaseListener = purchaseListener
        // Returns null with no client, otherwise only the launch status; the purchase itself is
        // reported later through onPurchasesUpdated.
        val billingResult = billingClient?.launchBillingFlow(activity, billingFlowParams.build())
        return billingResult?.toBillingResult()
    }

    override fun launchCrossGradingFlow(
        activity: Activity,
        crossGradingBillingFlowParams: CrossGradingBillingFlowParams,
        purchaseListener: BillingGateway.PurchaseListener
    ): IabResult? {
        this.purchaseListener = null
        this.purchaseListener = purchaseListener
        // Same path as launchBillingFlow, except that the library parameters come from the
        // cross-grading builder.
        val billingResult = billingClient?.launchBillingFlow(activity, crossGradingBillingFlowParams.build())
        return billingResult?.toBillingResult()
    }

    override fun acknowledgePurchase(purchase: Purchase2) {
        val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
            .setPurchaseToken(purchase.purchaseToken)
            .build()

        // The outcome is only logged, and no caller is told whether the acknowledgement succeeded.
        billingClient?.acknowledgePurchase(acknowledgePurchaseParams, this::logAcknowledgement)
    }

    private fun logAcknowledgement(result: BillingResult) {
        Log.i(javaClass.name, "Send ack to google pay!\n" + result.responseCode + "----" + result.debugMessage)
    }

    /**
     * Only the first SKU is kept; a purchase with no SKUs gets an empty string.
     */
    private fun Purchase.toPurchaseRecord() =
        Purchase2(
            originalJson,
            developerPayload,
            isAcknowledged,
            isAutoRenewing,
            orderId,
            packageName,
            purchaseState,
            purchaseTime,
            purchaseToken,
            signature,
            skus.firstOrNull() ?: ""
        )

    // A failed query hands null to the listener, a successful one a list that is never null.
    private fun ((List<PurchaseHistoryRecord2>?) -> Unit).purchaseHistoryCallback(result: BillingResult, purchaseHistoryRecords: List<PurchaseHistoryRecord>?) {
        if (result.responseCode == BillingClient.BillingResponseCode.OK) {
            invoke(
                purchaseHistoryRecords?.map {
                    // A missing developer payload becomes an empty string, so the record never
                    // carries null there.
                    PurchaseHistoryRecord2(
                        sku = it.skus.firstOrNull() ?: "",
                        purchaseToken = it.purchaseToken,
                        purchaseTime = it.purchaseTime,
                        developerPayload = it.developerPayload ?: "",
                        originalJson = it.originalJson,
                        signature = it.signature,
                    )
                } ?: emptyList()
            )
        } else {
            invoke(null)
        }
    }

    /**
     * Unlike the history callback, this always passes the converted result, and a null list
     * becomes empty, so callers must check the response code themselves.
     */
    private fun ((IabResult, List<SkuDetailsInfo>) -> Unit).skuDetailsCallback(
        result: BillingResult,
        skuDetailsList: List<SkuDetails>?
    ) {
        invoke(
            result.toBillingResult(),
            skuDetailsList?.map { it.toProductDetails() } ?: emptyList()
        )
    }

    private fun BillingResult.toBillingResult() =
        IabResult(responseCode = responseCode, debugMessage = debugMessage)

    /**
     * Arguments are positional, so their order must match the SkuDetailsInfo constructor; a swap
     * between same-typed fields would compile without error.
     */
    private fun SkuDetails.toProductDetails() =
        SkuDetailsInfo(
            originalJson,
            description,
            freeTrialPeriod,
            iconUrl,
            introductoryPrice,
            introductoryPriceAmountMicros,
            introductoryPriceCycles,
            introductoryPricePeriod,
            originalPrice,
            originalPriceAmountMicros,
            price,
            priceAmountMicros,
            priceCurrencyCode,
            sku,
            subscriptionPeriod,
            title,
            type
        )

    /**
     * Must be called before startConnection; passing null makes the later calls no-ops.
     */
    fun setBillingClient(billingClient: BillingClient?) {
        this.billingClient = billingClient
    }
}
