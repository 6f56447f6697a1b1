/*
 * Dagger factory that builds a new SsoLogoutManager on every get(). create() only stores the two
 * providers, and nothing is resolved until get(). The tenant config is fetched eagerly at that
 * point. SsoManager is wrapped in a Lazy, so it is obtained only on first use, and DoubleCheck
 * caches that first result for later calls on the same Lazy.
 */
package app.core;

import com.lanvonex.ssomanager.SsoLogoutManager;

import app.base.DefaultTenantConfig;

import com.lanvonex.ssomanager.SsoManager;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ZProviderFactory implements Factory<SsoLogoutManager> {
    private final Provider<DefaultTenantConfig> tenantConfigProvider;

    private final Provider<SsoManager> ssoManagerProvider;

    public ZProviderFactory(Provider<DefaultTenantConfig> provider, Provider<SsoManager> provider2) {
        this.tenantConfigProvider = provider;
        this.ssoManagerProvider = provider2;
    }

    public static ZProviderFactory create(Provider<DefaultTenantConfig> provider, Provider<SsoManager> provider2) {
        return new ZProviderFactory(provider, provider2);
    }

    public static SsoLogoutManager newInstance(DefaultTenantConfig defaultTenantConfig, Lazy<SsoManager> lazy) {
        return new SsoLogoutManager(defaultTenantConfig, lazy);
    }

    @Override // javax.inject.Provider
    public SsoLogoutManager get() {
        return newInstance(this.tenantConfigProvider.get(), DoubleCheck.lazy(this.ssoManagerProvider));
    }
}
