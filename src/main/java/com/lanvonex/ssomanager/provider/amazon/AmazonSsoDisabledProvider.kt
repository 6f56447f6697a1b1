/*
 * Gives an Amazon provider for when Amazon SSO is disabled: the base provider gets a fixed
 * SsoError, and createException wraps errors as AmazonSsoException.
 */
package com.lanvonex.ssomanager.provider.amazon

import com.lanvonex.ssomanager.provider.SsoException

import ssomodel.SsoError

import sso.BaseSsoProvider

class AmazonSsoDisabledProvider : BaseSsoProvider(
        SsoError(
                message = "Amazon SSO is disabled.",
                errorType = "AMAZON_SSO_DISABLED"
        )
) {
    override fun createException(zError: SsoError): SsoException = SsoException.AmazonSsoException(zError)
}
