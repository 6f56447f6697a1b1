/*
 * Builds the billing objects the app wires together: purchase strategies, BridaVo notifiers,
 * purchase executors, a Play Billing gateway and a fulfiller. Nothing is cached, so every factory
 * call creates new instances. createPurchaseExecutor joins a Google executor that validates with
 * the alternate strategy and a cross-grading executor that validates with the default strategy.
 * Each executor wraps the same BridaVoAssistant in its own BridaVo, which createNotifierAssistant
 * pairs with a new TimestampLogger.
 */
package app.billing

import android.app.Application
import android.content.Context
import app.billing.bridge.NotifierBridge
import app.billing.bridge.NotifierBridgeImpl
import app.billing.strategy.AlternatePurchaseStrategy
import app.billing.strategy.DefaultPurchaseStrategy
import app.billing.strategy.PurchaseStrategy
import app.logging2.Logger
import app.logging2.TimestampLogger
import variant.VariantProvider
import com.lanvonex.android.iab.crossgrading.CrossGrader
import com.lanvonex.android.iab.purchase.GooglePurchaseInteractor.GooglePurchaseInteractorFactory
import com.lanvonex.android.iab.lanvonex.mobile.executor.CompositePurchaseExecutor
import com.lanvonex.android.iab.lanvonex.mobile.executor.CrossGradingPurchaseExecutor
import com.lanvonex.android.iab.lanvonex.mobile.executor.GooglePurchaseExecutor
import com.lanvonex.android.iab.lanvonex.mobile.executor.PurchaseExecutor
import bridavo.BridaVo
import bridavo.BridaVoAssistant
import bridavo.BridaVoImpl
import billing2.BillingGateway
import billing2.GooglePlayBillingGateway
import com.android.billingclient.api.BillingClient
import fulfillment.Fulfiller

object BillingModule {
    /**
     * Cross-grading path: validates with the default strategy and notifies through its own BridaVo
     * instance.
     */
    private fun createIabExecutor(application: Application, bridaVoAssistant: BridaVoAssistant): PurchaseExecutor =
            CrossGradingPurchaseExecutor(
                    crossGradingInteractor = CrossGrader.create(application),
                    purchaseNotifyingUseCase = createNotifierAssistant(bridaVoAssistant),
                    validator = createDefaultStrategy()
            )

    /**
     * Creates a new TimestampLogger on every call, so each BridaVo built here gets its own logger.
     */
    private fun createReceiptStore(): Logger = TimestampLogger()

    /**
     * Google purchase path: the interactor is built for the given VariantProvider, and validation
     * uses the alternate strategy instead of the default.
     */
    private fun createVariantExecutor(
            app: Application,
            variantProvider: VariantProvider,
            bridaVoAssistant: BridaVoAssistant
    ): PurchaseExecutor = GooglePurchaseExecutor(
            validator = createAlternateStrategy(),
            googlePurchaseInteractor = GooglePurchaseInteractorFactory.create(app, variantProvider),
            purchaseNotifyingUseCase = createNotifierAssistant(bridaVoAssistant)
    )

    fun createDefaultStrategy(): PurchaseStrategy {
        return DefaultPurchaseStrategy()
    }

    fun createAlternateStrategy(): PurchaseStrategy {
        return AlternatePurchaseStrategy()
    }

    fun createNotifierBridge(bridaVoAssistant: BridaVoAssistant): NotifierBridge {
        return NotifierBridgeImpl(createNotifierAssistant(bridaVoAssistant))
    }

    /**
     * The variant executor is passed first and the cross-grading executor second. Both take the
     * same bridaVoAssistant, but each wraps it in a separate BridaVo.
     */
    fun createPurchaseExecutor(application: Application,
                               variantProvider: VariantProvider,
                               bridaVoAssistant: BridaVoAssistant): PurchaseExecutor {
        return CompositePurchaseExecutor(
                createVariantExecutor(application, variantProvider, bridaVoAssistant),
                createIabExecutor(application, bridaVoAssistant))
    }

    fun createNotifierAssistant(bridaVoAssistant: BridaVoAssistant): BridaVo {
        return BridaVoImpl(bridaVoAssistant, createReceiptStore())
    }

    /**
     * The client keeps applicationContext rather than a shorter-lived context. The gateway is also
     * the client's purchases listener, so it must receive the client before anyone uses it. The
     * client is only built here and is not connected.
     */
    fun createBillingGateway(context: Context): BillingGateway {
        val billingGateway = GooglePlayBillingGateway()
        billingGateway.setBillingClient(
                BillingClient.newBuilder(context.applicationContext)
                        .setListener(billingGateway)
                        .enablePendingPurchases()
                        .build()
        )
        return billingGateway
    }

    fun createFulfiller(context: Context): Fulfiller = Fulfiller.create(context)
}
