/*
 * Supplies a ConfigReader by delegating to AppModule.provideStreamerChooser, which receives a
 * context, a Play Services checker and an Amazon device detector. The constructor or create stores
 * the module and three providers. Each get call pulls one fresh value from every provider and
 * passes them to the static provide method. That method calls the module and rejects a null
 * result. The factory keeps no cached instance, so every get call runs the module method again.
 */
package com.lanvonex.core.dagger.application;

import android.content.Context;

public final class ConfigurationFactory implements dagger.internal.Factory<config.ConfigReader> {
  private final AppModule module;

  private final javax.inject.Provider<Context> contextProvider;

  private final javax.inject.Provider<com.lanvonex.android.coremodule.util.PlayServicesChecker> playServicesCheckerProvider;

  private final javax.inject.Provider<app.data.AmazonDeviceDetector> amazonDeviceDetectorProvider;

  public ConfigurationFactory(AppModule module, javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<com.lanvonex.android.coremodule.util.PlayServicesChecker> playServicesCheckerProvider,
      javax.inject.Provider<app.data.AmazonDeviceDetector> amazonDeviceDetectorProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.playServicesCheckerProvider = playServicesCheckerProvider;
    this.amazonDeviceDetectorProvider = amazonDeviceDetectorProvider;
  }

  public static ConfigurationFactory create(AppModule module, javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<com.lanvonex.android.coremodule.util.PlayServicesChecker> playServicesCheckerProvider,
      javax.inject.Provider<app.data.AmazonDeviceDetector> amazonDeviceDetectorProvider) {
    return new ConfigurationFactory(module, contextProvider, playServicesCheckerProvider, amazonDeviceDetectorProvider);
  }

  public static config.ConfigReader provide(AppModule instance, Context context,
      com.lanvonex.android.coremodule.util.PlayServicesChecker playServicesChecker,
      app.data.AmazonDeviceDetector amazonDeviceDetector) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a missing ConfigReader fails here and not later at its point of use.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideStreamerChooser(context, playServicesChecker, amazonDeviceDetector));
  }

  @Override
  public config.ConfigReader get() {
    // The providers are resolved in the same order as provide's parameters: context, checker,
    // detector.
    return provide(module, contextProvider.get(), playServicesCheckerProvider.get(), amazonDeviceDetectorProvider.get());
  }
}
