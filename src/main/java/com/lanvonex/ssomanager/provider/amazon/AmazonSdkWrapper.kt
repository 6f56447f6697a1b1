/*
 * Passes calls through to the Amazon AuthorizationManager: authorize builds a request on the given
 * RequestContext with every supplied scope and starts it, and signOut forwards the listener
 * unchanged.
 */
package com.lanvonex.ssomanager.provider.amazon

import android.content.Context

import com.amazon.identity.auth.device.api.authorization.AuthorizationManager
import com.amazon.identity.auth.device.api.authorization.AuthorizeRequest
import com.amazon.identity.auth.device.api.authorization.Scope
import com.amazon.identity.auth.device.api.workflow.RequestContext

import hi.LogoutListener

object AmazonSdkWrapper {
    /**
     * Nothing is returned here; the outcome reaches listeners registered on the same
     * RequestContext.
     */
    fun authorize(scopes: Array<Scope>, requestContext: RequestContext) {
        AuthorizationManager.authorize(
            AuthorizeRequest.Builder(requestContext)
                .addScopes(*scopes)
                .build()
        )
    }

    fun signOut(context: Context, logoutListener: LogoutListener) {
        AuthorizationManager.signOut(context, logoutListener)
    }
}
