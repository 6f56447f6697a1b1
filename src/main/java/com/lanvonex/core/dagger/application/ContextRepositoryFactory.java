package com.lanvonex.core.dagger.application;

import android.content.Context;
import app.toast.ToastFactory;
import app.data.StringResolver;
import fj.ZTracker;
import sl.a_2;
import xj.d_2;
import xj.f_2;

public final class ContextRepositoryFactory implements d_2<ToastFactory> {
  private final ApplicationModule module;

  private final a_2<Context> contextProvider;

  private final a_2<StringResolver> settingsProvider;

  private final a_2<ZTracker> executorProvider;

  public ContextRepositoryFactory(ApplicationModule module, a_2<Context> contextProvider,
      a_2<StringResolver> settingsProvider, a_2<ZTracker> executorProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.settingsProvider = settingsProvider;
    this.executorProvider = executorProvider;
  }

  public static ContextRepositoryFactory create(ApplicationModule module,
      a_2<Context> contextProvider, a_2<StringResolver> settingsProvider,
      a_2<ZTracker> executorProvider) {
    return new ContextRepositoryFactory(module, contextProvider, settingsProvider, executorProvider);
  }

  public static ToastFactory provide(ApplicationModule instance, Context context,
      StringResolver settings, ZTracker executor) {
    return f_2.e(instance.provideNetworkInfo(context, settings, executor));
  }

  @Override
  public ToastFactory get() {
    return provide(module, contextProvider.get(), settingsProvider.get(), executorProvider.get());
  }
}
