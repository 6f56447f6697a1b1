/*
 * Wraps an SsoError in an exception subtype per provider; the exception's cause is the error's own
 * cause, or a new Throwable carrying its message when none is set.
 */
package com.lanvonex.ssomanager.provider

import ssomodel.SsoError

sealed class SsoException(val zError: SsoError) : Exception(zError.cause ?: Throwable(zError.message)) {
    class AmazonSsoException(zError: SsoError) : SsoException(zError)
    class GoogleSsoException(zError: SsoError) : SsoException(zError)
    class FacebookSsoException(zError: SsoError) : SsoException(zError)
    class GoogleOneTapSsoException(zError: SsoError) : SsoException(zError)
}
