/*
 * Dagger factory for StreamSettingsCache that builds a new, unscoped instance on every get. The
 * factory itself is a single instance, created lazily by a nested holder class.
 */
package app.base;

import dagger.internal.Factory;

public final class RetrofitServiceProvider implements Factory<StreamSettingsCache> {

    public RetrofitServiceProvider() {
    }

    public static RetrofitServiceProvider getInstance() {
        return RetrofitServiceProvider.InstanceHolder.getInstance();
    }

    /**
     * get delegates here, so every get call returns a distinct StreamSettingsCache.
     */
    public static StreamSettingsCache createService() {
        return new StreamSettingsCache();
    }

    @Override
    public StreamSettingsCache get() {
        return createService();
    }

    /**
     * Class initialization creates INSTANCE once, on the first getInstance call, not when the
     * outer class loads.
     */
    private static final class InstanceHolder {
        private static final RetrofitServiceProvider INSTANCE = new RetrofitServiceProvider();

        private static RetrofitServiceProvider getInstance() {
            return RetrofitServiceProvider.InstanceHolder.INSTANCE;
        }
    }
}
