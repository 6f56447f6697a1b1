/*
 * Builds GetLanguageNameUseCase instances for Dagger injection. get resolves a LanguageRepository
 * and a LanguageProvider from the two stored providers and passes them to newInstance, which calls
 * the use case's constructor.
 */
package com.lanvonex.core.component.language;

import dagger.internal.Factory;

import javax.inject.Provider;

import he.LanguageProvider;

public final class LanguageManagerFactory implements Factory<GetLanguageNameUseCase> {
  private final Provider<LanguageRepository> storeProvider;
  
  private final Provider<LanguageProvider> settingsProvider;
  
  public LanguageManagerFactory(Provider<LanguageRepository> storeProvider, Provider<LanguageProvider> settingsProvider) {
    this.storeProvider = storeProvider;
    this.settingsProvider = settingsProvider;
  }
  
  public static LanguageManagerFactory create(Provider<LanguageRepository> storeProvider, Provider<LanguageProvider> settingsProvider) {
    return new LanguageManagerFactory(storeProvider, settingsProvider);
  }
  
  /**
   * Static entry point that builds the use case straight from dependencies the caller has already
   * resolved, bypassing the providers.
   */
  public static GetLanguageNameUseCase newInstance(LanguageRepository languageRepository, LanguageProvider settings) {
    return new GetLanguageNameUseCase(languageRepository, settings);
  }
  
  @Override
  public GetLanguageNameUseCase get() {
    // Both providers are queried on every call, so any sharing of instances depends on how those
    // providers are scoped.
    return newInstance(this.storeProvider.get(), this.settingsProvider.get());
  }
}
