package com.lanvonex.ssomanager

import app.base.AppPreferences
import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * Signs the user out of the SSO providers when a login fails, so the next attempt starts with no
 * provider session left behind.
 */
class SsoLogoutManager(
    private val ssoManager: dagger.Lazy<SsoManager>,
    private val preferences: AppPreferences
) {

    private val disposables = CompositeDisposable()

    /** Forgets the login token kept from the last SSO login. */
    fun clearTokens() {
        preferences.setLoginToken(null)
    }

    /** Signs out of the Google accounts (Google sign-in and One Tap). */
    fun clearAccounts() {
        logout(SsoProvider2.Google)
        logout(SsoProvider2.GoogleOneTap)
    }

    /** Signs out of the other providers (Facebook, Amazon). */
    fun signOut() {
        logout(SsoProvider2.Facebook)
        logout(SsoProvider2.Amazon)
    }

    /** Drops the sign-outs still running. */
    fun release() {
        disposables.clear()
    }

    /** A provider the tenant does not offer has nothing to sign out of. */
    private fun logout(provider: SsoProvider2) {
        disposables.add(
            Completable.defer { ssoManager.get().getLogoutCompletable(provider) }
                .subscribeOn(Schedulers.io())
                .onErrorComplete()
                .subscribe()
        )
    }
}
