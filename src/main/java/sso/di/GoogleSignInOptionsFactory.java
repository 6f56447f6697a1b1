/*
 * Dagger factory for the Google sign-in options. Every get passes the current SsoConfig to the
 * module, which builds the options from it.
 */
package sso.di;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.lanvonex.ssomanager.SsoConfig;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class GoogleSignInOptionsFactory implements Factory<GoogleSignInOptions> {
    private final GoogleSsoModule module;
    private final Provider<SsoConfig> ssoConfigProvider;

    public GoogleSignInOptionsFactory(GoogleSsoModule module, Provider<SsoConfig> ssoConfigProvider) {
        this.module = module;
        this.ssoConfigProvider = ssoConfigProvider;
    }

    public static GoogleSignInOptionsFactory create(GoogleSsoModule module, Provider<SsoConfig> ssoConfigProvider) {
        return new GoogleSignInOptionsFactory(module, ssoConfigProvider);
    }

    /**
     * The module's result is returned without a not-null check, so null options reach the caller
     * unchanged.
     */
    public static GoogleSignInOptions proxyGoogleSignInOptions(GoogleSsoModule instance, SsoConfig ssoConfig) {
        return instance.provideGoogleSignInOptions(ssoConfig);
    }

    @Override
    public GoogleSignInOptions get() {
        return proxyGoogleSignInOptions(this.module, this.ssoConfigProvider.get());
    }
}
