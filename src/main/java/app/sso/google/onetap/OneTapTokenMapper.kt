package app.sso.google.onetap

import com.google.android.gms.common.api.ApiException
import sso.SsoResultMapper
import sso.model.ZAccessToken
import ssomodel.SsoCredential
import ssomodel.SsoError

/** Maps the Google ID token of a One Tap sign in to the token sent to the zapi. */
internal class OneTapTokenMapper : SsoResultMapper<String, Exception> {
    override fun mapToResult(result: String): SsoCredential = ZAccessToken(result)

    override fun mapToError(error: Exception): SsoError = oneTapError(error)
}

internal fun oneTapError(error: Exception): SsoError {
    val code = when (error) {
        is ApiException -> "GOOGLE_ONE_TAP_STATUS_CODE_${error.statusCode}"
        else -> "GOOGLE_ONE_TAP_GENERIC_AUTH_ERROR"
    }
    return SsoError(error.message, code, error)
}
