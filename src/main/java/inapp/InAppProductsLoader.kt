/*
 * Fetches in-app product info from the watch replay API as a single result, subscribing on the IO
 * scheduler.
 */
package inapp

import app.rx2.RxSchedulers
import io.reactivex.Single
import messaging.InAppMessagingBridgeInfo
import zapi.watch.WatchReplayApi

class InAppProductsLoader(private val zapiV3Interface: WatchReplayApi) {
    fun loadInAppProducts(): Single<InAppMessagingBridgeInfo> {
        return zapiV3Interface.getCcsInfo()
            .subscribeOn(RxSchedulers.io())
    }
}
