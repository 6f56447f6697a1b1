/*
 * Assembles Google One Tap sign-in: an optional SignInClient, a BeginSignInRequest, two result
 * mappers and the provider built from them. The client and the request are each null unless
 * googleConfig.isAutoLogin is set, and the request is also null without a clientId.
 * provideGoogleOneTapSsoProvider builds the real provider only when both are present. Otherwise it
 * returns a FailedOneTapSsoProvider whose error code comes from oneTapErrorMessage.
 */
package sso.di

import android.content.Context
import com.google.android.gms.auth.api.identity.BeginSignInRequest
import com.google.android.gms.auth.api.identity.SignInClient
import com.lanvonex.ssomanager.SsoConfig
import com.lanvonex.ssomanager.SsoOptions
import com.lanvonex.ssomanager.provider.google.onetap.GoogleOneTapSsoProvider
import app.sso.google.onetap.FailedOneTapSsoProvider
import app.sso.google.onetap.GoogleOneTapCredentialsMapper
import app.sso.google.onetap.OneTapTokenMapper
import kotlin.Pair as KeyValuePair
import io.reactivex.subjects.PublishSubject
import signin.OneTapClientFactory
import sso.SsoActivityResult
import sso.SsoProvider2
import sso.SsoResultMapper
import ssomodel.SsoError

internal class GoogleOneTapSsoModule {

    fun provideOneTapClient(config: SsoConfig, context: Context): SignInClient? =
        if (config.googleConfig.isAutoLogin) {
            OneTapClientFactory.create(context)
        } else {
            null
        }

    fun provideOneTapRequestCode(): Int {
        return 10516
    }

    fun provideTokenResponseMapper(): SsoResultMapper<String, Exception> {
        return OneTapTokenMapper()
    }

    /**
     * The cast gives the pair-of-strings result type that the provider's credentials mapper
     * parameter expects, and the suppression silences the unchecked-cast warning.
     */
    @Suppress("UNCHECKED_CAST")
    fun provideCredentialsResponseMapper(): SsoResultMapper<KeyValuePair<String, String>, Exception> {
        return GoogleOneTapCredentialsMapper() as SsoResultMapper<KeyValuePair<String, String>, Exception>
    }

    fun provideGoogleOneTapSsoProvider(
        config: SsoConfig,
        oneTapClient: SignInClient?,
        request: BeginSignInRequest?,
        tokenResponseMapper: SsoResultMapper<String, Exception>,
        credentialsResponseMapper: SsoResultMapper<KeyValuePair<String, String>, Exception>,
        resultPublishSubject: PublishSubject<SsoActivityResult>
    ): SsoProvider2 {
        // Example: with isAutoLogin true but clientId null there is a client but a null request,
        // so this falls to the failed provider with GOOGLE_ONE_TAP_CLIENT_ID_NOT_AVAILABLE.
        return if (oneTapClient != null && request != null) {
            GoogleOneTapSsoProvider(
                config.androidConfig,
                oneTapClient,
                request,
                tokenResponseMapper,
                credentialsResponseMapper,
                resultPublishSubject
            )
        } else FailedOneTapSsoProvider(SsoError("Google One Tap SSO is disabled.", oneTapErrorMessage(config.googleConfig)))
    }

    fun oneTapErrorMessage(config: SsoOptions): String {
        // The checks run in order, so a disabled auto-login reports GOOGLE_ONE_TAP_SSO_DISABLED
        // even when the clientId is also missing. The generic code covers every other case.
        return when {
            !config.isAutoLogin -> "GOOGLE_ONE_TAP_SSO_DISABLED"

            config.clientId == null -> "GOOGLE_ONE_TAP_CLIENT_ID_NOT_AVAILABLE"

            else -> "GOOGLE_ONE_TAP_GENERIC_AUTH_ERROR"
        }
    }

    /**
     * Creates a one tap request for auto sign in. Returns `null` when:
     * - `config.googleConfig.isAutoLogin == false`
     * - `config.googleConfig.clientId == null`
     */
    fun buildOneTapRequest(config: SsoConfig): BeginSignInRequest? {
        val googleConfig = config.googleConfig
        if (!googleConfig.isAutoLogin) {
            return null
        }
        val clientId = googleConfig.clientId
        return if (clientId != null) {
            // Offers both saved passwords and Google ID tokens for the server client id.
            // filterByAuthorizedAccounts false also lists accounts not yet used with this app, and
            // auto-select is off, so the user must pick an account.
            BeginSignInRequest.builder()
                .setPasswordRequestOptions(
                    BeginSignInRequest.PasswordRequestOptions.builder()
                        .setSupported(true)
                        .build()
                )
                .setGoogleIdTokenRequestOptions(
                    BeginSignInRequest.GoogleIdTokenRequestOptions.builder()
                        .setSupported(true)
                        .setServerClientId(clientId)
                        .setFilterByAuthorizedAccounts(false)
                        .build()
                )
                .setAutoSelectEnabled(false)
                .build()
        } else {
            null
        }
    }
}
