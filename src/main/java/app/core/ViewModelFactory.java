package app.core;

import android.content.Context;
import android.webkit.CookieManager;

import app.base.AppPreferences;
import app.data.ZapiUrlProvider;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory that builds this package's SessionManager from AppPreferences, a Context, the
 * ZapiUrlProvider and the WebView CookieManager. It sits in the same package because that
 * constructor is package-private. Each get() call resolves all four providers and returns a new
 * instance.
 */
public final class ViewModelFactory implements Factory<SessionManager> {
    private final Provider<CookieManager> cookieManagerProvider;

    private final Provider<Context> contextProvider;

    private final Provider<ZapiUrlProvider> sessionProvider;

    private final Provider<AppPreferences> storeProvider;

    public ViewModelFactory(Provider<AppPreferences> provider, Provider<Context> provider2, Provider<ZapiUrlProvider> provider3, Provider<CookieManager> provider4) {
        this.storeProvider = provider;
        this.contextProvider = provider2;
        this.sessionProvider = provider3;
        this.cookieManagerProvider = provider4;
    }

    public static ViewModelFactory create(Provider<AppPreferences> provider, Provider<Context> provider2, Provider<ZapiUrlProvider> provider3, Provider<CookieManager> provider4) {
        return new ViewModelFactory(provider, provider2, provider3, provider4);
    }

    /**
     * The arguments are passed in the SessionManager constructor order: preferences, context, URL
     * provider, cookie manager.
     */
    public static SessionManager newInstance(AppPreferences appPreferences, Context context, ZapiUrlProvider zapiUrlProvider, CookieManager cookieManager) {
        return new SessionManager(appPreferences, context, zapiUrlProvider, cookieManager);
    }

    @Override // javax.inject.Provider
    public SessionManager get() {
        return newInstance(this.storeProvider.get(), this.contextProvider.get(), this.sessionProvider.get(), this.cookieManagerProvider.get());
    }
}
