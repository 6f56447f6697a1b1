package com.lanvonex.core.dagger.application;

import app.core.ProgramAvailabilityChecker;
import app.recording.settings.ChannelCursorRepository;
import com.lanvonex.core.epg.DbEpgDataSource;
import com.lanvonex.core.epg.EpgRepository;
import com.lanvonex.core.epg.ZapiEpgDataSource;

import sl.a_2;
import xj.d_2;
import xj.f_2;

public final class EpgServiceFactory implements d_2<EpgRepository> {
  private final AppModule module;

  private final a_2<DbEpgDataSource> channelCacheProvider;

  private final a_2<ZapiEpgDataSource> programMapperProvider;

  private final a_2<ProgramAvailabilityChecker> configStoreProvider;

  private final a_2<ChannelCursorRepository> imageLoaderProvider;

  public EpgServiceFactory(AppModule module, a_2<DbEpgDataSource> channelCacheProvider,
      a_2<ZapiEpgDataSource> programMapperProvider,
      a_2<ProgramAvailabilityChecker> configStoreProvider,
      a_2<ChannelCursorRepository> imageLoaderProvider) {
    this.module = module;
    this.channelCacheProvider = channelCacheProvider;
    this.programMapperProvider = programMapperProvider;
    this.configStoreProvider = configStoreProvider;
    this.imageLoaderProvider = imageLoaderProvider;
  }

  @Override
  public EpgRepository get() {
    return provideEpgService(module, channelCacheProvider.get(), programMapperProvider.get(), configStoreProvider.get(), imageLoaderProvider.get());
  }

  public static EpgServiceFactory create(AppModule module,
      a_2<DbEpgDataSource> channelCacheProvider,
      a_2<ZapiEpgDataSource> programMapperProvider,
      a_2<ProgramAvailabilityChecker> configStoreProvider,
      a_2<ChannelCursorRepository> imageLoaderProvider) {
    return new EpgServiceFactory(module, channelCacheProvider, programMapperProvider, configStoreProvider, imageLoaderProvider);
  }

  public static EpgRepository provideEpgService(AppModule instance,
      DbEpgDataSource channelCache, ZapiEpgDataSource programMapper,
      ProgramAvailabilityChecker configStore, ChannelCursorRepository imageLoader) {
    return f_2.e(instance.provideEpgStore(channelCache, programMapper, configStore, imageLoader));
  }

}
