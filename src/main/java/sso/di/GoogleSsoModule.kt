/*
 * Builds the parts of Google sign-in: a request code, sign-in options, a scope string, a response
 * mapper and the provider. Options exist only when the config's server-side flag is set. The
 * provider factory takes those options along with the scope, the result subject and the mapper, so
 * callers build options first and pass them in. Without options it returns a GoogleSsoErrorMapper
 * holding an SsoError in place of a GoogleSsoProvider.
 */
package sso.di

import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.lanvonex.ssomanager.SsoConfig
import com.lanvonex.ssomanager.provider.google.GoogleSsoProvider
import app.sso.google.GoogleErrorMapper
import app.sso.google.GoogleSsoErrorMapper
import io.reactivex.subjects.PublishSubject
import sso.SsoActivityResult
import sso.SsoProvider2
import sso.SsoResultMapper
import ssomodel.SsoError

internal class GoogleSsoModule {

    fun provideGoogleRequestCode(): Int {
        return 54648
    }

    fun provideGoogleSignInOptions(zSsoConfig: SsoConfig): GoogleSignInOptions? {
        return when {
            // Email is requested on top of default sign-in; any config without the flag gets null.
            zSsoConfig.googleConfig.isServerSide -> GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build()
            else -> null
        }
    }

    fun provideGoogleSsoProvider(
        config: SsoConfig,
        options: GoogleSignInOptions?,
        scopes: String,
        resultPublishSubject: PublishSubject<SsoActivityResult>,
        googleResponseMapper: SsoResultMapper<String, Exception>
    ): SsoProvider2 {
        // The null check is needed because the options are nullable and may come from elsewhere
        // than provideGoogleSignInOptions.
        return if (config.googleConfig.isServerSide &&
            options != null
        ) {
            GoogleSsoProvider(
                config.androidConfig,
                options,
                scopes,
                resultPublishSubject,
                googleResponseMapper
            )
        } else {
            // Flag off gives GOOGLE_SSO_DISABLED; flag on but options null gives
            // GOOGLE_PLAY_SERVICE_NOT_AVAILABLE.
            val code = if (!config.googleConfig.isServerSide) {
                "GOOGLE_SSO_DISABLED"
            } else {
                "GOOGLE_PLAY_SERVICE_NOT_AVAILABLE"
            }
            val message = "Google SSO is disabled."
            GoogleSsoErrorMapper(SsoError(message, code))
        }
    }

    fun provideGoogleResponseMapper(): SsoResultMapper<String, Exception> {
        return GoogleErrorMapper()
    }

    fun provideGoogleSsoScope(): String {
        return "oauth2:" + "https://www.googleapis.com/auth/userinfo.email"
    }
}
