/*
 * Dagger factory for StringResolver that keeps providers for Resources, LocaleProvider and
 * SessionManager. Each get() reads all three and builds a new resolver through the package-private
 * constructor; createInstance builds one from concrete values.
 */
package app.data;

import android.content.res.Resources;

import session2.SessionManager;

public final class StringResolverFactory implements dagger.internal.Factory<StringResolver> {
    private final javax.inject.Provider<Resources> resourcesProvider;
    /**
     * Provides LocaleProvider instances, not locales; the resolver calls getLocale on one when it
     * formats.
     */
    private final javax.inject.Provider<LocaleProvider> localeProvider;
    private final javax.inject.Provider<SessionManager> remoteConfigProvider;

    public StringResolverFactory(javax.inject.Provider<Resources> resourcesProvider, javax.inject.Provider<LocaleProvider> localeProvider, javax.inject.Provider<SessionManager> remoteConfigProvider) {
        this.resourcesProvider = resourcesProvider;
        this.localeProvider = localeProvider;
        this.remoteConfigProvider = remoteConfigProvider;
    }

    public static StringResolverFactory create(javax.inject.Provider<Resources> resourcesProvider, javax.inject.Provider<LocaleProvider> localeProvider, javax.inject.Provider<SessionManager> remoteConfigProvider) {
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
