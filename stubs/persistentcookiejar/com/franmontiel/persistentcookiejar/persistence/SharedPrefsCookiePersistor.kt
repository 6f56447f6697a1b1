// Local stand-in for the PersistentCookieJar library (com.franmontiel:PersistentCookieJar), which
// the build cannot fetch: only the members the app uses, kept in SharedPreferences.
package com.franmontiel.persistentcookiejar.persistence

import android.content.Context
import android.content.SharedPreferences
import okhttp3.Cookie
import okhttp3.HttpUrl

/**
 * Keeps cookies in the shared preferences "CookiePersistence", one entry per cookie: the key names
 * the cookie (scheme, domain, path, name), the value is its Set-Cookie header form.
 */
class SharedPrefsCookiePersistor(private val preferences: SharedPreferences) : CookiePersistor {

    constructor(context: Context) : this(context.getSharedPreferences("CookiePersistence", Context.MODE_PRIVATE))

    override fun loadAll(): List<Cookie> {
        val cookies = ArrayList<Cookie>()
        for ((key, value) in preferences.all) {
            val header = value as? String ?: continue
            val url = key.substringBefore('|')
            val httpUrl = HttpUrl.Builder()
                .scheme(url.substringBefore("://"))
                .host(url.substringAfter("://").substringBefore('/'))
                .build()
            Cookie.parse(httpUrl, header)?.let { cookies.add(it) }
        }
        return cookies
    }

    override fun saveAll(cookies: Collection<Cookie>) {
        val editor = preferences.edit()
        for (cookie in cookies) {
            editor.putString(key(cookie), cookie.toString())
        }
        editor.apply()
    }

    override fun removeAll(cookies: Collection<Cookie>) {
        val editor = preferences.edit()
        for (cookie in cookies) {
            editor.remove(key(cookie))
        }
        editor.apply()
    }

    override fun clear() {
        preferences.edit().clear().apply()
    }

    private fun key(cookie: Cookie): String =
        (if (cookie.secure) "https" else "http") + "://" + cookie.domain + cookie.path + "|" + cookie.name
}
