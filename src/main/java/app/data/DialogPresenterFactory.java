/*
 * Dagger factory that builds ZapiUrlProvider instances from a tenant config and app preferences.
 * create wraps the two providers. On each call, get pulls a current value from both providers and
 * passes them to createInstance, which invokes the ZapiUrlProvider constructor, so every get
 * yields a new instance.
 */
package app.data;

import app.base.AppPreferences;
import app.base.DefaultTenantConfig;

public final class DialogPresenterFactory implements dagger.internal.Factory<ZapiUrlProvider> {
    private final javax.inject.Provider<DefaultTenantConfig> dbProvider;
    private final javax.inject.Provider<AppPreferences> settingsProvider;

    public DialogPresenterFactory(javax.inject.Provider<DefaultTenantConfig> dbProvider, javax.inject.Provider<AppPreferences> settingsProvider) {
        this.dbProvider = dbProvider;
        this.settingsProvider = settingsProvider;
    }

    public static DialogPresenterFactory create(javax.inject.Provider<DefaultTenantConfig> dbProvider, javax.inject.Provider<AppPreferences> settingsProvider) {
        return new DialogPresenterFactory(dbProvider, settingsProvider);
    }

    public static ZapiUrlProvider createInstance(DefaultTenantConfig dB, AppPreferences settings) {
        return new ZapiUrlProvider(dB, settings);
    }

    @Override
    public ZapiUrlProvider get() {
        return createInstance(dbProvider.get(), settingsProvider.get());
    }
}
