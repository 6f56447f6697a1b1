/*
 * Dagger factory that asks SsoProviderModule for an AmazonRequestContextWrapper on every get, and
 * checkNotNullFromProvides throws if the module method returns null. SsoComponent wraps this
 * factory in DoubleCheck, so one wrapper is reused per component.
 */
package sso.di;

import com.lanvonex.ssomanager.provider.amazon.AmazonRequestContextWrapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AmazonAuthFactory implements Factory<AmazonRequestContextWrapper> {
    private final SsoProviderModule module;

    public AmazonAuthFactory(SsoProviderModule module) {
        this.module = module;
    }

    public static AmazonAuthFactory create(SsoProviderModule module) {
        return new AmazonAuthFactory(module);
    }

    public static AmazonRequestContextWrapper proxyAmazonAuth(SsoProviderModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideAmazonRequestContextWrapper());
    }

    @Override
    public AmazonRequestContextWrapper get() {
        return proxyAmazonAuth(this.module);
    }
}
