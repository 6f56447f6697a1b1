package app.core

import app.base.AppPreferences
import app.data.ZapiUrlProvider
import com.franmontiel.persistentcookiejar.PersistentCookieJar
import okhttp3.OkHttpClient

/**
 * Clears what was cached for the previous session after a logout: the session cookies, the
 * cached zapi responses and the cached guide.
 */
class ProgramConfig(
    private val cookieJar: PersistentCookieJar,
    private val okHttpClient: OkHttpClient,
    private val zapiUrlProvider: ZapiUrlProvider,
    private val appPreferences: AppPreferences
) {

    fun clearProgramCache() {
        cookieJar.clearSession()
        val zapiHost = zapiUrlProvider.zapiHttpUrl.host
        okHttpClient.cache?.urls()?.let { urls ->
            while (urls.hasNext()) {
                if (urls.next().contains(zapiHost)) urls.remove()
            }
        }
        appPreferences.clearGuideCache()
    }
}
