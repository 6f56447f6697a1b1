package com.lanvonex.ssomanager.provider.facebook

import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult

import io.reactivex.SingleEmitter

import ssomodel.SsoCredential

import sso.SsoResultMapper

internal class FacebookLoginCallback(
        emitter: SingleEmitter<SsoCredential>,
        private val responseMapper: SsoResultMapper<AccessToken, Exception>,
        loginManager: LoginManager,
        callbackManager: CallbackManager
) : FacebookCallback<LoginResult> {
}
