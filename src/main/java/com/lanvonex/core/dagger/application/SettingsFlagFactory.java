package com.lanvonex.core.dagger.application;

import android.content.SharedPreferences;

import app.base.DefaultTenantConfig;
import app.core.AppConfig;
import logging.BuildConfigProvider;
import sl.a_2;
import xj.d_2;

public final class SettingsFlagFactory implements d_2<Boolean> {
  private final PaTrackerModule module;

  private final a_2<SharedPreferences> preferencesProvider;

  private final a_2<BuildConfigProvider> settingsProvider;

  private final a_2<AppConfig> configProvider;

  private final a_2<DefaultTenantConfig> sessionProvider;

  public SettingsFlagFactory(PaTrackerModule module,
      a_2<SharedPreferences> preferencesProvider,
      a_2<BuildConfigProvider> settingsProvider, a_2<AppConfig> configProvider,
      a_2<DefaultTenantConfig> sessionProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
    this.settingsProvider = settingsProvider;
    this.configProvider = configProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public Boolean get() {
    return provideSettingsFlag(module, preferencesProvider.get(), settingsProvider.get(), configProvider.get(), sessionProvider.get());
  }

  public static SettingsFlagFactory create(PaTrackerModule module,
      a_2<SharedPreferences> preferencesProvider,
      a_2<BuildConfigProvider> settingsProvider, a_2<AppConfig> configProvider,
      a_2<DefaultTenantConfig> sessionProvider) {
    return new SettingsFlagFactory(module, preferencesProvider, settingsProvider, configProvider, sessionProvider);
  }

  public static boolean provideSettingsFlag(PaTrackerModule instance, SharedPreferences preferences,
      BuildConfigProvider settings, AppConfig config, DefaultTenantConfig session) {
    return instance.isPaTrackerEnabled(preferences, settings, config, session);
  }

}
