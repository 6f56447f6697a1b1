package com.lanvonex.core.dagger.application;

import app.base.DefaultTenantConfig;
import app.function.l_2;
import com.lanvonex.ztracker.zolagus.ad.TeldaBexTrackerParams;
import sl.a_2;
import tl.c0_2;
import xj.d_2;
import xj.f_2;

public final class AdErrorSinkFactory implements d_2<l_2<TeldaBexTrackerParams.TeldaBexTrackerParamsBuilder, c0_2>> {
  private final FenriVexModule module;

  private final a_2<DefaultTenantConfig> sessionProvider;

  public AdErrorSinkFactory(FenriVexModule module,
      a_2<DefaultTenantConfig> sessionProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public l_2<TeldaBexTrackerParams.TeldaBexTrackerParamsBuilder, c0_2> get() {
    return provideAdErrorSink(module, sessionProvider.get());
  }

  public static AdErrorSinkFactory create(FenriVexModule module,
      a_2<DefaultTenantConfig> sessionProvider) {
    return new AdErrorSinkFactory(module, sessionProvider);
  }

  public static l_2<TeldaBexTrackerParams.TeldaBexTrackerParamsBuilder, c0_2> provideAdErrorSink(
      FenriVexModule instance, DefaultTenantConfig session) {
    return f_2.e(instance.createAdParamsBuilder(session));
  }

}
