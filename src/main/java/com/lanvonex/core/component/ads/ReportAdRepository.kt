package com.lanvonex.core.component.ads

import com.lanvonex.core.service.retrofit.ZapiApi
import io.reactivex.Completable
import rx.RxSchedulers

class ReportAdRepository(private val zapiInterface: ZapiApi) {

    fun reportAdCompletion(): Completable {
        return zapiInterface.adCompleted
            .u()
            .q(RxSchedulers.io())
            .m(RxSchedulers.mainThread())
    }
}
