package deeplink

import android.content.Intent
import app.callback.StringConsumer
import app.callback2.StringCallback
import app.deeplink.VodDeeplinkHandler
import app.deeplink.action.DeepLinkAction

/**
 * Turns the intent the app was opened with into the deep-link action the dispatcher navigates to.
 */
interface DeepLinkInteractor {

    fun resolve(intent: Intent): DeepLinkAction

    companion object {

        fun create(partnerUnlinker: StringConsumer): DeepLinkInteractor {
            val basicHandler = object : StringCallback {
                override fun onResult(result: String) {
                    partnerUnlinker.accept(result)
                }
            }
            return DeepLinkInteractorImpl(basicHandler, listOf(VodDeeplinkHandler(basicHandler)))
        }
    }
}
