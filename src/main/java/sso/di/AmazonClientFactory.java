/*
 * Dagger factory that obtains the AmazonSdkWrapper from SsoProviderModule and rejects a null
 * result with an exception. get keeps no cache of its own, so caching comes from the DoubleCheck
 * that SsoComponent puts around it.
 */
package sso.di;

import com.lanvonex.ssomanager.provider.amazon.AmazonSdkWrapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AmazonClientFactory implements Factory<AmazonSdkWrapper> {
    private final SsoProviderModule module;

    public AmazonClientFactory(SsoProviderModule module) {
        this.module = module;
    }

    public static AmazonClientFactory create(SsoProviderModule module) {
        return new AmazonClientFactory(module);
    }

    public static AmazonSdkWrapper proxyAmazonClient(SsoProviderModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideAmazonSdkWrapper());
    }

    @Override
    public AmazonSdkWrapper get() {
        return proxyAmazonClient(this.module);
    }
}
