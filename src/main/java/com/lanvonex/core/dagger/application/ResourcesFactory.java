package com.lanvonex.core.dagger.application;

import android.content.Context;
import android.content.res.Resources;
import sl.a_2;
import xj.d_2;
import xj.f_2;

public final class ResourcesFactory implements d_2<Resources> {
  private final AppModule module;

  private final a_2<Context> contextProvider;

  public ResourcesFactory(AppModule module, a_2<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static ResourcesFactory create(AppModule module, a_2<Context> contextProvider) {
    return new ResourcesFactory(module, contextProvider);
  }

  public static Resources provide(AppModule instance, Context context) {
    return f_2.e(instance.provideResources(context));
  }

  @Override
  public Resources get() {
    return provide(module, contextProvider.get());
  }
}
