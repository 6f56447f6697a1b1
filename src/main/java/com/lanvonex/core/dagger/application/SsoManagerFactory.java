package com.lanvonex.core.dagger.application;

import android.content.Context;

import app.base.DefaultTenantConfig;
import com.lanvonex.android.coremodule.util.PlayServicesChecker;
import com.lanvonex.ssomanager.SsoConfig;
import sl.a_2;
import xj.d_2;
import xj.f_2;

public final class SsoManagerFactory implements d_2<SsoConfig> {
  private final AppModule module;

  private final a_2<DefaultTenantConfig> sessionProvider;

  private final a_2<PlayServicesChecker> deviceInfoProvider;

  private final a_2<Context> contextProvider;

  public SsoManagerFactory(AppModule module, a_2<DefaultTenantConfig> sessionProvider,
      a_2<PlayServicesChecker> deviceInfoProvider, a_2<Context> contextProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
    this.deviceInfoProvider = deviceInfoProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public SsoConfig get() {
    return provideSsoManager(module, sessionProvider.get(), deviceInfoProvider.get(), contextProvider.get());
  }

  public static SsoManagerFactory create(AppModule module,
      a_2<DefaultTenantConfig> sessionProvider,
      a_2<PlayServicesChecker> deviceInfoProvider, a_2<Context> contextProvider) {
    return new SsoManagerFactory(module, sessionProvider, deviceInfoProvider, contextProvider);
  }

  public static SsoConfig provideSsoManager(AppModule instance, DefaultTenantConfig session,
      PlayServicesChecker playServicesChecker, Context context) {
    return f_2.e(instance.createSsoManagerConfig(session, playServicesChecker, context));
  }

}
