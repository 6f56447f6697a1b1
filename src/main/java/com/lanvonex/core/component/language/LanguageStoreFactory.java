/*
 * Builds LanguageRepository objects for Dagger by wrapping the LanguageZapiDataSource returned by
 * its single provider; this is the middle step between LanguageServiceFactory and
 * LanguageManagerFactory.
 */
package com.lanvonex.core.component.language;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LanguageStoreFactory implements Factory<LanguageRepository> {
  private final Provider<LanguageZapiDataSource> serviceProvider;
  
  public LanguageStoreFactory(Provider<LanguageZapiDataSource> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }
  
  public static LanguageStoreFactory create(Provider<LanguageZapiDataSource> serviceProvider) {
    return new LanguageStoreFactory(serviceProvider);
  }
  
  public static LanguageRepository newInstance(LanguageZapiDataSource languageZapiDataSource) {
    return new LanguageRepository(languageZapiDataSource);
  }
  
  /**
   * Resolves the data source provider again on every call, so repositories are not shared through
   * this factory.
   */
  @Override
  public LanguageRepository get() {
    return newInstance(this.serviceProvider.get());
  }
}
