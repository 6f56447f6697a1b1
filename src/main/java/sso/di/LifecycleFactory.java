/*
 * Dagger factory returning the Lifecycle from SsoProviderModule.provideAmazonLifecycle and
 * throwing if it is null. SsoComponent caches it and passes it to AuthSessionFactory, which uses
 * it to build the Amazon provider.
 */
package sso.di;

import androidx.lifecycle.Lifecycle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LifecycleFactory implements Factory<Lifecycle> {
    private final SsoProviderModule module;

    public LifecycleFactory(SsoProviderModule module) {
        this.module = module;
    }

    public static LifecycleFactory create(SsoProviderModule module) {
        return new LifecycleFactory(module);
    }

    public static Lifecycle proxyLifecycle(SsoProviderModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideAmazonLifecycle());
    }

    @Override
    public Lifecycle get() {
        return proxyLifecycle(this.module);
    }
}
