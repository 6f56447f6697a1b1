package com.lanvonex.core.dagger.application;

import android.content.Context;

import app.core.AppConfig;
import sl.a_2;
import xj.d_2;
import xj.f_2;

public final class AppConfigFactory implements d_2<AppConfig> {
  private final AppModule module;

  private final a_2<Context> contextProvider;

  public AppConfigFactory(AppModule module, a_2<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AppConfig get() {
    return provideAppConfig(module, contextProvider.get());
  }

  public static AppConfigFactory create(AppModule module, a_2<Context> contextProvider) {
    return new AppConfigFactory(module, contextProvider);
  }

  public static AppConfig provideAppConfig(AppModule instance, Context context) {
    return f_2.e(instance.provideAppSettings(context));
  }

}
