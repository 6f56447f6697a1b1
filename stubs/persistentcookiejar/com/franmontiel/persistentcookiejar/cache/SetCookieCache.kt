// Local stand-in for the PersistentCookieJar library (com.franmontiel:PersistentCookieJar), which
// the build cannot fetch: only the members the app uses.
package com.franmontiel.persistentcookiejar.cache

import okhttp3.Cookie

/** A [CookieCache] that holds one cookie per name, domain and path: a newer cookie replaces the older one. */
class SetCookieCache : CookieCache {

    private val cookies = LinkedHashMap<String, Cookie>()

    override fun addAll(cookies: Collection<Cookie>) {
        for (cookie in cookies) {
            this.cookies[cookie.identity()] = cookie
        }
    }

    override fun clear() {
        cookies.clear()
    }

    override fun iterator(): MutableIterator<Cookie> = cookies.values.iterator()

    private fun Cookie.identity(): String = (if (secure) "https" else "http") + "://" + domain + path + "|" + name
}
