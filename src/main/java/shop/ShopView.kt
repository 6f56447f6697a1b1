/*
 * Operations the shop presenter needs from its screen: web navigation, URL loading, messages,
 * closing, SSO selection, cookie access and the host activity for purchases.
 */
package shop

import android.app.Activity
import com.lanvonex.core.model.SsoProvider

interface ShopView {
    fun goBack2()

    fun startIntent(action: String, uri: String)

    fun canGoBack2(): Boolean

    fun loadUrl(url: String)

    fun showMessage(message: CharSequence)

    fun notifyClose()

    fun onSsoProviderSelected(ssoProvider: SsoProvider)

    fun getCookies(): String?

    fun finish()

    fun showSignup(signupUrl: String)

    fun requireHostActivity(): Activity
}
