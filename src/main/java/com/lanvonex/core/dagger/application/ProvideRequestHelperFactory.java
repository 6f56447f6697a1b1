/*
 * Dagger factory for ChannelAvailabilityChecker, obtained from AppModule.provideRequestHelper with
 * a ChannelQualityProvider. ChannelAvailabilityChecker is also an input of
 * ProvideChannelRepositoryFactory, so the two bindings can form a chain.
 */
package com.lanvonex.core.dagger.application;

import app.recording.settings.ChannelAvailabilityChecker;
import app.recording.settings.ChannelQualityProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideRequestHelperFactory implements Factory<ChannelAvailabilityChecker> {
  private final AppModule module;

  /**
   * Supplies the ChannelQualityProvider passed to the module.
   */
  private final Provider<ChannelQualityProvider> provider;

  public ProvideRequestHelperFactory(AppModule module, Provider<ChannelQualityProvider> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public ChannelAvailabilityChecker get() {
    // The quality provider is resolved on each get() before delegating.
    return proxyProvideRequestHelper(module, provider.get());
  }

  public static ProvideRequestHelperFactory create(AppModule module,
      Provider<ChannelQualityProvider> provider) {
    return new ProvideRequestHelperFactory(module, provider);
  }

  public static ChannelAvailabilityChecker proxyProvideRequestHelper(AppModule instance,
      ChannelQualityProvider channelQualityUseCase) {
    // Null output throws a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideRequestHelper(channelQualityUseCase));
  }
}
