package com.lanvonex.ssomanager.provider.facebook

import androidx.lifecycle.d_2
import androidx.lifecycle.o_2

import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.login.LoginManager
import com.lanvonex.ssomanager.SsoHost
import com.lanvonex.ssomanager.provider.SsoException

import dl.c_2
import dl.w_2
import dl.x_2

import fi.SsoCredential
import fi.SsoError

import sso.SsoActivityResult
import sso.SsoProvider2
import sso.SsoResultMapper

class FacebookSsoProvider(
    private val config: SsoHost,
    private val loginManager: LoginManager,
    private val callbackManager: CallbackManager,
    private val scopes: List<String>,
    private val resultPublishSubject: io.reactivex.subjects.b_2<SsoActivityResult>,
    private val responseMapper: SsoResultMapper<AccessToken, Exception>
) : SsoProvider2, d_2 {

    override fun initialize(): dl.b_2 = dl.b_2.g { emitter -> performLogout(emitter) }

    override fun authenticate(): w_2<SsoCredential> {
        // drop a callback left over from an earlier login attempt before starting a new one
        loginManager.unregisterCallback(callbackManager)
        val maybeActivity = config.getActivity()?.also {
            config.getActivity()?.lifecycle?.a(this)
            loginManager.logInWithReadPermissions(it, scopes)
        }

        return if (maybeActivity != null) {
            resultPublishSubject.H()
                    .p { zActivityResult -> w_2.e<SsoCredential> { emitter -> deliverActivityResult(zActivityResult, emitter) } }
        } else {
            w_2.n(SsoException.FacebookSsoException(SsoError("Activity is not passed.", "FACEBOOK_FRAGMENT_ACTIVITY_IS_NOT_SET")))
        }
    }

    override fun n(owner: o_2) {
        config.getActivity()?.lifecycle?.c(this)
        config.setActivity(null)
        super.n(owner)
    }

    private fun performLogout(emitter: c_2) {
        try {
            loginManager.logOut()
            emitter.b()
        } catch (e: Exception) {
            emitter.a(SsoException.FacebookSsoException(responseMapper.mapToError(e)))
        }
    }

    private fun deliverActivityResult(zActivityResult: SsoActivityResult, emitter: x_2<SsoCredential>) {
        loginManager.registerCallback(callbackManager, createCallback(emitter))
        callbackManager.onActivityResult(zActivityResult.requestCode, zActivityResult.resultCode,
                zActivityResult.data)
    }

    private fun createCallback(emitter: x_2<SsoCredential>) =
        FacebookLoginCallback(emitter, responseMapper, loginManager, callbackManager)
}
