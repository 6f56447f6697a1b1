/*
 * Provides an app.cast.FlagSource by calling ApplicationModule.provideEpgRepository with a
 * CastCoordinator from its provider. That module method wraps the coordinator in a new
 * FlagSourceAdapter. Every get() therefore yields a new adapter around whatever coordinator the
 * provider returns.
 */
package com.lanvonex.core.dagger.application;

public final class EpgFactory implements dagger.internal.Factory<app.cast.FlagSource> {
  private final ApplicationModule module;

  private final javax.inject.Provider<app.cast2.CastCoordinator> castCoordinatorProvider;

  public EpgFactory(ApplicationModule module,
      javax.inject.Provider<app.cast2.CastCoordinator> castCoordinatorProvider) {
    this.module = module;
    this.castCoordinatorProvider = castCoordinatorProvider;
  }

  public static EpgFactory create(ApplicationModule module,
      javax.inject.Provider<app.cast2.CastCoordinator> castCoordinatorProvider) {
    return new EpgFactory(module, castCoordinatorProvider);
  }

  public static app.cast.FlagSource provide(ApplicationModule instance,
      app.cast2.CastCoordinator castCoordinator) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideEpgRepository(castCoordinator));
  }

  @Override
  public app.cast.FlagSource get() {
    return provide(module, castCoordinatorProvider.get());
  }
}
