package com.lanvonex.core.dagger.application;

import com.lanvonex.core.component.channel.ChannelLogoUriFactory;
import com.lanvonex.core.epg.EpgRepository;
import app.core.ZapiImageUrlFactory;
import app.cast.CastMediaInfoMapper;
import app.cast.CastMediaMapper;
import sl.a_2;
import xj.d_2;
import xj.f_2;
import app.cast4.MediaInfoCreator;
import app.recording.settings.ChannelCursorRepository;

public final class EpgModelFactory implements d_2<CastMediaInfoMapper> {
  private final CastModule module;

  private final a_2<EpgRepository> epgProvider;

  private final a_2<ZapiImageUrlFactory> dataProvider;

  private final a_2<ChannelCursorRepository> channelListProvider;

  private final a_2<ChannelLogoUriFactory> channelProvider;

  private final a_2<CastMediaMapper> composedProvider;

  private final a_2<MediaInfoCreator> settingsProvider;

  public EpgModelFactory(CastModule module, a_2<EpgRepository> epgProvider,
      a_2<ZapiImageUrlFactory> dataProvider,
      a_2<ChannelCursorRepository> channelListProvider,
      a_2<ChannelLogoUriFactory> channelProvider,
      a_2<CastMediaMapper> composedProvider,
      a_2<MediaInfoCreator> settingsProvider) {
    this.module = module;
    this.epgProvider = epgProvider;
    this.dataProvider = dataProvider;
    this.channelListProvider = channelListProvider;
    this.channelProvider = channelProvider;
    this.composedProvider = composedProvider;
    this.settingsProvider = settingsProvider;
  }

  public static EpgModelFactory create(CastModule module, a_2<EpgRepository> epgProvider,
      a_2<ZapiImageUrlFactory> dataProvider,
      a_2<ChannelCursorRepository> channelListProvider,
      a_2<ChannelLogoUriFactory> channelProvider,
      a_2<CastMediaMapper> composedProvider,
      a_2<MediaInfoCreator> settingsProvider) {
    return new EpgModelFactory(module, epgProvider, dataProvider, channelListProvider, channelProvider, composedProvider, settingsProvider);
  }

  public static CastMediaInfoMapper provide(CastModule instance, EpgRepository epgProvider,
      ZapiImageUrlFactory dataProvider, ChannelCursorRepository channelList,
      ChannelLogoUriFactory channelFactory, CastMediaMapper composedFactory,
      MediaInfoCreator appSettings) {
    return f_2.e(instance.provideMediaInfoMapper(epgProvider, dataProvider, channelList, channelFactory, composedFactory, appSettings));
  }

  @Override
  public CastMediaInfoMapper get() {
    return provide(module, epgProvider.get(), dataProvider.get(), channelListProvider.get(), channelProvider.get(), composedProvider.get(), settingsProvider.get());
  }
}
