/*
 * Supplies a ZapiClient that NetworkModule.provideZapiClient assembles from an OkHttpClient and a
 * ZapiUrlProvider. get() resolves the HTTP client first and the URL provider second, matching the
 * module's parameter order. The static provideServiceClient throws NullPointerException if the
 * module returns null.
 */
package com.lanvonex.core.dagger.application;

import app.data.ZapiUrlProvider;
import app.zapi.service.ZapiClient;
import okhttp3.OkHttpClient;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ServiceClientFactory implements Factory<ZapiClient> {
  private final NetworkModule module;

  private final Provider<OkHttpClient> okHttpProvider;

  /**
   * Holds the ZapiUrlProvider passed as the module's second argument.
   */
  private final Provider<ZapiUrlProvider> authProvider;

  public ServiceClientFactory(NetworkModule module, Provider<OkHttpClient> okHttpProvider,
      Provider<ZapiUrlProvider> authProvider) {
    this.module = module;
    this.okHttpProvider = okHttpProvider;
    this.authProvider = authProvider;
  }

  @Override
  public ZapiClient get() {
    return provideServiceClient(module, okHttpProvider.get(), authProvider.get());
  }

  public static ServiceClientFactory create(NetworkModule module,
      Provider<OkHttpClient> okHttpProvider, Provider<ZapiUrlProvider> authProvider) {
    return new ServiceClientFactory(module, okHttpProvider, authProvider);
  }

  public static ZapiClient provideServiceClient(NetworkModule instance, OkHttpClient okHttp,
      ZapiUrlProvider authConfig) {
    return Preconditions.checkNotNullFromProvides(instance.provideZapiClient(okHttp, authConfig));
  }

}
