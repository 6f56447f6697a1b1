package inapp

import app.rx2.RxSchedulers
import dl.w_2
import messaging.InAppMessagingBridgeInfo
import zapi.watch.WatchReplayApi

class InAppProductsLoader(private val zapiV3Interface: WatchReplayApi) {
    fun loadInAppProducts(): w_2<InAppMessagingBridgeInfo> {
        return zapiV3Interface.getCcsInfo()
            .H(RxSchedulers.io())
    }
}
