/*
 * Turns Google sign-in outcomes into SSO types: a token string becomes an access-token credential,
 * and an exception becomes an SsoError whose cause code depends on the exception type.
 */
package app.sso.google

import com.google.android.gms.auth.GoogleAuthException
import com.google.android.gms.auth.UserRecoverableAuthException
import com.google.android.gms.common.api.ApiException
import java.io.IOException
import sso.SsoResultMapper
import ssomodel.SsoCredential
import ssomodel.SsoError
import sso.model.ZAccessToken

internal class GoogleErrorMapper : SsoResultMapper<String, Exception?> {
    override fun mapToResult(result: String): SsoCredential = ZAccessToken(result)
    override fun mapToError(error: Exception?): SsoError {
        val sdkError = error?.let {
            // UserRecoverableAuthException is a GoogleAuthException, so it must be matched first;
            // an ApiException with status 7 gives GOOGLE_SIGN_IN_STATUS_CODE_7.
            val cause: String = when(it) {
                is IOException -> "GOOGLE_IO_EXCEPTION"
                is UserRecoverableAuthException -> "GOOGLE_USER_RECOVERABLE_EXCEPTION"
                is GoogleAuthException -> "GOOGLE_AUTH_EXCEPTION"
                is ApiException -> "GOOGLE_SIGN_IN_STATUS_CODE_${it.statusCode}"
                else -> "GOOGLE_GENERIC_AUTH_ERROR"
            }

            SsoError(message = it.message, cause = cause, error = it)
        }

        // A null error still yields an error, with a fixed generic message and cause.
        return sdkError ?: SsoError("Generic Error", "GOOGLE_GENERIC_AUTH_ERROR")
    }
}
