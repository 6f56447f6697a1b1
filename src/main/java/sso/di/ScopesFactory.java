/*
 * Dagger factory that takes the Amazon Scope array from SsoProviderModule.provideAmazonScopes and
 * throws if it is null; an empty array still passes the check. SsoComponent caches the array and
 * hands it to AuthSessionFactory.
 */
package sso.di;

import com.amazon.identity.auth.device.api.authorization.Scope;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ScopesFactory implements Factory<Scope[]> {
    private final SsoProviderModule module;

    public ScopesFactory(SsoProviderModule module) {
        this.module = module;
    }

    public static ScopesFactory create(SsoProviderModule module) {
        return new ScopesFactory(module);
    }

    public static Scope[] proxyScopes(SsoProviderModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideAmazonScopes());
    }

    @Override
    public Scope[] get() {
        return proxyScopes(this.module);
    }
}
