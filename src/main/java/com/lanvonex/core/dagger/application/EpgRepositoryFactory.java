package com.lanvonex.core.dagger.application;

import com.lanvonex.core.epg.EpgCacheListener;
import com.lanvonex.core.epg.UpdateEpgUseCase;

import sl.a_2;
import xj.d_2;
import xj.f_2;

public final class EpgRepositoryFactory implements d_2<EpgCacheListener> {
  private final AppModule module;

  private final a_2<UpdateEpgUseCase> localSourceProvider;

  public EpgRepositoryFactory(AppModule module, a_2<UpdateEpgUseCase> localSourceProvider) {
    this.module = module;
    this.localSourceProvider = localSourceProvider;
  }

  @Override
  public EpgCacheListener get() {
    return provideEpgRepository(module, localSourceProvider.get());
  }

  public static EpgRepositoryFactory create(AppModule module,
      a_2<UpdateEpgUseCase> localSourceProvider) {
    return new EpgRepositoryFactory(module, localSourceProvider);
  }

  public static EpgCacheListener provideEpgRepository(AppModule instance,
      UpdateEpgUseCase localSource) {
    return f_2.e(instance.provideEpgRepository(localSource));
  }

}
