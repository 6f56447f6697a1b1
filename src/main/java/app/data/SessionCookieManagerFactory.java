/*
 * Builds SessionCookieManager instances for dependency injection. The constructor and create only
 * store six providers. Each get() draws one value from every provider and passes them to
 * newInstance, which calls the SessionCookieManager constructor, so every call creates a new
 * manager. newInstance can also be used directly when the dependencies are already at hand.
 */
package app.data;

import android.webkit.CookieManager;

import app.base.AppPreferences;
import app.base.DefaultTenantConfig;

import com.lanvonex.android.coremodule.util.SdkVersion;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class SessionCookieManagerFactory implements Factory<SessionCookieManager> {
  private final Provider<OkHttpClient> clientProvider;

  private final Provider<ZapiUrlProvider> urlProvider;

  private final Provider<CookieManager> cookieManagerProvider;

  /**
   * The tenant config is drawn on each get() and handed to the manager constructor with the rest
   * of the values.
   */
  private final Provider<DefaultTenantConfig> configProvider;

  private final Provider<SdkVersion> deviceInfoProvider;

  /**
   * Supplies the AppPreferences whose uuid the manager falls back to when no pzuid cookie is set.
   */
  private final Provider<AppPreferences> identityProvider;

  public SessionCookieManagerFactory(
      Provider<OkHttpClient> clientProvider,
      Provider<ZapiUrlProvider> urlProvider,
      Provider<CookieManager> cookieManagerProvider,
      Provider<DefaultTenantConfig> configProvider,
      Provider<SdkVersion> deviceInfoProvider,
      Provider<AppPreferences> identityProvider) {
    this.clientProvider = clientProvider;
    this.urlProvider = urlProvider;
    this.cookieManagerProvider = cookieManagerProvider;
    this.configProvider = configProvider;
    this.deviceInfoProvider = deviceInfoProvider;
    this.identityProvider = identityProvider;
  }

  public static SessionCookieManagerFactory create(
      Provider<OkHttpClient> clientProvider,
      Provider<ZapiUrlProvider> urlProvider,
      Provider<CookieManager> cookieManagerProvider,
      Provider<DefaultTenantConfig> configProvider,
      Provider<SdkVersion> deviceInfoProvider,
      Provider<AppPreferences> identityProvider) {
    return new SessionCookieManagerFactory(
        clientProvider,
        urlProvider,
        cookieManagerProvider,
        configProvider,
        deviceInfoProvider,
        identityProvider);
  }

  public static SessionCookieManager newInstance(
      OkHttpClient client,
      ZapiUrlProvider urlProvider,
      CookieManager cookieManager,
      DefaultTenantConfig config,
      SdkVersion deviceInfo,
      AppPreferences identity) {
    return new SessionCookieManager(
        client, urlProvider, cookieManager, config, deviceInfo, identity);
  }

  @Override
  public SessionCookieManager get() {
    // The argument order must match newInstance and the SessionCookieManager constructor: client,
    // URL provider, cookie manager, config, device info, then identity store.
    return newInstance(
        clientProvider.get(),
        urlProvider.get(),
        cookieManagerProvider.get(),
        configProvider.get(),
        deviceInfoProvider.get(),
        identityProvider.get());
  }
}
