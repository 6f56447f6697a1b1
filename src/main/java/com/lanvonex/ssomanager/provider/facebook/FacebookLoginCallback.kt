/*
 * Settles a Single emitter with one Facebook login outcome. Each callback first unregisters from
 * the LoginManager, then emits: success maps the access token to a credential, cancel fails with a
 * fixed cancellation error, and a Facebook error passes through the response mapper. Failures use
 * tryOnError, so an emitter that is already disposed does not raise an undeliverable error.
 */
package com.lanvonex.ssomanager.provider.facebook

import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.lanvonex.ssomanager.provider.SsoException

import io.reactivex.SingleEmitter

import ssomodel.SsoCredential
import ssomodel.SsoError

import sso.SsoResultMapper

internal class FacebookLoginCallback(
        private val emitter: SingleEmitter<SsoCredential>,
        private val responseMapper: SsoResultMapper<AccessToken, Exception>,
        private val loginManager: LoginManager,
        private val callbackManager: CallbackManager
) : FacebookCallback<LoginResult> {

    override fun onSuccess(result: LoginResult) {
        loginManager.unregisterCallback(callbackManager)
        // If the emitter is already disposed, this credential is dropped.
        emitter.onSuccess(responseMapper.mapToResult(result.accessToken))
    }

    override fun onCancel() {
        loginManager.unregisterCallback(callbackManager)
        emitter.tryOnError(SsoException.FacebookSsoException(SsoError("User cancelled sign in", FACEBOOK_USER_CANCELED_SIGN_IN)))
    }

    override fun onError(error: FacebookException) {
        loginManager.unregisterCallback(callbackManager)
        emitter.tryOnError(SsoException.FacebookSsoException(responseMapper.mapToError(error)))
    }

    private companion object {
        /**
         * Error type reported when the user cancels sign-in.
         */
        const val FACEBOOK_USER_CANCELED_SIGN_IN = "FACEBOOK_USER_CANCELED_SIGN_IN"
    }
}
