package app.data;

import android.content.res.Resources;

import session2.SessionManager;

public final class StringResolverFactory implements xj.d_2<StringResolver> {
    private final sl.a_2<Resources> resourcesProvider;
    private final sl.a_2<LocaleProvider> localeProvider;
    private final sl.a_2<SessionManager> remoteConfigProvider;

    public StringResolverFactory(sl.a_2<Resources> resourcesProvider, sl.a_2<LocaleProvider> localeProvider, sl.a_2<SessionManager> remoteConfigProvider) {
        this.resourcesProvider = resourcesProvider;
        this.localeProvider = localeProvider;
        this.remoteConfigProvider = remoteConfigProvider;
    }

    public static StringResolverFactory create(sl.a_2<Resources> resourcesProvider, sl.a_2<LocaleProvider> localeProvider, sl.a_2<SessionManager> remoteConfigProvider) {
        return new StringResolverFactory(resourcesProvider, localeProvider, remoteConfigProvider);
    }

    public static StringResolver createInstance(Resources resources, LocaleProvider localeProvider, SessionManager remoteConfig) {
        return new StringResolver(resources, localeProvider, remoteConfig);
    }

    @Override
    public StringResolver get() {
        return createInstance(resourcesProvider.get(), localeProvider.get(), remoteConfigProvider.get());
    }
}
