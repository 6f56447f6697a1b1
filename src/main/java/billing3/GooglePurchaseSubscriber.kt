/*
 * Reports Play purchases and purchase-history records to the account service. Each one is
 * converted by SubscriptionUtils into a PendingSubscription for Shop.ANDROID, sent with
 * createSubscription, and the response's isSuccess becomes the Boolean result. Any error from the
 * request becomes false, so the returned Single does not fail because of the network call.
 */
package billing3

import app.core.SubscriptionUtils
import billing.Purchase2
import billing.PurchaseHistoryRecord2
import com.lanvonex.core.model.PendingSubscription
import com.lanvonex.core.model.Shop
import com.lanvonex.core.service.retrofit.AccountService
import io.reactivex.Single
import bridavo.BridaVoAssistant

class GooglePurchaseSubscriber(
    private val subscriptionUtils: SubscriptionUtils,
    private val zapiClient: AccountService
) : BridaVoAssistant {

    /**
     * The conversion runs when this method is called, before the Single exists, so an exception
     * there is thrown to the caller and not turned into false.
     */
    override fun reportPurchase(purchase: Purchase2): Single<Boolean> {
        // create the given data payload
        val pendingSubscription = PendingSubscription(
            Shop.ANDROID,
            subscriptionUtils.fromPurchase(purchase)
        )

        // submit the purchase
        return zapiClient
            .createSubscription(pendingSubscription)
            .map { it.isSuccess }
            // assume a failure ..
            .onErrorReturn { false }
    }

    /**
     * Identical to reportPurchase except that the record goes through fromPurchaseHistoryRecord.
     */
    override fun reportPurchaseHistory(purchaseHistoryRecord: PurchaseHistoryRecord2): Single<Boolean> {
        // create the given data payload
        val pendingSubscription = PendingSubscription(
            Shop.ANDROID,
            subscriptionUtils.fromPurchaseHistoryRecord(purchaseHistoryRecord)
        )

        // submit the purchase history
        return zapiClient
            .createSubscription(pendingSubscription)
            .map { it.isSuccess }
            // assume a failure ..
            .onErrorReturn { false }
    }

}
