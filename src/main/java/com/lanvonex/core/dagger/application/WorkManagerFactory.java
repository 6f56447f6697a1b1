/*
 * Supplies the androidx WorkManager that AppModule.provideWorkManager obtains for the provided
 * Android Context. get() resolves the Context once per call. The static provideWorkManager throws
 * NullPointerException if the module returns null, so injection sites receive either a WorkManager
 * or that exception.
 */
package com.lanvonex.core.dagger.application;

import android.content.Context;

import androidx.work.WorkManager;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WorkManagerFactory implements Factory<WorkManager> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public WorkManagerFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public WorkManager get() {
    return provideWorkManager(module, contextProvider.get());
  }

  public static WorkManagerFactory create(AppModule module, Provider<Context> contextProvider) {
    return new WorkManagerFactory(module, contextProvider);
  }

  public static WorkManager provideWorkManager(AppModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideWorkManager(context));
  }

}
