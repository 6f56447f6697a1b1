/*
 * Dagger factory for the Amazon SsoProvider2. get resolves the context, config, SDK wrapper,
 * request context wrapper, scopes, result mapper and lifecycle from their providers, then passes
 * them to SsoProviderModule.provideAmazonSsoProvider. Providers are stored, not resolved, at
 * construction, so dependencies are created only when get runs. A null result from the module
 * method throws.
 */
package sso.di;

import android.content.Context;

import androidx.lifecycle.Lifecycle;

import com.amazon.identity.auth.device.AuthError;
import com.amazon.identity.auth.device.api.authorization.AuthorizeResult;
import com.amazon.identity.auth.device.api.authorization.Scope;
import com.lanvonex.ssomanager.SsoConfig;
import com.lanvonex.ssomanager.provider.amazon.AmazonRequestContextWrapper;
import com.lanvonex.ssomanager.provider.amazon.AmazonSdkWrapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import sso.SsoProvider2;
import sso.SsoResultMapper;

public final class AuthSessionFactory implements Factory<SsoProvider2> {
    /**
     * Fields are declared alphabetically, but the constructor, create and proxyAuthSession all
     * take them in the order the module method expects.
     */
    private final Provider<AmazonRequestContextWrapper> amazonAuthProvider;
    private final Provider<AmazonSdkWrapper> amazonClientProvider;
    private final Provider<SsoResultMapper<AuthorizeResult, AuthError>> authorizeResultProvider;
    private final Provider<Context> contextProvider;
    private final Provider<Lifecycle> lifecycleProvider;
    private final SsoProviderModule module;
    private final Provider<Scope[]> scopesProvider;
    private final Provider<SsoConfig> ssoManagerProvider;

    /**
     * Only stores the eight references; nothing is checked for null here.
     */
    public AuthSessionFactory(SsoProviderModule module, Provider<Context> contextProvider, Provider<SsoConfig> ssoManagerProvider, Provider<AmazonSdkWrapper> amazonClientProvider, Provider<AmazonRequestContextWrapper> amazonAuthProvider, Provider<Scope[]> scopesProvider, Provider<SsoResultMapper<AuthorizeResult, AuthError>> authorizeResultProvider, Provider<Lifecycle> lifecycleProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.ssoManagerProvider = ssoManagerProvider;
        this.amazonClientProvider = amazonClientProvider;
        this.amazonAuthProvider = amazonAuthProvider;
        this.scopesProvider = scopesProvider;
        this.authorizeResultProvider = authorizeResultProvider;
        this.lifecycleProvider = lifecycleProvider;
    }

    public static AuthSessionFactory create(SsoProviderModule module, Provider<Context> contextProvider, Provider<SsoConfig> ssoManagerProvider, Provider<AmazonSdkWrapper> amazonClientProvider, Provider<AmazonRequestContextWrapper> amazonAuthProvider, Provider<Scope[]> scopesProvider, Provider<SsoResultMapper<AuthorizeResult, AuthError>> authorizeResultProvider, Provider<Lifecycle> lifecycleProvider) {
        return new AuthSessionFactory(module, contextProvider, ssoManagerProvider, amazonClientProvider, amazonAuthProvider, scopesProvider, authorizeResultProvider, lifecycleProvider);
    }

    /**
     * Callable without a factory instance, for building the provider from values already in hand;
     * argument order matches provideAmazonSsoProvider.
     */
    public static SsoProvider2 proxyAuthSession(SsoProviderModule instance, Context context, SsoConfig ssoConfig, AmazonSdkWrapper amazonSdkWrapper, AmazonRequestContextWrapper amazonRequestContextWrapper, Scope[] scopeArr, SsoResultMapper<AuthorizeResult, AuthError> ssoResultMapper, Lifecycle lifecycle) {
        // Preconditions.checkNotNullFromProvides throws NullPointerException when the module
        // returns null, so callers never receive null.
        return Preconditions.checkNotNullFromProvides(instance.provideAmazonSsoProvider(context, ssoConfig, amazonSdkWrapper, amazonRequestContextWrapper, scopeArr, ssoResultMapper, lifecycle));
    }

    @Override
    public SsoProvider2 get() {
        // Each provider is resolved once per call. In SsoComponent they are DoubleCheck-wrapped,
        // so repeated calls get back the same cached objects, and the result of this factory is
        // cached too.
        return proxyAuthSession(this.module, this.contextProvider.get(), this.ssoManagerProvider.get(), this.amazonClientProvider.get(), this.amazonAuthProvider.get(), this.scopesProvider.get(), this.authorizeResultProvider.get(), this.lifecycleProvider.get());
    }
}
