/*
 * Returns the ApplicationComponentProvider made by AppModule.provideComponentProvider. Each get()
 * calls the module, and a null result is rejected by checkNotNullFromProvides.
 */
package com.lanvonex.core.dagger.application;

public final class DatabaseFactory implements dagger.internal.Factory<app.base.ApplicationComponentProvider> {
  private final AppModule module;

  public DatabaseFactory(AppModule module) {
    this.module = module;
  }

  public static DatabaseFactory create(AppModule module) {
    return new DatabaseFactory(module);
  }

  public static app.base.ApplicationComponentProvider provide(AppModule instance) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideComponentProvider());
  }

  @Override
  public app.base.ApplicationComponentProvider get() {
    return provide(module);
  }
}
