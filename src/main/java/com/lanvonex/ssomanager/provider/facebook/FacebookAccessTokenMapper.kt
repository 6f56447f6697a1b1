/*
 * Maps Facebook results to the shared models: an AccessToken becomes a ZAccessToken of its token
 * string, and a null exception becomes a generic SsoError with no cause.
 */
package com.lanvonex.ssomanager.provider.facebook

import com.facebook.AccessToken

import ssomodel.SsoCredential
import ssomodel.SsoError
import sso.model.ZAccessToken

import sso.SsoResultMapper

internal class FacebookAccessTokenMapper : SsoResultMapper<AccessToken, Exception?> {
    override fun mapToResult(result: AccessToken): SsoCredential = ZAccessToken(result.token)

    override fun mapToError(e: Exception?): SsoError = e?.let { SsoError(it.message, "FACEBOOK_EXCEPTION", e) } ?: SsoError("Generic exception", "FACEBOOK_GENERIC_EXCEPTION")
}
