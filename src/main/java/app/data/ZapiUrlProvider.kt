/*
 * Picks the API base URL from the environment stored in preferences, falls back to a host built
 * from the app id, and offers it as a Uri or an OkHttp HttpUrl.
 */
package app.data

import android.net.Uri
import app.base.AppPreferences
import app.base.TenantConfig
import app.environment.AppEnvironment
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl

class ZapiUrlProvider(
    private val variant: TenantConfig,
    private val appPrefs: AppPreferences
) {
    val zapiHttpUrl: HttpUrl
        get() = buildZapiHttpUrl(variant.variantId)

    fun buildZapiHttpUrl(appId: String): HttpUrl {
        // Goes through the Uri form, so both representations share one choice; toHttpUrl throws if
        // the text is not a valid HTTP URL.
        return buildZapiUri(appId).toString().toHttpUrl()
    }

    val zapiUri: Uri
        get() = buildZapiUri(variant.variantId)

    fun buildZapiUri(appId: String): Uri {
        // The environment is read on every call, so a changed preference applies at the next
        // lookup.
        return when (appPrefs.zapiEnvironment) {
            AppEnvironment.QA -> Uri.parse("https://qa.tvstream.example/")
            AppEnvironment.STAGING -> Uri.parse("https://api-staging.tvstream.example/")
            AppEnvironment.SANDBOX -> Uri.parse("https://sandbox.tvstream.example/")
            else -> Uri.parse("https://api$appId.tvstream.example")
        }
    }
}
