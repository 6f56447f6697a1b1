package com.lanvonex.core.dagger.application;

import app.data.ZapiUrlProvider;
import app.zapi.service.ZapiClient;
import okhttp3.a0_2;
import sl.a_2;
import xj.d_2;
import xj.f_2;

public final class ServiceClientFactory implements d_2<ZapiClient> {
  private final NetworkModule module;

  private final a_2<a0_2> okHttpProvider;

  private final a_2<ZapiUrlProvider> authProvider;

  public ServiceClientFactory(NetworkModule module, a_2<a0_2> okHttpProvider,
      a_2<ZapiUrlProvider> authProvider) {
    this.module = module;
    this.okHttpProvider = okHttpProvider;
    this.authProvider = authProvider;
  }

  @Override
  public ZapiClient get() {
    return provideServiceClient(module, okHttpProvider.get(), authProvider.get());
  }

  public static ServiceClientFactory create(NetworkModule module,
      a_2<a0_2> okHttpProvider, a_2<ZapiUrlProvider> authProvider) {
    return new ServiceClientFactory(module, okHttpProvider, authProvider);
  }

  public static ZapiClient provideServiceClient(NetworkModule instance, a0_2 okHttp,
      ZapiUrlProvider authConfig) {
    return f_2.e(instance.provideZapiClient(okHttp, authConfig));
  }

}
