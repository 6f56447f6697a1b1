/*
 * Supplies a Kotlin function that configures a TeldaBexTrackerConfig builder for OkHttp
 * interceptors, assembled by FenriVexModule.createAdConfigBuilder. A release flag, build settings,
 * an error-sink function of the type AdErrorSinkFactory produces, AppConfig and a TrackerSink are
 * each pulled from their providers and passed in that fixed order through provideAdEventSink. The
 * resulting function type matches the event-sink input of AdvertisingClientFactory.
 */
package com.lanvonex.core.dagger.application;

import app.core.AppConfig;
import kotlin.jvm.functions.Function1;
import com.lanvonex.ztracker.zolagus.ad.TeldaBexTrackerConfig;
import com.lanvonex.ztracker.zolagus.ad.TeldaBexTrackerParams;
import logging.BuildConfigProvider;
import okhttp3.Interceptor;
import javax.inject.Provider;
import kotlin.Unit;
import tracking.util.TrackerSink;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AdEventSinkFactory implements Factory<Function1<TeldaBexTrackerConfig.TeldaBexTrackerConfigBuilder<Interceptor>, Unit>> {
  private final FenriVexModule module;

  /**
   * Its value is unboxed into the primitive isRelease parameter, so a null Boolean from this
   * provider throws NullPointerException inside get().
   */
  private final Provider<Boolean> flagProvider;

  private final Provider<BuildConfigProvider> settingsProvider;

  private final Provider<Function1<TeldaBexTrackerParams.TeldaBexTrackerParamsBuilder, Unit>> errorSinkProvider;

  private final Provider<AppConfig> configProvider;

  private final Provider<TrackerSink> policyProvider;

  public AdEventSinkFactory(FenriVexModule module, Provider<Boolean> flagProvider,
      Provider<BuildConfigProvider> settingsProvider,
      Provider<Function1<TeldaBexTrackerParams.TeldaBexTrackerParamsBuilder, Unit>> errorSinkProvider,
      Provider<AppConfig> configProvider, Provider<TrackerSink> policyProvider) {
    this.module = module;
    this.flagProvider = flagProvider;
    this.settingsProvider = settingsProvider;
    this.errorSinkProvider = errorSinkProvider;
    this.configProvider = configProvider;
    this.policyProvider = policyProvider;
  }

  @Override
  public Function1<TeldaBexTrackerConfig.TeldaBexTrackerConfigBuilder<Interceptor>, Unit> get() {
    // Java evaluates these arguments left to right, so every provider is queried exactly once, in
    // declaration order, before the module method runs.
    return provideAdEventSink(module, flagProvider.get(), settingsProvider.get(), errorSinkProvider.get(), configProvider.get(), policyProvider.get());
  }

  public static AdEventSinkFactory create(FenriVexModule module, Provider<Boolean> flagProvider,
      Provider<BuildConfigProvider> settingsProvider,
      Provider<Function1<TeldaBexTrackerParams.TeldaBexTrackerParamsBuilder, Unit>> errorSinkProvider,
      Provider<AppConfig> configProvider, Provider<TrackerSink> policyProvider) {
    return new AdEventSinkFactory(module, flagProvider, settingsProvider, errorSinkProvider, configProvider, policyProvider);
  }

  public static Function1<TeldaBexTrackerConfig.TeldaBexTrackerConfigBuilder<Interceptor>, Unit> provideAdEventSink(
      FenriVexModule instance, boolean isRelease, BuildConfigProvider settings,
      Function1<TeldaBexTrackerParams.TeldaBexTrackerParamsBuilder, Unit> errorSink,
      AppConfig config, TrackerSink sink) {
    // Only the returned function is null-checked by Preconditions; the arguments reach the module
    // exactly as supplied.
    return Preconditions.checkNotNullFromProvides(instance.createAdConfigBuilder(isRelease, settings, errorSink, config, sink));
  }

}
