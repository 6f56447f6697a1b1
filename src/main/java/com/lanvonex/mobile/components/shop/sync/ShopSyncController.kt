/*
 * Each startSync call fetches the purchase history once through CrossGrader and hands the
 * resulting record to NotifySuccessfulPurchaseUseCase, printing the stack trace of any error
 * instead of propagating it.
 */
package com.lanvonex.mobile.components.shop.sync

import billing.PurchaseHistoryRecord2
import com.lanvonex.android.iab.crossgrading.CrossGrader
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import purchase.NotifySuccessfulPurchaseUseCase

class ShopSyncController(private val crossGradingInteractor: CrossGrader,
                         private val notifySuccessfulPurchaseUseCase: NotifySuccessfulPurchaseUseCase) : ShopSync {

    private val disposables = CompositeDisposable()

    override fun startSync() {
        disposables.add(crossGradingInteractor
                .getPurchaseHistory()
                .subscribeBy(
                        onError = { it.printStackTrace() },
                        onSuccess = { record: PurchaseHistoryRecord2 ->
                            notifySuccessfulPurchaseUseCase.execute(record)
                        }))
    }

    /**
     * After dispose, the CompositeDisposable disposes anything added later at once, so startSync
     * has no effect after destroy.
     */
    override fun destroy() {
        disposables.dispose()
    }
}
