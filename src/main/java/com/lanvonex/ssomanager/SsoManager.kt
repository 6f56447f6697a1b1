/*
 * Looks up one of four sign-in providers by enum value and exposes its login Single and logout
 * Completable. inject must run first so the component can fill the lateinit fields; reading them
 * earlier throws UninitializedPropertyAccessException. Activity results pass a request-code filter
 * and are then pushed into a shared subject on RxJava's single-thread scheduler.
 */
package com.lanvonex.ssomanager

import android.content.Context
import android.content.Intent
import ssomodel.SsoCredential
import androidx.core.util.Predicate
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import io.reactivex.schedulers.Schedulers
import sso.SsoActivityResult
import sso.SsoProvider2 as SsoProvider
import sso.di.SsoComponent

/**
 * Through the import alias, SsoProvider here means sso.SsoProvider2, while SsoProvider2 names this
 * package's enum.
 */
class SsoManager(private val context: Context, val config: SsoConfig) {

    @Inject
    lateinit var amazonLazy: dagger.Lazy<SsoProvider>
    @Inject
    lateinit var googleLazy: dagger.Lazy<SsoProvider>
    @Inject
    lateinit var facebookLazy: dagger.Lazy<SsoProvider>
    @Inject
    lateinit var googleOneTapLazy: dagger.Lazy<SsoProvider>
    @Inject
    lateinit var resultPublishSubject: PublishSubject<SsoActivityResult>
    @Inject
    lateinit var requestCodePredicate: Predicate<Int>

    /**
     * Built on the first lookup, which calls get() on all four lazies together.
     */
    private val providersLazy = lazy {
        hashMapOf<SsoProvider2, SsoProvider>().apply {
            put(SsoProvider2.Amazon, amazonLazy.get())
            put(SsoProvider2.Google, googleLazy.get())
            put(SsoProvider2.Facebook, facebookLazy.get())
            put(SsoProvider2.GoogleOneTap, googleOneTapLazy.get())
        }
    }

    private fun getProviders() = providersLazy.value

    /**
     * Throws IllegalArgumentException when the map lacks the type or when selector returns null.
     */
    private fun <Output> resolveProvider(type: SsoProvider2, selector: (SsoProvider) -> Output): Output =
        getProviders()[type]?.let(selector)
            ?: throw IllegalArgumentException("SSO Provider Type is not supported!")

    fun inject() {
        SsoComponent.builder().setContext(context).setConfig(config).build().initialize(this)
    }

    fun getLoginObservable(type: SsoProvider2): io.reactivex.Single<SsoCredential> =
        resolveProvider(type) { ssoProvider: SsoProvider ->
            ssoProvider.authenticate()
        }

    fun getLogoutCompletable(type: SsoProvider2): io.reactivex.Completable =
        resolveProvider(type) { ssoProvider: SsoProvider -> ssoProvider.initialize() }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (!requestCodePredicate.test(requestCode)) return
        // Delivery runs off the caller's thread, one result at a time in arrival order.
        Schedulers.single().scheduleDirect {
            deliverResult(this, requestCode, resultCode, data)
        }
    }

    private fun deliverResult(manager: SsoManager, requestCode: Int, resultCode: Int, data: Intent?) {
        // PublishSubject passes the result only to current subscribers; if none are subscribed, it
        // is dropped.
        manager.resultPublishSubject.onNext(SsoActivityResult(requestCode, resultCode, data))
    }
}
