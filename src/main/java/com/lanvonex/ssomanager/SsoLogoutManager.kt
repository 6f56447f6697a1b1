package com.lanvonex.ssomanager

import app.base.DefaultTenantConfig
import com.lanvonex.core.model.SsoProvider
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * Signs the user out of the SSO providers the tenant offers, when a login fails and when the user
 * logs out, so the next login starts with no provider session left behind.
 */
class SsoLogoutManager(
    private val tenantConfig: DefaultTenantConfig,
    private val ssoManager: dagger.Lazy<SsoManager>
) {

    private val disposables = CompositeDisposable()

    /** Signs out of the Google accounts: Google sign-in and One Tap. */
    fun clearAccounts() {
        logout(SsoProvider.GOOGLE, SsoProvider2.Google)
        logout(SsoProvider.GOOGLE, SsoProvider2.GoogleOneTap)
    }

    /** Drops the Facebook access token. */
    fun clearTokens() {
        logout(SsoProvider.FACEBOOK, SsoProvider2.Facebook)
    }

    /** Signs out of Login with Amazon. */
    fun signOut() {
        logout(SsoProvider.AMAZON, SsoProvider2.Amazon)
    }

    /** Drops the sign-outs still running. */
    fun release() {
        disposables.clear()
    }

    private fun logout(offered: SsoProvider, provider: SsoProvider2) {
        if (!tenantConfig.getSsoProviders().contains(offered)) return
        disposables.add(
            ssoManager.get().getLogoutCompletable(provider)
                .subscribeOn(Schedulers.io())
                .onErrorComplete()
                .subscribe()
        )
    }
}
