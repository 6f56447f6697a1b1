package com.lanvonex.core.dagger.application;

import app.core.AppConfig;
import app.function.l_2;
import com.lanvonex.ztracker.zolagus.ad.TeldaBexTrackerConfig;
import com.lanvonex.ztracker.zolagus.ad.TeldaBexTrackerParams;
import logging.BuildConfigProvider;
import okhttp3.w_2;
import sl.a_2;
import tl.c0_2;
import tracking.util.TrackerSink;
import xj.d_2;
import xj.f_2;

public final class AdEventSinkFactory implements d_2<l_2<TeldaBexTrackerConfig.TeldaBexTrackerConfigBuilder<w_2>, c0_2>> {
  private final FenriVexModule module;

  private final a_2<Boolean> flagProvider;

  private final a_2<BuildConfigProvider> settingsProvider;

  private final a_2<l_2<TeldaBexTrackerParams.TeldaBexTrackerParamsBuilder, c0_2>> errorSinkProvider;

  private final a_2<AppConfig> configProvider;

  private final a_2<TrackerSink> policyProvider;

  public AdEventSinkFactory(FenriVexModule module, a_2<Boolean> flagProvider,
      a_2<BuildConfigProvider> settingsProvider,
      a_2<l_2<TeldaBexTrackerParams.TeldaBexTrackerParamsBuilder, c0_2>> errorSinkProvider,
      a_2<AppConfig> configProvider, a_2<TrackerSink> policyProvider) {
    this.module = module;
    this.flagProvider = flagProvider;
    this.settingsProvider = settingsProvider;
    this.errorSinkProvider = errorSinkProvider;
    this.configProvider = configProvider;
    this.policyProvider = policyProvider;
  }

  @Override
  public l_2<TeldaBexTrackerConfig.TeldaBexTrackerConfigBuilder<w_2>, c0_2> get() {
    return provideAdEventSink(module, flagProvider.get(), settingsProvider.get(), errorSinkProvider.get(), configProvider.get(), policyProvider.get());
  }

  public static AdEventSinkFactory create(FenriVexModule module, a_2<Boolean> flagProvider,
      a_2<BuildConfigProvider> settingsProvider,
      a_2<l_2<TeldaBexTrackerParams.TeldaBexTrackerParamsBuilder, c0_2>> errorSinkProvider,
      a_2<AppConfig> configProvider, a_2<TrackerSink> policyProvider) {
    return new AdEventSinkFactory(module, flagProvider, settingsProvider, errorSinkProvider, configProvider, policyProvider);
  }

  public static l_2<TeldaBexTrackerConfig.TeldaBexTrackerConfigBuilder<w_2>, c0_2> provideAdEventSink(
      FenriVexModule instance, boolean isRelease, BuildConfigProvider settings,
      l_2<TeldaBexTrackerParams.TeldaBexTrackerParamsBuilder, c0_2> errorSink,
      AppConfig config, TrackerSink sink) {
    return f_2.e(instance.createAdConfigBuilder(isRelease, settings, errorSink, config, sink));
  }

}
