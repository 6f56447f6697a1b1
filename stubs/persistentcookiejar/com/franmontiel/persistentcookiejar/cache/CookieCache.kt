// Local stand-in for the PersistentCookieJar library (com.franmontiel:PersistentCookieJar), which
// the build cannot fetch: only the members the app uses.
package com.franmontiel.persistentcookiejar.cache

import okhttp3.Cookie

/** The in-memory cookies of a cookie jar; a cookie replaces the one of the same name, domain and path. */
interface CookieCache : MutableIterable<Cookie> {

    fun addAll(cookies: Collection<Cookie>)

    fun clear()
}
