package com.lanvonex.core.component.ads;

import com.lanvonex.core.service.retrofit.ZapiApi;

public final class AdsManager_Factory implements app.json.Factory<ReportAdRepository> {
  private final inject.Provider<ZapiApi> apiProvider;

  public AdsManager_Factory(inject.Provider<ZapiApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public ReportAdRepository get() {
    return newInstance(apiProvider.get());
  }

  public static AdsManager_Factory create(inject.Provider<ZapiApi> apiProvider) {
    return new AdsManager_Factory(apiProvider);
  }

  public static ReportAdRepository newInstance(ZapiApi api) {
    return new ReportAdRepository(api);
  }
}
