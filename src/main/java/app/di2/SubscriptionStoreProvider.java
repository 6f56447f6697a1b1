package app.di2;

import app.base.DefaultTenantConfig;
import appinit.AppInitializer;
import xj.d_2;
import xj.f_2;

public final class SubscriptionStoreProvider implements d_2<AppInitializer> {
    public static AppInitializer provideSubscriptionStore(FeatureModule instance, DefaultTenantConfig tenantConfig) {
        return f_2.e(instance.provideSubscriptionStore(tenantConfig));
    }
}
