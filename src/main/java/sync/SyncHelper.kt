package sync

import billing.PurchaseHistoryRecord2
import io.reactivex.Single

/**
 * Reads the store account's purchases, which the shop sync reports to the backend.
 */
interface SyncHelper {

    /**
     * Emits the most recent purchase history record of the store account.
     */
    fun getPurchaseHistory(): Single<PurchaseHistoryRecord2>
}
