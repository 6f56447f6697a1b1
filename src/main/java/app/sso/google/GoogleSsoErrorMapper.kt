package app.sso.google

import com.lanvonex.ssomanager.provider.SsoException
import sso.BaseSsoProvider
import sso.model.SsoError

internal class GoogleSsoErrorMapper(zError: SsoError) : BaseSsoProvider(zError) {
    override fun createException(zError: SsoError): SsoException = SsoException.GoogleSsoException(zError)
}
