/*
 * Supplies a CrashLogger by passing an AppPreferences and a DefaultTenantConfig to
 * AppModule.provideConnectionCheck. get() fetches both from their providers and forwards them to
 * the static provide.
 */
package com.lanvonex.core.dagger.application;

import com.lanvonex.android.coremodule.util.CrashLogger;
import app.base.AppPreferences;
import app.base.DefaultTenantConfig;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UtilFactory2 implements Factory<CrashLogger> {
  private final AppModule module;

  private final Provider<AppPreferences> firstProvider;

  private final Provider<DefaultTenantConfig> secondProvider;

  public UtilFactory2(AppModule module, Provider<AppPreferences> firstProvider,
      Provider<DefaultTenantConfig> secondProvider) {
    this.module = module;
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
  }

  public static UtilFactory2 create(AppModule module, Provider<AppPreferences> firstProvider,
      Provider<DefaultTenantConfig> secondProvider) {
    return new UtilFactory2(module, firstProvider, secondProvider);
  }

  public static CrashLogger provide(AppModule instance, AppPreferences firstProvider,
      DefaultTenantConfig secondProvider) {
    // Null-checks the module result, turning a null CrashLogger into NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideConnectionCheck(firstProvider, secondProvider));
  }

  @Override
  public CrashLogger get() {
    // AppPreferences is resolved before DefaultTenantConfig, following the argument order, and
    // both are fetched again on every call.
    return provide(module, firstProvider.get(), secondProvider.get());
  }
}
