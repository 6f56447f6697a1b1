/*
 * Supplies a UserAgentProvider that NetworkModule2.provideZapiUserAgentProvider builds from the
 * BuildConfigProvider the settings provider returns. Each get() resolves that provider once and
 * delegates to the static provideConsentManager, whose null check throws NullPointerException
 * rather than hand a null provider to consumers.
 */
package com.lanvonex.core.dagger.application;

import app.useragent.UserAgentProvider;
import logging.BuildConfigProvider;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConsentManagerFactory implements Factory<UserAgentProvider> {
  private final NetworkModule2 module;

  /**
   * AdEventSinkFactory, PaEventSinkFactory and SettingsFlagFactory also request this same
   * BuildConfigProvider type.
   */
  private final Provider<BuildConfigProvider> settingsProvider;

  public ConsentManagerFactory(NetworkModule2 module,
      Provider<BuildConfigProvider> settingsProvider) {
    this.module = module;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public UserAgentProvider get() {
    return provideConsentManager(module, settingsProvider.get());
  }

  public static ConsentManagerFactory create(NetworkModule2 module,
      Provider<BuildConfigProvider> settingsProvider) {
    return new ConsentManagerFactory(module, settingsProvider);
  }

  public static UserAgentProvider provideConsentManager(NetworkModule2 instance,
      BuildConfigProvider settings) {
    return Preconditions.checkNotNullFromProvides(instance.provideZapiUserAgentProvider(settings));
  }

}
