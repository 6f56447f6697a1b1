/*
 * Contract for switching an existing subscription to another SKU and for reading purchase history,
 * overriding BaseCrossGrader's two methods. create wires the default CrossGraderImpl to a billing
 * gateway from BillingModule.
 */
package com.lanvonex.android.iab.crossgrading

import android.app.Activity
import android.content.Context
import base.BaseCrossGrader
import billing.PurchaseHistoryRecord2
import io.reactivex.Single
import app.billing.BillingModule

interface CrossGrader : BaseCrossGrader {

    override fun crossGrade(
        activity: Activity,
        crossGradeRequest: CrossGradeRequest,
        crossGradingListener: CrossGradingListener
    )

    override fun getPurchaseHistory(): Single<PurchaseHistoryRecord2>

    companion object {
        fun create(context: Context): CrossGrader {
            return CrossGraderImpl(BillingModule.createBillingGateway(context))
        }
    }
}
