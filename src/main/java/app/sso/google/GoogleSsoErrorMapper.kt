/*
 * Wraps an SsoError in the Google-specific SsoException when the base provider asks for its
 * exception.
 */
package app.sso.google

import com.lanvonex.ssomanager.provider.SsoException
import sso.BaseSsoProvider
import ssomodel.SsoError

internal class GoogleSsoErrorMapper(zError: SsoError) : BaseSsoProvider(zError) {
    override fun createException(zError: SsoError): SsoException = SsoException.GoogleSsoException(zError)
}
