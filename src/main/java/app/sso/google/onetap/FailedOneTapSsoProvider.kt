package app.sso.google.onetap

import com.lanvonex.ssomanager.provider.SsoException
import sso.BaseSsoProvider
import ssomodel.SsoError

/** Google One Tap provider used when One Tap cannot be used: every call fails with [zError]. */
internal class FailedOneTapSsoProvider(zError: SsoError) : BaseSsoProvider(zError) {
    override fun createException(error: SsoError): SsoException = SsoException.GoogleOneTapSsoException(error)
}
