package com.lanvonex.core.dagger.application;

import android.content.Context;

public final class ConfigurationFactory implements xj.Factory<xe.ConfigReader> {
  private final AppModule module;

  private final sl.Provider<Context> contextProvider;

  private final sl.Provider<com.lanvonex.android.coremodule.util.PlayServicesChecker> playServicesCheckerProvider;

  private final sl.Provider<app.data.AmazonDeviceDetector> amazonDeviceDetectorProvider;

  public ConfigurationFactory(AppModule module, sl.Provider<Context> contextProvider,
      sl.Provider<com.lanvonex.android.coremodule.util.PlayServicesChecker> playServicesCheckerProvider,
      sl.Provider<app.data.AmazonDeviceDetector> amazonDeviceDetectorProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.playServicesCheckerProvider = playServicesCheckerProvider;
    this.amazonDeviceDetectorProvider = amazonDeviceDetectorProvider;
  }

  public static ConfigurationFactory create(AppModule module, sl.Provider<Context> contextProvider,
      sl.Provider<com.lanvonex.android.coremodule.util.PlayServicesChecker> playServicesCheckerProvider,
      sl.Provider<app.data.AmazonDeviceDetector> amazonDeviceDetectorProvider) {
    return new ConfigurationFactory(module, contextProvider, playServicesCheckerProvider, amazonDeviceDetectorProvider);
  }

  public static xe.ConfigReader provide(AppModule instance, Context context,
      com.lanvonex.android.coremodule.util.PlayServicesChecker playServicesChecker,
      app.data.AmazonDeviceDetector amazonDeviceDetector) {
    return xj.Preconditions.e(instance.provideConfigReader(context, playServicesChecker, amazonDeviceDetector));
  }

  @Override
  public xe.ConfigReader get() {
    return provide(module, contextProvider.get(), playServicesCheckerProvider.get(), amazonDeviceDetectorProvider.get());
  }
}
