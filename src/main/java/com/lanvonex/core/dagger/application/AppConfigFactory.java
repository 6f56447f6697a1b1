/*
 * Supplies AppConfig by passing an Android Context from its provider to
 * AppModule.provideAppSettings. A null result from the module throws NullPointerException instead
 * of reaching injection sites. AdEventSinkFactory, PaEventSinkFactory and SettingsFlagFactory all
 * take providers of this type.
 */
package com.lanvonex.core.dagger.application;

import android.content.Context;

import app.core.AppConfig;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppConfigFactory implements Factory<AppConfig> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppConfigFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AppConfig get() {
    return provideAppConfig(module, contextProvider.get());
  }

  public static AppConfigFactory create(AppModule module, Provider<Context> contextProvider) {
    return new AppConfigFactory(module, contextProvider);
  }

  public static AppConfig provideAppConfig(AppModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideAppSettings(context));
  }

}
