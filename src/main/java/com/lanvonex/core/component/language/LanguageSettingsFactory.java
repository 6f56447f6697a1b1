/*
 * Builds LanguageNameMediaTrackFactory instances for Dagger injection. get pulls a StringResolver
 * and a LanguageProvider from the stored providers and hands them to newInstance, which invokes
 * the constructor.
 */
package com.lanvonex.core.component.language;

import dagger.internal.Factory;

import app.data.StringResolver;

import javax.inject.Provider;

import he.LanguageProvider;

public final class LanguageSettingsFactory implements Factory<LanguageNameMediaTrackFactory> {
  private final Provider<StringResolver> localeProvider;
  
  private final Provider<LanguageProvider> settingsProvider;
  
  public LanguageSettingsFactory(Provider<StringResolver> localeProvider, Provider<LanguageProvider> settingsProvider) {
    this.localeProvider = localeProvider;
    this.settingsProvider = settingsProvider;
  }
  
  public static LanguageSettingsFactory create(Provider<StringResolver> localeProvider, Provider<LanguageProvider> settingsProvider) {
    return new LanguageSettingsFactory(localeProvider, settingsProvider);
  }
  
  /**
   * Lets callers create the product from already resolved dependencies without going through the
   * provider fields.
   */
  public static LanguageNameMediaTrackFactory newInstance(StringResolver stringResolver, LanguageProvider settings) {
    return new LanguageNameMediaTrackFactory(stringResolver, settings);
  }
  
  @Override
  public LanguageNameMediaTrackFactory get() {
    // Each get queries both providers again, so the result is shared only if those providers are
    // scoped.
    return newInstance(this.localeProvider.get(), this.settingsProvider.get());
  }
}
