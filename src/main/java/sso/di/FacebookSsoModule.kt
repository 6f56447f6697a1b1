/*
 * Builds the Facebook sign-in pieces: the request code offset, the login scopes, the access-token
 * mapper and the provider itself. Both the offset and the provider check isFacebookEnabled. A
 * disabled config therefore gets offset 0 and a FacebookSsoProvider2 instead of the SDK-backed
 * provider.
 */
package sso.di

import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookSdk
import com.facebook.login.LoginManager
import com.lanvonex.ssomanager.SsoConfig
import com.lanvonex.ssomanager.provider.facebook.FacebookAccessTokenMapper
import com.lanvonex.ssomanager.provider.facebook.FacebookSsoProvider
import auth.sso.facebook.FacebookSsoProvider2
import io.reactivex.subjects.PublishSubject
import sso.SsoActivityResult
import sso.SsoProvider2
import sso.SsoResultMapper

internal class FacebookSsoModule {

    fun provideCallbackRequestCodeOffset(config: SsoConfig): Int {
        return when {
            config.isFacebookEnabled -> FacebookSdk.getCallbackRequestCodeOffset()
            else -> 0
        }
    }

    fun provideFacebookSsoProvider(
        config: SsoConfig,
        scopes: List<String>,
        resultPublishSubject: PublishSubject<SsoActivityResult>,
        responseMapper: SsoResultMapper<AccessToken, Exception>
    ): SsoProvider2 {
        return when {
            // The enabled provider gets the shared LoginManager instance, a new CallbackManager
            // for each call, and the given subject to publish activity results to.
            config.isFacebookEnabled -> FacebookSsoProvider(
                config.androidConfig,
                LoginManager.getInstance(),
                CallbackManager.Factory.create(),
                scopes,
                resultPublishSubject,
                responseMapper
            )
            else -> FacebookSsoProvider2()
        }
    }

    fun provideFacebookResponseMapper(): SsoResultMapper<AccessToken, Exception> {
        return FacebookAccessTokenMapper()
    }

    fun provideFacebookScopes(): List<String> {
        return listOf("email", "public_profile")
    }
}
