package base

import android.app.Activity
import billing.PurchaseHistoryRecord2
import com.lanvonex.android.iab.crossgrading.CrossGradeRequest
import com.lanvonex.android.iab.crossgrading.CrossGradingListener
import io.reactivex.Single

interface BaseCrossGrader {

    fun crossGrade(
        activity: Activity,
        crossGradeRequest: CrossGradeRequest,
        crossGradingListener: CrossGradingListener
    )

    /**
     * Emits the most recent purchase history record of the store account.
     */
    fun getPurchaseHistory(): Single<PurchaseHistoryRecord2>
}
