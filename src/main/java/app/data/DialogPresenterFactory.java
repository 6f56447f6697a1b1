package app.data;

import app.base.AppPreferences;
import app.base.DefaultTenantConfig;

public final class DialogPresenterFactory implements xj.d_2<ZapiUrlProvider> {
    private final sl.a_2<DefaultTenantConfig> dbProvider;
    private final sl.a_2<AppPreferences> settingsProvider;

    public DialogPresenterFactory(sl.a_2<DefaultTenantConfig> dbProvider, sl.a_2<AppPreferences> settingsProvider) {
        this.dbProvider = dbProvider;
        this.settingsProvider = settingsProvider;
    }

    public static DialogPresenterFactory create(sl.a_2<DefaultTenantConfig> dbProvider, sl.a_2<AppPreferences> settingsProvider) {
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
