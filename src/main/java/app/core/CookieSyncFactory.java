/*
 * Dagger factory that builds a ProgramConfig from four dependencies: the cookie jar, an
 * OkHttpClient, the ZapiUrlProvider and AppPreferences. The providers are stored when the factory
 * is built and resolved only inside get(). Each call therefore yields a new ProgramConfig.
 */
package app.core;

import com.franmontiel.persistentcookiejar.PersistentCookieJar;

import app.base.AppPreferences;
import app.data.ZapiUrlProvider;

import okhttp3.OkHttpClient;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class CookieSyncFactory implements Factory<ProgramConfig> {
    private final Provider<PersistentCookieJar> cookieJarProvider;

    private final Provider<OkHttpClient> okHttpProvider;

    private final Provider<ZapiUrlProvider> sessionProvider;

    private final Provider<AppPreferences> storeProvider;

    /**
     * The providers are stored as given and nothing is resolved here, so building the factory
     * creates none of its dependencies.
     */
    public CookieSyncFactory(Provider<PersistentCookieJar> provider, Provider<OkHttpClient> provider2, Provider<ZapiUrlProvider> provider3, Provider<AppPreferences> provider4) {
        this.cookieJarProvider = provider;
        this.okHttpProvider = provider2;
        this.sessionProvider = provider3;
        this.storeProvider = provider4;
    }

    public static CookieSyncFactory create(Provider<PersistentCookieJar> provider, Provider<OkHttpClient> provider2, Provider<ZapiUrlProvider> provider3, Provider<AppPreferences> provider4) {
        return new CookieSyncFactory(provider, provider2, provider3, provider4);
    }

    public static ProgramConfig newInstance(PersistentCookieJar persistentCookieJar, OkHttpClient okHttpClient, ZapiUrlProvider zapiUrlProvider, AppPreferences appPreferences) {
        return new ProgramConfig(persistentCookieJar, okHttpClient, zapiUrlProvider, appPreferences);
    }

    @Override // javax.inject.Provider
    public ProgramConfig get() {
        // The arguments must stay in ProgramConfig's constructor order: cookie jar, HTTP client,
        // URL provider, preferences.
        return newInstance(this.cookieJarProvider.get(), this.okHttpProvider.get(), this.sessionProvider.get(), this.storeProvider.get());
    }
}
