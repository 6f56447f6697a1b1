package app.di2;

import app.base.DefaultTenantConfig;
import appinit.AppInitializer;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SubscriptionStoreProvider implements Factory<AppInitializer> {
    public static AppInitializer provideSubscriptionStore(FeatureModule instance, DefaultTenantConfig tenantConfig) {
        return Preconditions.checkNotNullFromProvides(instance.provideSubscriptionStore(tenantConfig));
    }
}
