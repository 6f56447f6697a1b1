package app.deeplink

import android.content.Intent
import app.callback2.StringCallback
import app.deeplink.action.DeepLinkAction

/**
 * Resolves the deep links of one type. The basic handler takes the values the app acts on
 * without navigating (such as the partner to unlink).
 */
abstract class DeepLinkHandler(protected val basicHandler: StringCallback) {

    abstract fun canHandle(intent: Intent): Boolean

    abstract fun resolve(intent: Intent): DeepLinkAction

    protected fun parseIntent(intent: Intent): ParsedIntent {
        val uri = intent.data
        return ParsedIntent(uri, uri?.pathSegments.orEmpty())
    }
}
