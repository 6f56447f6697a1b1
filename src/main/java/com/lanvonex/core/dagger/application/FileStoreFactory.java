/*
 * Supplies a q0.FileStore by passing the Context from contextProvider into
 * AppModule.provideFileStore. get() resolves the Context first and then delegates to the static
 * provide method. That method applies checkNotNullFromProvides to the module's result.
 */
package com.lanvonex.core.dagger.application;

import android.content.Context;

public final class FileStoreFactory implements dagger.internal.Factory<q0.FileStore> {
  private final AppModule module;

  private final javax.inject.Provider<Context> contextProvider;

  public FileStoreFactory(AppModule module, javax.inject.Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static FileStoreFactory create(AppModule module, javax.inject.Provider<Context> contextProvider) {
    return new FileStoreFactory(module, contextProvider);
  }

  public static q0.FileStore provide(AppModule instance, Context context) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideFileStore(context));
  }

  @Override
  public q0.FileStore get() {
    return provide(module, contextProvider.get());
  }
}
