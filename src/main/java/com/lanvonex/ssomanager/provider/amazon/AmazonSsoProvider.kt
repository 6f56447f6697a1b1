/*
 * Drives Login with Amazon through RxJava: authenticate wraps one authorization attempt in a
 * Single, and initialize wraps a sign-out in a Completable, both running only on subscription
 * because they use create blocks. A login registers a one-shot listener on a shared RequestContext
 * before calling authorize, and that listener removes itself on success, error or cancel. The
 * RequestContext is built lazily and receives every resume of the given lifecycle.
 */
package com.lanvonex.ssomanager.provider.amazon

import android.content.Context

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

import com.amazon.identity.auth.device.AuthError
import com.amazon.identity.auth.device.api.authorization.AuthCancellation
import com.amazon.identity.auth.device.api.authorization.AuthorizeResult
import com.amazon.identity.auth.device.api.authorization.Scope
import com.amazon.identity.auth.device.api.workflow.RequestContext

import io.reactivex.Completable
import io.reactivex.CompletableEmitter
import io.reactivex.Single
import io.reactivex.SingleEmitter

import ssomodel.SsoCredential

import sso.SsoProvider2
import sso.SsoResultMapper

import hi.LogoutListener
import hi.SingleAuthListener

class AmazonSsoProvider(
    private val context: Context,
    private val scopes: Array<Scope>,
    private val amazonSdkWrapper: AmazonSdkWrapper,
    amazonRequestContextWrapper: AmazonRequestContextWrapper,
    private val responseMapper: SsoResultMapper<AuthorizeResult, AuthError>,
    lifecycle: Lifecycle
) : SsoProvider2 {

    /**
     * Built at first access, which may be the first onResume below rather than a login call.
     */
    private val requestContext: RequestContext by lazy { amazonRequestContextWrapper.createRequestContext(context) }

    init {
        // Forwards each lifecycle resume to the RequestContext; this observer is never removed
        // here.
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) {
                super.onResume(owner)
                requestContext.onResume()
            }
        })
    }

    /**
     * Sign-out serves as initialization; LogoutListener, built with the same mapper, completes or
     * fails the emitter.
     */
    override fun initialize(): Completable = Completable.create { emitter -> performLogout(emitter) }

    override fun authenticate(): Single<SsoCredential> = Single.create<SsoCredential> { emitter -> performLogin(emitter) }

    private fun performLogin(emitter: SingleEmitter<SsoCredential>) {
        // Registered before authorize starts, so a result delivered on this context has a listener
        // waiting.
        requestContext.registerListener(createAuthListener(emitter))
        amazonSdkWrapper.authorize(scopes, requestContext)
    }

    private fun createAuthListener(emitter: SingleEmitter<SsoCredential>) =
        object : SingleAuthListener<AuthorizeResult, AuthError>(emitter, responseMapper) {

            override fun onSuccess(result: AuthorizeResult?) {
                super.onSuccess(result)
                // Unregistering after each outcome keeps a later login's result from reaching this
                // already settled emitter; the same holds for the error and cancel paths.
                requestContext.unregisterListener(this)
            }

            override fun onError(e: AuthError?) {
                super.onError(e)
                requestContext.unregisterListener(this)
            }

            override fun onCancel(cancellation: AuthCancellation?) {
                super.onCancel(cancellation)
                requestContext.unregisterListener(this)
            }
        }

    private fun performLogout(emitter: CompletableEmitter) {
        amazonSdkWrapper.signOut(context, createLogoutListener(emitter))
    }

    private fun createLogoutListener(emitter: CompletableEmitter) =
        LogoutListener(emitter, responseMapper)
}
