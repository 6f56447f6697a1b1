/*
 * Supplies a Kotlin function that configures a ZolagusTrackerConfig builder for OkHttp
 * interceptors, built by PaTrackerModule.createPaConfigBuilder. It has the same shape as
 * AdEventSinkFactory: a Boolean flag, build settings, an error-sink function for
 * ZolagusTrackerParams, AppConfig and a TrackerSink are pulled from providers and passed in that
 * order. The Boolean has the same type as SettingsFlagFactory's output, which
 * PaTrackerModule.isPaTrackerEnabled computes.
 */
package com.lanvonex.core.dagger.application;

import app.core.AppConfig;
import kotlin.jvm.functions.Function1;
import com.lanvonex.ztracker.zolagus.pa.ZolagusTrackerConfig;
import com.lanvonex.ztracker.zolagus.pa.ZolagusTrackerParams;
import logging.BuildConfigProvider;
import okhttp3.Interceptor;
import javax.inject.Provider;
import kotlin.Unit;
import tracking.util.TrackerSink;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PaEventSinkFactory implements Factory<Function1<ZolagusTrackerConfig.ConfigBuilder<Interceptor>, Unit>> {
  private final PaTrackerModule module;

  /**
   * It is unboxed into the primitive isRelease parameter, so a null Boolean throws
   * NullPointerException during get().
   */
  private final Provider<Boolean> flagProvider;

  private final Provider<BuildConfigProvider> settingsProvider;

  private final Provider<Function1<ZolagusTrackerParams.ParamsBuilder, Unit>> errorSinkProvider;

  private final Provider<AppConfig> configProvider;

  private final Provider<TrackerSink> policyProvider;

  public PaEventSinkFactory(PaTrackerModule module, Provider<Boolean> flagProvider,
      Provider<BuildConfigProvider> settingsProvider,
      Provider<Function1<ZolagusTrackerParams.ParamsBuilder, Unit>> errorSinkProvider,
      Provider<AppConfig> configProvider, Provider<TrackerSink> policyProvider) {
    this.module = module;
    this.flagProvider = flagProvider;
    this.settingsProvider = settingsProvider;
    this.errorSinkProvider = errorSinkProvider;
    this.configProvider = configProvider;
    this.policyProvider = policyProvider;
  }

  @Override
  public Function1<ZolagusTrackerConfig.ConfigBuilder<Interceptor>, Unit> get() {
    // Each call resolves all five providers before invoking the module; no result is stored in
    // this factory.
    return providePaEventSink(module, flagProvider.get(), settingsProvider.get(), errorSinkProvider.get(), configProvider.get(), policyProvider.get());
  }

  public static PaEventSinkFactory create(PaTrackerModule module, Provider<Boolean> flagProvider,
      Provider<BuildConfigProvider> settingsProvider,
      Provider<Function1<ZolagusTrackerParams.ParamsBuilder, Unit>> errorSinkProvider,
      Provider<AppConfig> configProvider, Provider<TrackerSink> policyProvider) {
    return new PaEventSinkFactory(module, flagProvider, settingsProvider, errorSinkProvider, configProvider, policyProvider);
  }

  public static Function1<ZolagusTrackerConfig.ConfigBuilder<Interceptor>, Unit> providePaEventSink(
      PaTrackerModule instance, boolean isRelease, BuildConfigProvider settings,
      Function1<ZolagusTrackerParams.ParamsBuilder, Unit> errorSink, AppConfig config,
      TrackerSink sink) {
    // A null from createPaConfigBuilder throws NullPointerException; the arguments are not checked
    // here.
    return Preconditions.checkNotNullFromProvides(instance.createPaConfigBuilder(isRelease, settings, errorSink, config, sink));
  }

}
