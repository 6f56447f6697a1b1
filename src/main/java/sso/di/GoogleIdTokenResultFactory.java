/*
 * Dagger factory for the Google module's mapper from ID token strings to SSO results. The mapper
 * is fetched from the module on every get and checked to be non-null.
 */
package sso.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import sso.SsoResultMapper;

public final class GoogleIdTokenResultFactory implements Factory<SsoResultMapper<String, Exception>> {
    private final GoogleSsoModule module;

    public GoogleIdTokenResultFactory(GoogleSsoModule module) {
        this.module = module;
    }

    public static GoogleIdTokenResultFactory create(GoogleSsoModule module) {
        return new GoogleIdTokenResultFactory(module);
    }

    /**
     * Throws NullPointerException when the module returns null.
     */
    public static SsoResultMapper<String, Exception> proxyGoogleIdTokenResult(GoogleSsoModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideGoogleResponseMapper());
    }

    @Override
    public SsoResultMapper<String, Exception> get() {
        return proxyGoogleIdTokenResult(this.module);
    }
}
