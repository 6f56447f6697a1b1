/*
 * Returns the com.google.gson.Gson built by AppModule.provideGson. This factory's type is not the
 * app.zapi.service.GsonFactory that MainScreenFactory injects.
 */
package com.lanvonex.core.dagger.application;

import com.google.gson.Gson;

public final class GsonFactory implements dagger.internal.Factory<Gson> {
  private final AppModule module;

  public GsonFactory(AppModule module) {
    this.module = module;
  }

  public static GsonFactory create(AppModule module) {
    return new GsonFactory(module);
  }

  public static Gson provide(AppModule instance) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideGson());
  }

  @Override
  public Gson get() {
    return provide(module);
  }
}
