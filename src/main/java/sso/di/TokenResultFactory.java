/*
 * Dagger factory providing the One Tap SsoResultMapper typed over String and Exception from
 * GoogleOneTapSsoModule.provideTokenResponseMapper, rejecting null. SsoComponent caches it as
 * stringResultProvider and passes it to the One Tap SsoProvider2.
 */
package sso.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import sso.SsoResultMapper;

public final class TokenResultFactory implements Factory<SsoResultMapper<String, Exception>> {
    private final GoogleOneTapSsoModule module;

    public TokenResultFactory(GoogleOneTapSsoModule module) {
        this.module = module;
    }

    public static TokenResultFactory create(GoogleOneTapSsoModule module) {
        return new TokenResultFactory(module);
    }

    public static SsoResultMapper<String, Exception> proxyTokenResult(GoogleOneTapSsoModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideTokenResponseMapper());
    }

    @Override
    public SsoResultMapper<String, Exception> get() {
        return proxyTokenResult(this.module);
    }
}
