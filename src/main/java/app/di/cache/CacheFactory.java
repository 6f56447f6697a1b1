/*
 * Dependency-injection factory that builds a SubscriptionTermsResolver from app preferences and a
 * clock taken from providers.
 */
package app.di.cache;

import app.base.AppPreferences;

import app.toast.SystemClock2;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class CacheFactory implements Factory<SubscriptionTermsResolver> {
    private final Provider<AppPreferences> dbProvider;

    private final Provider<SystemClock2> cacheProvider;

    public CacheFactory(Provider<AppPreferences> dbProvider, Provider<SystemClock2> cacheProvider) {
        this.dbProvider = dbProvider;
        this.cacheProvider = cacheProvider;
    }

    public static CacheFactory create(Provider<AppPreferences> dbProvider, Provider<SystemClock2> cacheProvider) {
        return new CacheFactory(dbProvider, cacheProvider);
    }

    public static SubscriptionTermsResolver newInstance(AppPreferences appPreferences, SystemClock2 systemClock) {
        return new SubscriptionTermsResolver(appPreferences, systemClock);
    }

    @Override
    public SubscriptionTermsResolver get() {
        // Calls both providers and constructs a new resolver each time get() is invoked.
        return newInstance(dbProvider.get(), cacheProvider.get());
    }
}
