package app.di2;

import app.base.DefaultTenantConfig;
import variant.VariantProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SubscriptionStoreProvider implements Factory<VariantProvider> {
    public static VariantProvider provideSubscriptionStore(FeatureModule instance, DefaultTenantConfig tenantConfig) {
        return Preconditions.checkNotNullFromProvides(instance.provideSubscriptionStore(tenantConfig));
    }
}
