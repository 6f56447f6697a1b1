package com.lanvonex.core.dagger.application;

import com.lanvonex.android.coremodule.util.CrashLogger;
import app.base.AppPreferences;
import app.base.DefaultTenantConfig;
import sl.a_2;
import xj.d_2;
import xj.f_2;

public final class UtilFactory2 implements d_2<CrashLogger> {
  private final AppModule module;

  private final a_2<AppPreferences> firstProvider;

  private final a_2<DefaultTenantConfig> secondProvider;

  public UtilFactory2(AppModule module, a_2<AppPreferences> firstProvider,
      a_2<DefaultTenantConfig> secondProvider) {
    this.module = module;
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
  }

  public static UtilFactory2 create(AppModule module, a_2<AppPreferences> firstProvider,
      a_2<DefaultTenantConfig> secondProvider) {
    return new UtilFactory2(module, firstProvider, secondProvider);
  }

  public static CrashLogger provide(AppModule instance, AppPreferences firstProvider,
      DefaultTenantConfig secondProvider) {
    return f_2.e(instance.provideConnectionCheck(firstProvider, secondProvider));
  }

  @Override
  public CrashLogger get() {
    return provide(module, firstProvider.get(), secondProvider.get());
  }
}
