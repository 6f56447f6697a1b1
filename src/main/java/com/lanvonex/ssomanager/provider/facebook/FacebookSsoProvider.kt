/*
 * Runs Facebook login on the host's activity and turns the resulting activity result into a Single
 * credential. authenticate starts the login at once, then waits for the first SsoActivityResult
 * published on the subject and hands it to the CallbackManager with a freshly registered
 * FacebookLoginCallback, which settles the Single. initialize logs out synchronously inside a
 * Completable. The provider observes the activity lifecycle and clears the host's activity when it
 * is destroyed.
 */
package com.lanvonex.ssomanager.provider.facebook

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.login.LoginManager
import com.lanvonex.ssomanager.SsoHost
import com.lanvonex.ssomanager.provider.SsoException

import io.reactivex.CompletableEmitter
import io.reactivex.Single
import io.reactivex.SingleEmitter

import ssomodel.SsoCredential
import ssomodel.SsoError

import sso.SsoActivityResult
import sso.SsoProvider2
import sso.SsoResultMapper

class FacebookSsoProvider(
    private val config: SsoHost,
    private val loginManager: LoginManager,
    private val callbackManager: CallbackManager,
    private val scopes: List<String>,
    private val resultPublishSubject: io.reactivex.subjects.PublishSubject<SsoActivityResult>,
    private val responseMapper: SsoResultMapper<AccessToken, Exception>
) : SsoProvider2, DefaultLifecycleObserver {

    override fun initialize(): io.reactivex.Completable = io.reactivex.Completable.create { emitter -> performLogout(emitter) }

    override fun authenticate(): Single<SsoCredential> {
        // drop a callback left over from an earlier login attempt before starting a new one
        loginManager.unregisterCallback(callbackManager)
        // The login starts when authenticate is called, not on subscription, and only if an
        // activity is set.
        val maybeActivity = config.activity?.also {
            // Observing lets onDestroy clear the stored activity; adding the same observer on a
            // repeat call has no extra effect.
            config.activity?.lifecycle?.addObserver(this)
            loginManager.logInWithReadPermissions(it, scopes)
        }

        return if (maybeActivity != null) {
            // Only the first published result is used; one published before subscription is
            // missed, since a PublishSubject does not replay.
            resultPublishSubject.firstOrError()
                    .flatMap { zActivityResult -> Single.create<SsoCredential> { emitter -> deliverActivityResult(zActivityResult, emitter) } }
        } else {
            // With no activity, no login starts and the Single fails at once.
            Single.error(SsoException.FacebookSsoException(SsoError("Activity is not passed.", "FACEBOOK_FRAGMENT_ACTIVITY_IS_NOT_SET")))
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        config.activity?.lifecycle?.removeObserver(this)
        // After this, authenticate fails with FACEBOOK_FRAGMENT_ACTIVITY_IS_NOT_SET until the host
        // sets a new activity.
        config.activity = null
        super.onDestroy(owner)
    }

    private fun performLogout(emitter: CompletableEmitter) {
        try {
            loginManager.logOut()
            emitter.onComplete()
        } catch (e: Exception) {
            emitter.onError(SsoException.FacebookSsoException(responseMapper.mapToError(e)))
        }
    }

    private fun deliverActivityResult(zActivityResult: SsoActivityResult, emitter: SingleEmitter<SsoCredential>) {
        // Registering first lets the CallbackManager route this result to the new callback, which
        // unregisters itself once it has settled the emitter.
        loginManager.registerCallback(callbackManager, createCallback(emitter))
        callbackManager.onActivityResult(zActivityResult.requestCode, zActivityResult.resultCode,
                zActivityResult.data)
    }

    private fun createCallback(emitter: SingleEmitter<SsoCredential>) =
        FacebookLoginCallback(emitter, responseMapper, loginManager, callbackManager)
}
