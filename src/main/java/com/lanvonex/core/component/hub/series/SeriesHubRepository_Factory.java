/*
 * Builds a SeriesZapiDataSource for dependency injection around a ZapiApi drawn from its provider,
 * and creates a new data source on every get(). newInstance takes the api directly for callers
 * that already hold one.
 */
package com.lanvonex.core.component.hub.series;

import com.lanvonex.core.service.retrofit.ZapiApi;

public final class SeriesHubRepository_Factory implements dagger.internal.Factory<SeriesZapiDataSource> {
  private final javax.inject.Provider<ZapiApi> zapiApiProvider;

  public SeriesHubRepository_Factory(javax.inject.Provider<ZapiApi> zapiApiProvider) {
    this.zapiApiProvider = zapiApiProvider;
  }

  @Override
  public SeriesZapiDataSource get() {
    return newInstance(zapiApiProvider.get());
  }

  public static SeriesHubRepository_Factory create(javax.inject.Provider<ZapiApi> zapiApiProvider) {
    return new SeriesHubRepository_Factory(zapiApiProvider);
  }

  public static SeriesZapiDataSource newInstance(ZapiApi zapiApi) {
    return new SeriesZapiDataSource(zapiApi);
  }
}
