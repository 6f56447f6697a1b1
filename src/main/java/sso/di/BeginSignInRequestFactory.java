/*
 * Dagger factory for the One Tap sign-in request. Each get reads the current SsoConfig from its
 * provider and has the One Tap module build a new request from it. Nothing is cached here.
 */
package sso.di;

import com.google.android.gms.auth.api.identity.BeginSignInRequest;
import com.lanvonex.ssomanager.SsoConfig;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class BeginSignInRequestFactory implements Factory<BeginSignInRequest> {
    private final GoogleOneTapSsoModule module;
    private final Provider<SsoConfig> ssoConfigProvider;

    public BeginSignInRequestFactory(GoogleOneTapSsoModule module, Provider<SsoConfig> ssoConfigProvider) {
        this.module = module;
        this.ssoConfigProvider = ssoConfigProvider;
    }

    public static BeginSignInRequestFactory create(GoogleOneTapSsoModule module, Provider<SsoConfig> ssoConfigProvider) {
        return new BeginSignInRequestFactory(module, ssoConfigProvider);
    }

    /**
     * The module's result is returned without a not-null check, so a null request reaches the
     * caller unchanged.
     */
    public static BeginSignInRequest proxyBeginSignInRequest(GoogleOneTapSsoModule instance, SsoConfig ssoConfig) {
        return instance.buildOneTapRequest(ssoConfig);
    }

    @Override
    public BeginSignInRequest get() {
        return proxyBeginSignInRequest(this.module, this.ssoConfigProvider.get());
    }
}
