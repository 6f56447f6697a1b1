/*
 * Dagger factory that returns the SsoResultMapper typed over Amazon's AuthorizeResult and
 * AuthError, taken from SsoProviderModule.provideAmazonResponseMapper, and a null from the module
 * throws. SsoComponent caches one mapper through DoubleCheck and feeds it to AuthSessionFactory,
 * which passes it on to the Amazon provider.
 */
package sso.di;

import com.amazon.identity.auth.device.AuthError;
import com.amazon.identity.auth.device.api.authorization.AuthorizeResult;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import sso.SsoResultMapper;

public final class AuthorizeResultFactory implements Factory<SsoResultMapper<AuthorizeResult, AuthError>> {
    private final SsoProviderModule module;

    public AuthorizeResultFactory(SsoProviderModule module) {
        this.module = module;
    }

    public static AuthorizeResultFactory create(SsoProviderModule module) {
        return new AuthorizeResultFactory(module);
    }

    public static SsoResultMapper<AuthorizeResult, AuthError> proxyAuthorizeResult(SsoProviderModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideAmazonResponseMapper());
    }

    @Override
    public SsoResultMapper<AuthorizeResult, AuthError> get() {
        return proxyAuthorizeResult(this.module);
    }
}
