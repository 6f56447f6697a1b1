/*
 * Produces a DbEpgDataSource by handing an EpgDao and an EpgEntityMapper to
 * AppModule.provideEpgManager. get() resolves both providers on every call, so the module method
 * runs again each time. The static provideEpgRepository does the same step for callers that
 * already hold the two inputs.
 */
package com.lanvonex.core.dagger.application;

import com.lanvonex.core.epg.DbEpgDataSource;
import com.lanvonex.core.epg.EpgDao;
import com.lanvonex.core.epg.EpgEntityMapper;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class EpgRepositoryFactory2 implements Factory<DbEpgDataSource> {
  private final AppModule module;

  private final Provider<EpgDao> epgLocalProvider;

  private final Provider<EpgEntityMapper> epgRemoteProvider;

  public EpgRepositoryFactory2(AppModule module, Provider<EpgDao> epgLocalProvider, Provider<EpgEntityMapper> epgRemoteProvider) {
    this.module = module;
    this.epgLocalProvider = epgLocalProvider;
    this.epgRemoteProvider = epgRemoteProvider;
  }

  public static EpgRepositoryFactory2 create(AppModule module, Provider<EpgDao> epgLocalProvider, Provider<EpgEntityMapper> epgRemoteProvider) {
    return new EpgRepositoryFactory2(module, epgLocalProvider, epgRemoteProvider);
  }

  public static DbEpgDataSource provideEpgRepository(AppModule module, EpgDao epgLocal, EpgEntityMapper epgRemote) {
    // The module must not return null; if it does, NullPointerException is thrown.
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideEpgManager(epgLocal, epgRemote));
  }

  @Override
  public DbEpgDataSource get() {
    return provideEpgRepository(module, epgLocalProvider.get(), epgRemoteProvider.get());
  }
}
