/*
 * Supplies an EpgCacheListener that AppModule.provideEpgRepository builds from an
 * UpdateEpgUseCase. get() resolves the use case from its provider once per call, and the static
 * provideEpgRepository rejects a null module result with NullPointerException.
 */
package com.lanvonex.core.dagger.application;

import com.lanvonex.core.epg.EpgCacheListener;
import com.lanvonex.core.epg.UpdateEpgUseCase;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EpgRepositoryFactory implements Factory<EpgCacheListener> {
  private final AppModule module;

  private final Provider<UpdateEpgUseCase> localSourceProvider;

  public EpgRepositoryFactory(AppModule module, Provider<UpdateEpgUseCase> localSourceProvider) {
    this.module = module;
    this.localSourceProvider = localSourceProvider;
  }

  @Override
  public EpgCacheListener get() {
    return provideEpgRepository(module, localSourceProvider.get());
  }

  public static EpgRepositoryFactory create(AppModule module,
      Provider<UpdateEpgUseCase> localSourceProvider) {
    return new EpgRepositoryFactory(module, localSourceProvider);
  }

  /**
   * Returns the listener type; the EpgRepository type itself is supplied by EpgServiceFactory, not
   * here.
   */
  public static EpgCacheListener provideEpgRepository(AppModule instance,
      UpdateEpgUseCase localSource) {
    return Preconditions.checkNotNullFromProvides(instance.provideEpgRepository(localSource));
  }

}
