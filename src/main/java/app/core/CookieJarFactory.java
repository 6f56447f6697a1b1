/*
 * Dagger factory that builds a StreamConfig from a PersistentCookieJar and a ZapiUrlProvider. Each
 * get() call resolves both providers at that moment and hands them to newInstance, so every call
 * yields a new StreamConfig. The static create and newInstance methods let component code build
 * the factory or the object directly.
 */
package app.core;

import app.data.ZapiUrlProvider;

import com.franmontiel.persistentcookiejar.PersistentCookieJar;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class CookieJarFactory implements Factory<StreamConfig> {
    private final Provider<PersistentCookieJar> cookieJarProvider;

    private final Provider<ZapiUrlProvider> sessionProvider;

    public CookieJarFactory(Provider<PersistentCookieJar> provider, Provider<ZapiUrlProvider> provider2) {
        this.cookieJarProvider = provider;
        this.sessionProvider = provider2;
    }

    public static CookieJarFactory create(Provider<PersistentCookieJar> provider, Provider<ZapiUrlProvider> provider2) {
        return new CookieJarFactory(provider, provider2);
    }

    public static StreamConfig newInstance(PersistentCookieJar persistentCookieJar, ZapiUrlProvider zapiUrlProvider) {
        return new StreamConfig(persistentCookieJar, zapiUrlProvider);
    }

    @Override // javax.inject.Provider
    public StreamConfig get() {
        // The cookie jar goes first and the URL provider second, matching StreamConfig's
        // constructor order.
        return newInstance(this.cookieJarProvider.get(), this.sessionProvider.get());
    }
}
