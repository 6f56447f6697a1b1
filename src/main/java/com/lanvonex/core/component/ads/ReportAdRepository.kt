/*
 * Sends an ad completion call, drops its result, and emits completion on the main thread.
 */
package com.lanvonex.core.component.ads

import com.lanvonex.core.service.retrofit.ZapiApi
import io.reactivex.Completable
import app.rx2.RxSchedulers

class ReportAdRepository(private val zapiInterface: ZapiApi) {

    fun reportAdCompletion(): Completable {
        return zapiInterface.getAdCompleted()
            .ignoreElement()
            .subscribeOn(RxSchedulers.io())
            .observeOn(RxSchedulers.mainThread())
    }
}
