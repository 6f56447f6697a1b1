/*
 * A SyncHelper that can also cross-grade. crossGrade starts a CrossGradeRequest from an activity
 * and reports to the given listener, and getPurchaseHistory is redeclared with a Single result.
 */
package base

import android.app.Activity
import billing.PurchaseHistoryRecord2
import com.lanvonex.android.iab.crossgrading.CrossGradeRequest
import com.lanvonex.android.iab.crossgrading.CrossGradingListener
import io.reactivex.Single
import sync.SyncHelper

interface BaseCrossGrader : SyncHelper {

    fun crossGrade(
        activity: Activity,
        crossGradeRequest: CrossGradeRequest,
        crossGradingListener: CrossGradingListener
    )

    override fun getPurchaseHistory(): Single<PurchaseHistoryRecord2>
}
