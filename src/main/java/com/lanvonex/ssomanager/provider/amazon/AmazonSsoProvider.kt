package com.lanvonex.ssomanager.provider.amazon

import android.content.Context

import androidx.lifecycle.d_2
import androidx.lifecycle.i_2
import androidx.lifecycle.o_2

import com.amazon.identity.auth.device.AuthError
import com.amazon.identity.auth.device.api.authorization.AuthCancellation
import com.amazon.identity.auth.device.api.authorization.AuthorizeResult
import com.amazon.identity.auth.device.api.authorization.Scope
import com.amazon.identity.auth.device.api.workflow.RequestContext

import dl.b_2
import dl.c_2
import dl.w_2
import dl.x_2

import fi.SsoCredential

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
    lifecycle: i_2
) : SsoProvider2 {

    private val requestContext: RequestContext by lazy { amazonRequestContextWrapper.createRequestContext(context) }

    init {
        lifecycle.a(object : d_2 {
            override fun h(owner: o_2) {
                super.h(owner)
                requestContext.onResume()
            }
        })
    }

    override fun initialize(): b_2 = b_2.g { emitter -> performLogout(emitter) }

    override fun authenticate(): w_2<SsoCredential> = w_2.e<SsoCredential> { emitter -> performLogin(emitter) }

    private fun performLogin(emitter: x_2<SsoCredential>) {
        requestContext.registerListener(createAuthListener(emitter))
        amazonSdkWrapper.authorize(scopes, requestContext)
    }

    private fun createAuthListener(emitter: x_2<SsoCredential>) =
        object : SingleAuthListener<AuthorizeResult, AuthError>(emitter, responseMapper) {

            override fun onSuccess(result: AuthorizeResult?) {
                super.onSuccess(result)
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

    private fun performLogout(emitter: c_2) {
        amazonSdkWrapper.signOut(context, createLogoutListener(emitter))
    }

    private fun createLogoutListener(emitter: c_2) =
        LogoutListener(emitter, responseMapper)
}
