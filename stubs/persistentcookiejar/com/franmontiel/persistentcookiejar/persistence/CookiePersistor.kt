// Local stand-in for the PersistentCookieJar library (com.franmontiel:PersistentCookieJar), which
// the build cannot fetch: only the members the app uses.
package com.franmontiel.persistentcookiejar.persistence

import okhttp3.Cookie

/** Where a cookie jar keeps the cookies that outlive the session. */
interface CookiePersistor {

    fun loadAll(): List<Cookie>

    fun saveAll(cookies: Collection<Cookie>)

    fun removeAll(cookies: Collection<Cookie>)

    fun clear()
}
