package com.lanvonex.core.dagger.application;

import android.content.Context;

public final class FileStoreFactory implements xj.Factory<q0.FileStore> {
  private final AppModule module;

  private final sl.Provider<Context> contextProvider;

  public FileStoreFactory(AppModule module, sl.Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static FileStoreFactory create(AppModule module, sl.Provider<Context> contextProvider) {
    return new FileStoreFactory(module, contextProvider);
  }

  public static q0.FileStore provide(AppModule instance, Context context) {
    return xj.Preconditions.e(instance.provideFileStore(context));
  }

  @Override
  public q0.FileStore get() {
    return provide(module, contextProvider.get());
  }
}
