package app.sso.google.onetap

import credentials.PasswordCredential
import sso.SsoResultMapper
import ssomodel.SsoCredential
import ssomodel.SsoError

/** Maps the saved password and user name picked in One Tap (in that order) to a [PasswordCredential]. */
internal class GoogleOneTapCredentialsMapper : SsoResultMapper<Pair<String, String>, Exception> {
    override fun mapToResult(result: Pair<String, String>): SsoCredential =
        PasswordCredential(login = result.second, password = result.first)

    override fun mapToError(error: Exception): SsoError = oneTapError(error)
}
