// Local stand-in for the PersistentCookieJar library (com.franmontiel:PersistentCookieJar), which
// the build cannot fetch: only the members the app uses, kept in SharedPreferences.
package com.franmontiel.persistentcookiejar

import okhttp3.CookieJar

/** A cookie jar that can drop its session cookies or all of its cookies. */
interface ClearableCookieJar : CookieJar {

    /** Drops the cookies that do not outlive the session (those without an expiry). */
    fun clearSession()

    /** Drops all cookies, in memory and persisted. */
    fun clear()
}
