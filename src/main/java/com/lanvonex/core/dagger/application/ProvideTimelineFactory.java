/*
 * Dagger factory for Timeline, assembled by ApplicationModule.provideTimeline from three EPG
 * sources: a ZapiEpgDataSource, an EpgCache and a DbEpgDataSource. Each get() resolves all three
 * providers and hands them, in that order, to the static proxy, whose null check guards the
 * result.
 */
package com.lanvonex.core.dagger.application;

import com.lanvonex.core.epg.DbEpgDataSource;
import com.lanvonex.core.epg.EpgCache;
import com.lanvonex.core.epg.ZapiEpgDataSource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import timeline.Timeline;

public final class ProvideTimelineFactory implements Factory<Timeline> {
  private final ApplicationModule module;

  private final Provider<ZapiEpgDataSource> zapiEpgDataSourceProvider;

  private final Provider<EpgCache> epgCacheProvider;

  private final Provider<DbEpgDataSource> dbEpgDataSourceProvider;

  public ProvideTimelineFactory(ApplicationModule module, Provider<ZapiEpgDataSource> zapiEpgDataSourceProvider,
      Provider<EpgCache> epgCacheProvider, Provider<DbEpgDataSource> dbEpgDataSourceProvider) {
    this.module = module;
    this.zapiEpgDataSourceProvider = zapiEpgDataSourceProvider;
    this.epgCacheProvider = epgCacheProvider;
    this.dbEpgDataSourceProvider = dbEpgDataSourceProvider;
  }

  @Override
  public Timeline get() {
    // Providers are called left to right, so the Zapi source is resolved before the cache and the
    // database source; an exception in one stops the later calls.
    return proxyProvideTimeline(module, zapiEpgDataSourceProvider.get(), epgCacheProvider.get(), dbEpgDataSourceProvider.get());
  }

  public static ProvideTimelineFactory create(ApplicationModule module,
      Provider<ZapiEpgDataSource> zapiEpgDataSourceProvider, Provider<EpgCache> epgCacheProvider,
      Provider<DbEpgDataSource> dbEpgDataSourceProvider) {
    return new ProvideTimelineFactory(module, zapiEpgDataSourceProvider, epgCacheProvider, dbEpgDataSourceProvider);
  }

  public static Timeline proxyProvideTimeline(ApplicationModule instance,
      ZapiEpgDataSource epgDataSource, EpgCache epgFavoriteDataSource, DbEpgDataSource epgDbDataSource) {
    // The argument order must match provideTimeline's parameters: Zapi source, then cache, then
    // database source.
    return Preconditions.checkNotNullFromProvides(instance.provideTimeline(epgDataSource, epgFavoriteDataSource, epgDbDataSource));
  }
}
