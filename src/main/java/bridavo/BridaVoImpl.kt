/*
 * Reports purchases and purchase history records through a BridaVoAssistant and turns its Single
 * results into callbacks or log lines. Each call subscribes the assistant's Single on the io
 * scheduler and delivers the outcome on the Android main thread, so callbacks can touch the UI. A
 * purchase ends in onSuccess with the given BasicPurchaseData only when the assistant emits true.
 * A false result or an error both end in onError. History reports have no result the caller can
 * see and are only logged.
 */
package bridavo

import app.logging2.Logger
import billing.Purchase2
import billing.PurchaseHistoryRecord2
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import purchase.PurchaseData.BasicPurchaseData
import io.reactivex.schedulers.Schedulers

class BridaVoImpl(
    private val bridaVoAssistant: BridaVoAssistant,
    private val logger: Logger,
) : BridaVo {

    /**
     * Holds every subscription started by this instance.
     */
    private val disposables = CompositeDisposable()

    private fun logMessage(logMessage: String) {
        logger.log(text = logMessage, javaClassName = javaClass.name)
    }

    override fun notifyPurchase(
        purchase: Purchase2,
        basicPurchaseData: BasicPurchaseData,
        onSuccess: (BasicPurchaseData) -> Unit,
        onError: (String) -> Unit,
    ) {
        // Both a false emission and an error reach onError with the iapErrorUrl, or an empty
        // string when it is null, so callers cannot tell the two cases apart.
        disposables.add(
            bridaVoAssistant
                .reportPurchase(purchase)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ success ->
                    onPurchaseReported(onSuccess, basicPurchaseData, onError, success)
                }, {
                    onPurchaseReportFailed(onError, basicPurchaseData, it)
                })
        )
    }

    private fun onPurchaseReported(
        onSuccess: (BasicPurchaseData) -> Unit,
        basicPurchaseData: BasicPurchaseData,
        onError: (String) -> Unit,
        success: Boolean,
    ) {
        if (success) {
            onSuccess(basicPurchaseData)
        } else {
            onError(basicPurchaseData.iapErrorUrl ?: "")
        }
    }

    private fun onPurchaseReportFailed(
        onError: (String) -> Unit,
        basicPurchaseData: BasicPurchaseData,
        throwable: Throwable
    ) {
        onError(basicPurchaseData.iapErrorUrl ?: "")
    }

    override fun notifyPurchaseHistory(purchaseHistoryRecord: PurchaseHistoryRecord2) {
        // The outcome, including the record's text form, goes only to the logger.
        disposables.add(
            bridaVoAssistant
                .reportPurchaseHistory(purchaseHistoryRecord)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ onHistoryReported(this, purchaseHistoryRecord, it) },
                    { onHistoryReportFailed(this, purchaseHistoryRecord, it) }
                )
        )
    }

    private fun onHistoryReported(
        notifier: BridaVoImpl,
        purchaseHistoryRecord: PurchaseHistoryRecord2,
        success: Boolean
    ) {
        // A true emission logs success, and false logs failure without any exception message.
        if (success) {
            notifier.logMessage(
                "Reporting purchase history record to ZAPI was successful" +
                        " state: ${success}Purchase history record data: $purchaseHistoryRecord"
            )
        } else {
            notifier.logMessage(
                "Reporting purchase history record to ZAPI was not successful" +
                        "Purchase history record data: $purchaseHistoryRecord"
            )
        }
    }

    private fun onHistoryReportFailed(
        notifier: BridaVoImpl,
        purchaseHistoryRecord: PurchaseHistoryRecord2,
        throwable: Throwable
    ) {
        // The throwable's message is logged, and a null message appears as the text null in the
        // string.
        notifier.logMessage(
            "Reporting purchase history record to ZAPI was not successful exception message: ${throwable.message}" +
                    "Purchase history record data: $purchaseHistoryRecord"
        )
    }
}
