/*
 * Dagger factory that builds the One Tap SignInClient from GoogleOneTapSsoModule, resolving the
 * SsoConfig and Context providers on each get. SsoComponent caches the client with DoubleCheck and
 * passes it to the One Tap SsoProvider2.
 */
package sso.di;

import android.content.Context;

import com.google.android.gms.auth.api.identity.SignInClient;
import com.lanvonex.ssomanager.SsoConfig;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class GoogleAuthClientFactory implements Factory<SignInClient> {
    private final Provider<Context> contextProvider;
    private final GoogleOneTapSsoModule module;
    private final Provider<SsoConfig> ssoManagerProvider;

    public GoogleAuthClientFactory(GoogleOneTapSsoModule module, Provider<SsoConfig> ssoManagerProvider, Provider<Context> contextProvider) {
        this.module = module;
        this.ssoManagerProvider = ssoManagerProvider;
        this.contextProvider = contextProvider;
    }

    public static GoogleAuthClientFactory create(GoogleOneTapSsoModule module, Provider<SsoConfig> ssoManagerProvider, Provider<Context> contextProvider) {
        return new GoogleAuthClientFactory(module, ssoManagerProvider, contextProvider);
    }

    /**
     * Config comes first and context second, matching the module method. No null check wraps this
     * call, so whatever provideOneTapClient returns, null included, reaches the caller.
     */
    public static SignInClient proxyGoogleAuthClient(GoogleOneTapSsoModule instance, SsoConfig ssoConfig, Context context) {
        return instance.provideOneTapClient(ssoConfig, context);
    }

    @Override
    public SignInClient get() {
        return proxyGoogleAuthClient(this.module, this.ssoManagerProvider.get(), this.contextProvider.get());
    }
}
