package app.core

import app.data.ZapiUrlProvider
import com.franmontiel.persistentcookiejar.PersistentCookieJar
import okhttp3.Cookie

/**
 * Registers the additional tags of the tenant as cookies of the zapi host, so that every
 * request to zapi carries them.
 */
class StreamConfig(
    private val cookieJar: PersistentCookieJar,
    private val zapiUrlProvider: ZapiUrlProvider
) {

    /** Stores [tag], a cookie in its `name=value` form, for the zapi host. */
    fun registerTag(tag: String) {
        val url = zapiUrlProvider.zapiHttpUrl
        val cookie = Cookie.parse(url, tag) ?: return
        cookieJar.saveFromResponse(url, listOf(cookie))
    }
}
