package app.billing

import android.app.Application
import app.billing.bridge.NotifierBridge
import app.billing.bridge.NotifierBridgeImpl
import app.billing.strategy.AlternatePurchaseStrategy
import app.billing.strategy.DefaultPurchaseStrategy
import app.billing.strategy.PurchaseStrategy
import app.logging2.Logger
import app.logging2.TimestampLogger
import variant.VariantProvider
import com.lanvonex.android.iab.crossgrading.CrossGrader
import com.lanvonex.android.iab.purchase.GooglePurchaseInteractorFactory
import com.lanvonex.android.iab.lanvonex.mobile.executor.CompositePurchaseExecutor
import com.lanvonex.android.iab.lanvonex.mobile.executor.CrossGradingPurchaseExecutor
import com.lanvonex.android.iab.lanvonex.mobile.executor.GooglePurchaseExecutor
import com.lanvonex.android.iab.lanvonex.mobile.executor.PurchaseExecutor
import bridavo.BridaVo
import bridavo.BridaVoAssistant
import bridavo.BridaVoImpl

object BillingModule {
    private fun createIabExecutor(application: Application, bridaVoAssistant: BridaVoAssistant): PurchaseExecutor =
            CrossGradingPurchaseExecutor(
                    crossGrader = CrossGrader.create(application),
                    notifier = createNotifierAssistant(bridaVoAssistant),
                    iabStrategy = createDefaultStrategy()
            )

    private fun createReceiptStore(): Logger = TimestampLogger()

    private fun createVariantExecutor(
            app: Application,
            variantProvider: VariantProvider,
            bridaVoAssistant: BridaVoAssistant
    ): PurchaseExecutor = GooglePurchaseExecutor(
            iabStrategy = createAlternateStrategy(),
            iabInteractorFactory = GooglePurchaseInteractorFactory.create(app, variantProvider),
            notifier = createNotifierAssistant(bridaVoAssistant)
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
}
