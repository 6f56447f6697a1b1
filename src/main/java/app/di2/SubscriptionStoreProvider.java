/*
 * Dagger factory for the VariantProvider binding. Each get() takes the current DefaultTenantConfig
 * from its provider and has FeatureModule wrap it in a new VariantInitializer. It fails with a
 * NullPointerException if the module returns null.
 */
package app.di2;

import app.base.DefaultTenantConfig;
import variant.VariantProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SubscriptionStoreProvider implements Factory<VariantProvider> {
    private final FeatureModule module;
    private final Provider<DefaultTenantConfig> tenantConfigProvider;

    public SubscriptionStoreProvider(FeatureModule module, Provider<DefaultTenantConfig> tenantConfigProvider) {
        this.module = module;
        this.tenantConfigProvider = tenantConfigProvider;
    }

    @Override
    public VariantProvider get() {
        return provideSubscriptionStore(module, tenantConfigProvider.get());
    }

    public static SubscriptionStoreProvider create(FeatureModule module, Provider<DefaultTenantConfig> tenantConfigProvider) {
        return new SubscriptionStoreProvider(module, tenantConfigProvider);
    }

    /**
     * Static path used when the tenant config is already resolved.
     */
    public static VariantProvider provideSubscriptionStore(FeatureModule instance, DefaultTenantConfig tenantConfig) {
        return Preconditions.checkNotNullFromProvides(instance.provideSubscriptionStore(tenantConfig));
    }
}
