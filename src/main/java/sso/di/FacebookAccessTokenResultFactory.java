/*
 * Dagger factory for the Facebook module's mapper from access tokens to SSO results. The mapper is
 * asked from the module on every get, and a null one throws NullPointerException.
 */
package sso.di;

import com.facebook.AccessToken;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import sso.SsoResultMapper;

public final class FacebookAccessTokenResultFactory implements Factory<SsoResultMapper<AccessToken, Exception>> {
    private final FacebookSsoModule module;

    public FacebookAccessTokenResultFactory(FacebookSsoModule module) {
        this.module = module;
    }

    public static FacebookAccessTokenResultFactory create(FacebookSsoModule module) {
        return new FacebookAccessTokenResultFactory(module);
    }

    /**
     * A static path the component can call directly without holding a factory instance.
     */
    public static SsoResultMapper<AccessToken, Exception> proxyFacebookAccessTokenResult(FacebookSsoModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideFacebookResponseMapper());
    }

    @Override
    public SsoResultMapper<AccessToken, Exception> get() {
        return proxyFacebookAccessTokenResult(this.module);
    }
}
