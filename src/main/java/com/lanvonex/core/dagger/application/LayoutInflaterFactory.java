package com.lanvonex.core.dagger.application;

import android.content.Context;
import android.view.LayoutInflater;

public final class LayoutInflaterFactory implements xj.Factory<LayoutInflater> {
  private final AppModule module;

  private final sl.Provider<Context> contextProvider;

  public LayoutInflaterFactory(AppModule module, sl.Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static LayoutInflaterFactory create(AppModule module, sl.Provider<Context> contextProvider) {
    return new LayoutInflaterFactory(module, contextProvider);
  }

  public static LayoutInflater provide(AppModule instance, Context context) {
    return xj.Preconditions.e(instance.provideLayoutInflater(context));
  }

  @Override
  public LayoutInflater get() {
    return provide(module, contextProvider.get());
  }
}
