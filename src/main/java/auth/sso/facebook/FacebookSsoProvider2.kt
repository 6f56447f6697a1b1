/*
 * Passes the base provider an SsoError reporting Facebook SSO as disabled, and wraps errors in the
 * Facebook SsoException.
 */
package auth.sso.facebook

import com.lanvonex.ssomanager.provider.SsoException
import sso.BaseSsoProvider
import ssomodel.SsoError

class FacebookSsoProvider2 : BaseSsoProvider(SsoError("Facebook SSO is disabled.", "FACEBOOK_SSO_DISABLED")) {

    override fun createException(zError: SsoError): SsoException = SsoException.FacebookSsoException(zError)
}
