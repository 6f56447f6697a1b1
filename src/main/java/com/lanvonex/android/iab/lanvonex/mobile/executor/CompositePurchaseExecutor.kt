/*
 * Sends a purchase URI to one of two executors, chosen by which parsed form of its query
 * parameters reports itself valid.
 */
package com.lanvonex.android.iab.lanvonex.mobile.executor

import android.app.Activity
import android.net.Uri

class CompositePurchaseExecutor(
    private val normalExecutor: PurchaseExecutor,
    private val crossGradingExecutor: PurchaseExecutor
) : PurchaseExecutor {

    override fun execute(uri: Uri, activity: Activity, onPurchaseExecutionListener: PurchaseExecutionListener) {
        val crossGradingPurchaseData = parseCrossGradingData(uri)
        val basicPurchaseData = parseBasicData(uri)
        // Cross-grading is checked first, so a URI valid for both forms goes to the cross-grading
        // executor.
        if (crossGradingPurchaseData.isValid) {
            crossGradingExecutor.execute(uri, activity, onPurchaseExecutionListener)
        } else if (basicPurchaseData.isValid) {
            normalExecutor.execute(uri, activity, onPurchaseExecutionListener)
        } else {
            // Unlike the other executors, a URI valid for neither throws here instead of calling
            // onError.
            throw IllegalStateException(
                "Essential purchase arguments are not satisfied in query parameters!"
            )
        }
    }
}
