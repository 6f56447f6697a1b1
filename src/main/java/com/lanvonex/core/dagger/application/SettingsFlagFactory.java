/*
 * Supplies a Boolean that PaTrackerModule.isPaTrackerEnabled computes from SharedPreferences,
 * build settings, AppConfig and the DefaultTenantConfig. get() resolves the four providers in that
 * order and boxes the primitive result. Unlike every other factory here, it makes no Preconditions
 * call, because a primitive boolean can never be null. PaEventSinkFactory and AdEventSinkFactory
 * unbox a flag of this Boolean type into their isRelease parameter.
 */
package com.lanvonex.core.dagger.application;

import android.content.SharedPreferences;

import app.base.DefaultTenantConfig;
import app.core.AppConfig;
import logging.BuildConfigProvider;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class SettingsFlagFactory implements Factory<Boolean> {
  private final PaTrackerModule module;

  private final Provider<SharedPreferences> preferencesProvider;

  private final Provider<BuildConfigProvider> settingsProvider;

  private final Provider<AppConfig> configProvider;

  private final Provider<DefaultTenantConfig> sessionProvider;

  public SettingsFlagFactory(PaTrackerModule module,
      Provider<SharedPreferences> preferencesProvider,
      Provider<BuildConfigProvider> settingsProvider, Provider<AppConfig> configProvider,
      Provider<DefaultTenantConfig> sessionProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
    this.settingsProvider = settingsProvider;
    this.configProvider = configProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public Boolean get() {
    // The value is recomputed on every call from fresh provider results; this factory stores none.
    return provideSettingsFlag(module, preferencesProvider.get(), settingsProvider.get(), configProvider.get(), sessionProvider.get());
  }

  public static SettingsFlagFactory create(PaTrackerModule module,
      Provider<SharedPreferences> preferencesProvider,
      Provider<BuildConfigProvider> settingsProvider, Provider<AppConfig> configProvider,
      Provider<DefaultTenantConfig> sessionProvider) {
    return new SettingsFlagFactory(module, preferencesProvider, settingsProvider, configProvider, sessionProvider);
  }

  public static boolean provideSettingsFlag(PaTrackerModule instance, SharedPreferences preferences,
      BuildConfigProvider settings, AppConfig config, DefaultTenantConfig session) {
    return instance.isPaTrackerEnabled(preferences, settings, config, session);
  }

}
