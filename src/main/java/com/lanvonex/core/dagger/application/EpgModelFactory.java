/*
 * Supplies a CastMediaInfoMapper by feeding six dependencies into
 * CastModule.provideMediaInfoMapper: an EpgRepository, a ZapiImageUrlFactory, a
 * ChannelCursorRepository, a ChannelLogoUriFactory, a CastMediaMapper and a MediaInfoCreator. The
 * constructor and create only store the providers, and nothing is resolved until get(). get()
 * pulls each dependency in declaration order and passes them to the static provide, which rejects
 * a null result.
 */
package com.lanvonex.core.dagger.application;

import com.lanvonex.core.component.channel.ChannelLogoUriFactory;
import com.lanvonex.core.epg.EpgRepository;
import app.core.ZapiImageUrlFactory;
import app.cast.CastMediaInfoMapper;
import app.cast.CastMediaMapper;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.cast4.MediaInfoCreator;
import app.recording.settings.ChannelCursorRepository;

public final class EpgModelFactory implements Factory<CastMediaInfoMapper> {
  private final CastModule module;

  private final Provider<EpgRepository> epgProvider;

  private final Provider<ZapiImageUrlFactory> dataProvider;

  private final Provider<ChannelCursorRepository> channelListProvider;

  private final Provider<ChannelLogoUriFactory> channelProvider;

  private final Provider<CastMediaMapper> composedProvider;

  private final Provider<MediaInfoCreator> settingsProvider;

  /**
   * Providers are matched by position, not by name, and create passes them straight through, so
   * callers must keep this order.
   */
  public EpgModelFactory(CastModule module, Provider<EpgRepository> epgProvider,
      Provider<ZapiImageUrlFactory> dataProvider,
      Provider<ChannelCursorRepository> channelListProvider,
      Provider<ChannelLogoUriFactory> channelProvider,
      Provider<CastMediaMapper> composedProvider,
      Provider<MediaInfoCreator> settingsProvider) {
    this.module = module;
    this.epgProvider = epgProvider;
    this.dataProvider = dataProvider;
    this.channelListProvider = channelListProvider;
    this.channelProvider = channelProvider;
    this.composedProvider = composedProvider;
    this.settingsProvider = settingsProvider;
  }

  public static EpgModelFactory create(CastModule module, Provider<EpgRepository> epgProvider,
      Provider<ZapiImageUrlFactory> dataProvider,
      Provider<ChannelCursorRepository> channelListProvider,
      Provider<ChannelLogoUriFactory> channelProvider,
      Provider<CastMediaMapper> composedProvider,
      Provider<MediaInfoCreator> settingsProvider) {
    return new EpgModelFactory(module, epgProvider, dataProvider, channelListProvider, channelProvider, composedProvider, settingsProvider);
  }

  public static CastMediaInfoMapper provide(CastModule instance, EpgRepository epgProvider,
      ZapiImageUrlFactory dataProvider, ChannelCursorRepository channelList,
      ChannelLogoUriFactory channelFactory, CastMediaMapper composedFactory,
      MediaInfoCreator appSettings) {
    // A null mapper from the module fails here with NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideMediaInfoMapper(epgProvider, dataProvider, channelList, channelFactory, composedFactory, appSettings));
  }

  @Override
  public CastMediaInfoMapper get() {
    // Resolves all six providers on every call, left to right, before the module method runs; an
    // exception from any provider aborts before provideMediaInfoMapper is reached.
    return provide(module, epgProvider.get(), dataProvider.get(), channelListProvider.get(), channelProvider.get(), composedProvider.get(), settingsProvider.get());
  }
}
