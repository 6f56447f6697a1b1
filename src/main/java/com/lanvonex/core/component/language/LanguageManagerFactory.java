/*
 * Builds GetLanguageNameUseCase objects for Dagger from a LanguageRepository provider and a
 * Settings provider. The repository is the type that LanguageStoreFactory produces, which itself
 * wraps the LanguageZapiDataSource from LanguageServiceFactory, so this is the top of that
 * three-step chain.
 */
package com.lanvonex.core.component.language;

import dagger.internal.Factory;

import javax.inject.Provider;

import settings.Settings;

public final class LanguageManagerFactory implements Factory<GetLanguageNameUseCase> {
  private final Provider<LanguageRepository> storeProvider;
  
  private final Provider<Settings> settingsProvider;
  
  public LanguageManagerFactory(Provider<LanguageRepository> storeProvider, Provider<Settings> settingsProvider) {
    this.storeProvider = storeProvider;
    this.settingsProvider = settingsProvider;
  }
  
  public static LanguageManagerFactory create(Provider<LanguageRepository> storeProvider, Provider<Settings> settingsProvider) {
    return new LanguageManagerFactory(storeProvider, settingsProvider);
  }
  
  /**
   * Passes the repository first and the settings second, matching the use case constructor.
   */
  public static GetLanguageNameUseCase newInstance(LanguageRepository languageRepository, Settings settings) {
    return new GetLanguageNameUseCase(languageRepository, settings);
  }
  
  /**
   * Resolves both providers on each call.
   */
  @Override
  public GetLanguageNameUseCase get() {
    return newInstance(this.storeProvider.get(), this.settingsProvider.get());
  }
}
