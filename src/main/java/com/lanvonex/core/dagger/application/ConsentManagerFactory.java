package com.lanvonex.core.dagger.application;

import app.useragent.UserAgentProvider;
import logging.BuildConfigProvider;
import sl.a_2;
import xj.d_2;
import xj.f_2;

public final class ConsentManagerFactory implements d_2<UserAgentProvider> {
  private final NetworkModule2 module;

  private final a_2<BuildConfigProvider> settingsProvider;

  public ConsentManagerFactory(NetworkModule2 module,
      a_2<BuildConfigProvider> settingsProvider) {
    this.module = module;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public UserAgentProvider get() {
    return provideConsentManager(module, settingsProvider.get());
  }

  public static ConsentManagerFactory create(NetworkModule2 module,
      a_2<BuildConfigProvider> settingsProvider) {
    return new ConsentManagerFactory(module, settingsProvider);
  }

  public static UserAgentProvider provideConsentManager(NetworkModule2 instance,
      BuildConfigProvider settings) {
    return f_2.e(instance.provideZapiUserAgentProvider(settings));
  }

}
