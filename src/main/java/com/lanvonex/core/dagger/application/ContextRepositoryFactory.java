/*
 * Supplies a ToastFactory by handing a Context, a StringResolver and a ZTracker to
 * ApplicationModule.provideNetworkInfo. Unlike the AppModule factories in this package, it holds
 * an ApplicationModule instance. get() reads each provider once per call and forwards the values
 * to the static provide.
 */
package com.lanvonex.core.dagger.application;

import android.content.Context;
import app.toast.ToastFactory;
import app.data.StringResolver;
import tracking.ZTracker;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextRepositoryFactory implements Factory<ToastFactory> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  private final Provider<StringResolver> settingsProvider;

  private final Provider<ZTracker> executorProvider;

  public ContextRepositoryFactory(ApplicationModule module, Provider<Context> contextProvider,
      Provider<StringResolver> settingsProvider, Provider<ZTracker> executorProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.settingsProvider = settingsProvider;
    this.executorProvider = executorProvider;
  }

  public static ContextRepositoryFactory create(ApplicationModule module,
      Provider<Context> contextProvider, Provider<StringResolver> settingsProvider,
      Provider<ZTracker> executorProvider) {
    return new ContextRepositoryFactory(module, contextProvider, settingsProvider, executorProvider);
  }

  public static ToastFactory provide(ApplicationModule instance, Context context,
      StringResolver settings, ZTracker executor) {
    // The module method's result is null-checked, so a ToastFactory handed out here is never null.
    return Preconditions.checkNotNullFromProvides(instance.provideNetworkInfo(context, settings, executor));
  }

  @Override
  public ToastFactory get() {
    // Provider calls follow the argument list: context, then settings, then executor.
    return provide(module, contextProvider.get(), settingsProvider.get(), executorProvider.get());
  }
}
