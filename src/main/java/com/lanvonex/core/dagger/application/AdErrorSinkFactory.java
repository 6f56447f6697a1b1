/*
 * Supplies Dagger with a Kotlin function that configures a TeldaBexTrackerParams builder, built by
 * FenriVexModule from a DefaultTenantConfig. get() pulls a config from its provider and hands it
 * to the static provideAdErrorSink, which delegates to the module. That function type is what
 * AdEventSinkFactory expects as its error sink.
 */
package com.lanvonex.core.dagger.application;

import app.base.DefaultTenantConfig;
import kotlin.jvm.functions.Function1;
import com.lanvonex.ztracker.zolagus.ad.TeldaBexTrackerParams;
import javax.inject.Provider;
import kotlin.Unit;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AdErrorSinkFactory implements Factory<Function1<TeldaBexTrackerParams.TeldaBexTrackerParamsBuilder, Unit>> {
  private final FenriVexModule module;

  /**
   * Queried once per get() call; whether it yields the same config every time depends on how the
   * provider is bound.
   */
  private final Provider<DefaultTenantConfig> sessionProvider;

  public AdErrorSinkFactory(FenriVexModule module,
      Provider<DefaultTenantConfig> sessionProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public Function1<TeldaBexTrackerParams.TeldaBexTrackerParamsBuilder, Unit> get() {
    return provideAdErrorSink(module, sessionProvider.get());
  }

  public static AdErrorSinkFactory create(FenriVexModule module,
      Provider<DefaultTenantConfig> sessionProvider) {
    return new AdErrorSinkFactory(module, sessionProvider);
  }

  public static Function1<TeldaBexTrackerParams.TeldaBexTrackerParamsBuilder, Unit> provideAdErrorSink(
      FenriVexModule instance, DefaultTenantConfig session) {
    // Throws NullPointerException if createAdParamsBuilder returns null, so callers never receive
    // a null function.
    return Preconditions.checkNotNullFromProvides(instance.createAdParamsBuilder(session));
  }

}
