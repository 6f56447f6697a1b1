/*
 * Builds a ReportAdRepository for dependency injection from a ZapiApi taken from its provider.
 * Each get() asks the provider again and constructs a new repository. newInstance skips the
 * provider when the api is already at hand.
 */
package com.lanvonex.core.component.ads;

import com.lanvonex.core.service.retrofit.ZapiApi;

public final class AdsManager_Factory implements dagger.internal.Factory<ReportAdRepository> {
  private final javax.inject.Provider<ZapiApi> apiProvider;

  public AdsManager_Factory(javax.inject.Provider<ZapiApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public ReportAdRepository get() {
    return newInstance(apiProvider.get());
  }

  public static AdsManager_Factory create(javax.inject.Provider<ZapiApi> apiProvider) {
    return new AdsManager_Factory(apiProvider);
  }

  public static ReportAdRepository newInstance(ZapiApi api) {
    return new ReportAdRepository(api);
  }
}
