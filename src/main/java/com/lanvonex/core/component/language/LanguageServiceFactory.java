/*
 * Builds LanguageZapiDataSource objects for Dagger from a single ZapiApi provider;
 * LanguageStoreFactory consumes this data source to build the LanguageRepository.
 */
package com.lanvonex.core.component.language;

import com.lanvonex.core.service.retrofit.ZapiApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LanguageServiceFactory implements Factory<LanguageZapiDataSource> {
  private final Provider<ZapiApi> retrofitProvider;
  
  public LanguageServiceFactory(Provider<ZapiApi> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }
  
  public static LanguageServiceFactory create(Provider<ZapiApi> retrofitProvider) {
    return new LanguageServiceFactory(retrofitProvider);
  }
  
  public static LanguageZapiDataSource newInstance(ZapiApi zapiApi) {
    return new LanguageZapiDataSource(zapiApi);
  }
  
  /**
   * Each call wraps the ZapiApi returned by the provider at that moment in a new data source.
   */
  @Override
  public LanguageZapiDataSource get() {
    return newInstance(this.retrofitProvider.get());
  }
}
