/*
 * Converts Amazon authorization outcomes into the shared models: a result becomes a ZAccessToken
 * from its access token, and a possibly null AuthError becomes an SsoError, with every field null
 * when the error is null.
 */
package com.lanvonex.ssomanager.provider.amazon

import com.amazon.identity.auth.device.AuthError
import com.amazon.identity.auth.device.api.authorization.AuthorizeResult

import ssomodel.SsoCredential
import ssomodel.SsoError
import sso.model.ZAccessToken

import sso.SsoResultMapper

internal class AmazonAuthResponseMapper : SsoResultMapper<AuthorizeResult, AuthError?> {
    override fun mapToResult(result: AuthorizeResult): SsoCredential = ZAccessToken(result.accessToken)

    override fun mapToError(e: AuthError?): SsoError = SsoError(e?.message, e?.type?.name, e?.fillInStackTrace())
}
