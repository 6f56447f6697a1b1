/*
 * Dagger factory that builds a StandbyStateReceiver from AppPreferences and a Context. Both
 * providers are resolved inside get(), so each call produces a new receiver.
 */
package app.core;

import android.content.Context;

import app.base.AppPreferences;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PageCacheFactory implements Factory<StandbyStateReceiver> {
    private final Provider<AppPreferences> storeProvider;

    private final Provider<Context> contextProvider;

    public PageCacheFactory(Provider<AppPreferences> provider, Provider<Context> provider2) {
        this.storeProvider = provider;
        this.contextProvider = provider2;
    }

    public static PageCacheFactory create(Provider<AppPreferences> provider, Provider<Context> provider2) {
        return new PageCacheFactory(provider, provider2);
    }

    public static StandbyStateReceiver newInstance(AppPreferences appPreferences, Context context) {
        return new StandbyStateReceiver(appPreferences, context);
    }

    @Override // javax.inject.Provider
    public StandbyStateReceiver get() {
        // Preferences come first and the context second, matching StandbyStateReceiver's
        // constructor even though the fields are declared in that order too.
        return newInstance(this.storeProvider.get(), this.contextProvider.get());
    }
}
