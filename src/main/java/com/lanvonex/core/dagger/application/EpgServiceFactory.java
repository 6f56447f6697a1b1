/*
 * Supplies an EpgRepository by handing four collaborators to AppModule.provideEpgStore: a
 * DbEpgDataSource, a ZapiEpgDataSource, a ProgramAvailabilityChecker and a
 * ChannelCursorRepository. get() resolves each provider once, in that order, and the static
 * provideEpgService throws NullPointerException if the module returns null. Argument position is
 * the only link between providers and module parameters. Because the four types differ, a swapped
 * argument fails to compile rather than silently miswiring.
 */
package com.lanvonex.core.dagger.application;

import app.core.ProgramAvailabilityChecker;
import app.recording.settings.ChannelCursorRepository;
import com.lanvonex.core.epg.DbEpgDataSource;
import com.lanvonex.core.epg.EpgRepository;
import com.lanvonex.core.epg.ZapiEpgDataSource;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EpgServiceFactory implements Factory<EpgRepository> {
  private final AppModule module;

  private final Provider<DbEpgDataSource> channelCacheProvider;

  private final Provider<ZapiEpgDataSource> programMapperProvider;

  private final Provider<ProgramAvailabilityChecker> configStoreProvider;

  private final Provider<ChannelCursorRepository> imageLoaderProvider;

  public EpgServiceFactory(AppModule module, Provider<DbEpgDataSource> channelCacheProvider,
      Provider<ZapiEpgDataSource> programMapperProvider,
      Provider<ProgramAvailabilityChecker> configStoreProvider,
      Provider<ChannelCursorRepository> imageLoaderProvider) {
    this.module = module;
    this.channelCacheProvider = channelCacheProvider;
    this.programMapperProvider = programMapperProvider;
    this.configStoreProvider = configStoreProvider;
    this.imageLoaderProvider = imageLoaderProvider;
  }

  @Override
  public EpgRepository get() {
    // Provider calls happen in argument order, so any side effect of one provider's get()
    // completes before the next is queried.
    return provideEpgService(module, channelCacheProvider.get(), programMapperProvider.get(), configStoreProvider.get(), imageLoaderProvider.get());
  }

  public static EpgServiceFactory create(AppModule module,
      Provider<DbEpgDataSource> channelCacheProvider,
      Provider<ZapiEpgDataSource> programMapperProvider,
      Provider<ProgramAvailabilityChecker> configStoreProvider,
      Provider<ChannelCursorRepository> imageLoaderProvider) {
    return new EpgServiceFactory(module, channelCacheProvider, programMapperProvider, configStoreProvider, imageLoaderProvider);
  }

  public static EpgRepository provideEpgService(AppModule instance,
      DbEpgDataSource channelCache, ZapiEpgDataSource programMapper,
      ProgramAvailabilityChecker configStore, ChannelCursorRepository imageLoader) {
    // The null check covers only the returned repository; none of the four inputs is checked here.
    return Preconditions.checkNotNullFromProvides(instance.provideEpgStore(channelCache, programMapper, configStore, imageLoader));
  }

}
