/*
 * Supplies the Amazon sign-in parts and picks the provider by config.isAmazonEnabled. The real
 * AmazonSsoProvider gets the context, the profile and postal-code scopes, the SDK and
 * request-context wrappers, a response mapper and the app process lifecycle. A disabled config
 * gets AmazonSsoDisabledProvider, and the other parts go unused.
 */
package sso.di

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import com.amazon.identity.auth.device.AuthError
import com.amazon.identity.auth.device.api.authorization.AuthorizeResult
import com.amazon.identity.auth.device.api.authorization.ProfileScope
import com.amazon.identity.auth.device.api.authorization.Scope
import com.lanvonex.ssomanager.SsoConfig
import com.lanvonex.ssomanager.provider.amazon.AmazonAuthResponseMapper
import com.lanvonex.ssomanager.provider.amazon.AmazonRequestContextWrapper
import com.lanvonex.ssomanager.provider.amazon.AmazonSdkWrapper
import com.lanvonex.ssomanager.provider.amazon.AmazonSsoDisabledProvider
import com.lanvonex.ssomanager.provider.amazon.AmazonSsoProvider
import sso.SsoProvider2
import sso.SsoResultMapper

internal class SsoProviderModule {
    /**
     * Returns the wrapper object itself rather than a new instance, so every caller shares it.
     * provideAmazonSdkWrapper does the same.
     */
    fun provideAmazonRequestContextWrapper(): AmazonRequestContextWrapper {
        return AmazonRequestContextWrapper
    }

    fun provideAmazonSdkWrapper() = AmazonSdkWrapper

    fun provideAmazonLifecycle(): Lifecycle {
        // Uses the whole-process lifecycle from ProcessLifecycleOwner rather than one tied to a
        // single activity or fragment.
        return ProcessLifecycleOwner.get().lifecycle
    }

    fun provideAmazonResponseMapper(): SsoResultMapper<AuthorizeResult, AuthError> {
        return AmazonAuthResponseMapper()
    }

    fun provideAmazonScopes(): Array<Scope> {
        // Asks Amazon for the user's profile and postal code.
        return arrayOf(ProfileScope.profile(), ProfileScope.postalCode())
    }

    fun provideAmazonSsoProvider(
        context: Context,
        config: SsoConfig,
        amazonSdkWrapper: AmazonSdkWrapper,
        amazonRequestContextWrapper: AmazonRequestContextWrapper,
        scopes: Array<Scope>,
        responseMapper: SsoResultMapper<AuthorizeResult, AuthError>,
        lifecycle: Lifecycle
    ): SsoProvider2 {
        return when {
            config.isAmazonEnabled -> {
                AmazonSsoProvider(
                    context,
                    scopes,
                    amazonSdkWrapper,
                    amazonRequestContextWrapper,
                    responseMapper,
                    lifecycle
                )
            }
            else -> AmazonSsoDisabledProvider()
        }
    }
}
