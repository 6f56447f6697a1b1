/*
 * Builds LanguageNameMediaTrackFactory objects for Dagger from a StringResolver provider and a
 * Settings provider. get() resolves both providers in that order and passes them to newInstance.
 * It shares the Settings dependency with LanguageManagerFactory but does not use the language
 * repository chain.
 */
package com.lanvonex.core.component.language;

import dagger.internal.Factory;

import app.data.StringResolver;

import javax.inject.Provider;

import settings.Settings;

public final class LanguageSettingsFactory implements Factory<LanguageNameMediaTrackFactory> {
  /**
   * Despite the name localeProvider, this field supplies the StringResolver argument.
   */
  private final Provider<StringResolver> localeProvider;
  
  private final Provider<Settings> settingsProvider;
  
  public LanguageSettingsFactory(Provider<StringResolver> localeProvider, Provider<Settings> settingsProvider) {
    this.localeProvider = localeProvider;
    this.settingsProvider = settingsProvider;
  }
  
  public static LanguageSettingsFactory create(Provider<StringResolver> localeProvider, Provider<Settings> settingsProvider) {
    return new LanguageSettingsFactory(localeProvider, settingsProvider);
  }
  
  public static LanguageNameMediaTrackFactory newInstance(StringResolver stringResolver, Settings settings) {
    return new LanguageNameMediaTrackFactory(stringResolver, settings);
  }
  
  /**
   * Produces a new media track factory on every call.
   */
  @Override
  public LanguageNameMediaTrackFactory get() {
    return newInstance(this.localeProvider.get(), this.settingsProvider.get());
  }
}
