package com.lanvonex.core.dagger.application;

import android.content.Context;

import androidx.work.v_2;
import sl.a_2;
import xj.d_2;
import xj.f_2;

public final class WorkManagerFactory implements d_2<v_2> {
  private final AppModule module;

  private final a_2<Context> contextProvider;

  public WorkManagerFactory(AppModule module, a_2<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public v_2 get() {
    return provideWorkManager(module, contextProvider.get());
  }

  public static WorkManagerFactory create(AppModule module, a_2<Context> contextProvider) {
    return new WorkManagerFactory(module, contextProvider);
  }

  public static v_2 provideWorkManager(AppModule instance, Context context) {
    return f_2.e(instance.provideWorkManager(context));
  }

}
