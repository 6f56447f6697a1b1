package com.lanvonex.core.dagger.application;

import android.content.Context;

public final class MainScreenFactory implements xj.Factory<app.watch.MainScreenPresenter> {
  private final ApplicationModule module;

  private final sl.Provider<Context> contextProvider;

  private final sl.Provider<app.zapi.service.GsonFactory> gsonFactoryProvider;

  private final sl.Provider<app.base.DefaultTenantConfig> tenantConfigProvider;

  private final sl.Provider<oi.TimeshiftDataSource> timeshiftDataSourceProvider;

  private final sl.Provider<app.toast.SystemClock> systemClockProvider;

  private final sl.Provider<com.lanvonex.android.coremodule.util.DelayedRunner> delayedRunnerProvider;

  private final sl.Provider<app.recording.settings.ChannelData.Factory> channelDataFactoryProvider;

  private final sl.Provider<app.core.ZapiImageUrlFactory> zapiImageUrlFactoryProvider;

  private final sl.Provider<app.recording.settings.ChannelAvailabilityChecker> channelAvailabilityCheckerProvider;

  private final sl.Provider<com.lanvonex.core.component.channel.ChannelLogoUriFactory> channelLogoUriFactoryProvider;

  private final sl.Provider<app.data.TimeRange> timeRangeProvider;

  private final sl.Provider<app.cast2.CastContextProvider> castContextProviderProvider;

  private final sl.Provider<session2.SessionManager> sessionManagerProvider;

  private final sl.Provider<app.cast.CastMediaInfoMapper> castMediaInfoMapperProvider;

  private final sl.Provider<app.cast.LoadRequestFactory> loadRequestFactoryProvider;

  private final sl.Provider<app.watch.WatchIntentResolver> watchIntentResolverProvider;

  private final sl.Provider<cast.stream.ContentIdFactory> contentIdFactoryProvider;

  private final sl.Provider<app.cast.CastMediaMapper> castMediaMapperProvider;
  private final sl.Provider<app.playback.progress.PlaybackProgressUpdater> playbackProgressUpdaterProvider;

  public MainScreenFactory(ApplicationModule module, sl.Provider<Context> contextProvider,
      sl.Provider<app.zapi.service.GsonFactory> gsonFactoryProvider,
      sl.Provider<app.base.DefaultTenantConfig> tenantConfigProvider,
      sl.Provider<oi.TimeshiftDataSource> timeshiftDataSourceProvider,
      sl.Provider<app.toast.SystemClock> systemClockProvider,
      sl.Provider<com.lanvonex.android.coremodule.util.DelayedRunner> delayedRunnerProvider,
      sl.Provider<app.recording.settings.ChannelData.Factory> channelDataFactoryProvider,
      sl.Provider<app.core.ZapiImageUrlFactory> zapiImageUrlFactoryProvider,
      sl.Provider<app.recording.settings.ChannelAvailabilityChecker> channelAvailabilityCheckerProvider,
      sl.Provider<com.lanvonex.core.component.channel.ChannelLogoUriFactory> channelLogoUriFactoryProvider,
      sl.Provider<app.data.TimeRange> timeRangeProvider,
      sl.Provider<app.cast2.CastContextProvider> castContextProviderProvider,
      sl.Provider<session2.SessionManager> sessionManagerProvider,
      sl.Provider<app.cast.CastMediaInfoMapper> castMediaInfoMapperProvider,
      sl.Provider<app.cast.LoadRequestFactory> loadRequestFactoryProvider,
      sl.Provider<app.watch.WatchIntentResolver> watchIntentResolverProvider,
      sl.Provider<cast.stream.ContentIdFactory> contentIdFactoryProvider,
      sl.Provider<app.cast.CastMediaMapper> castMediaMapperProvider,
      sl.Provider<app.playback.progress.PlaybackProgressUpdater> playbackProgressUpdaterProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.gsonFactoryProvider = gsonFactoryProvider;
    this.tenantConfigProvider = tenantConfigProvider;
    this.timeshiftDataSourceProvider = timeshiftDataSourceProvider;
    this.systemClockProvider = systemClockProvider;
    this.delayedRunnerProvider = delayedRunnerProvider;
    this.channelDataFactoryProvider = channelDataFactoryProvider;
    this.zapiImageUrlFactoryProvider = zapiImageUrlFactoryProvider;
    this.channelAvailabilityCheckerProvider = channelAvailabilityCheckerProvider;
    this.channelLogoUriFactoryProvider = channelLogoUriFactoryProvider;
    this.timeRangeProvider = timeRangeProvider;
    this.castContextProviderProvider = castContextProviderProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.castMediaInfoMapperProvider = castMediaInfoMapperProvider;
    this.loadRequestFactoryProvider = loadRequestFactoryProvider;
    this.watchIntentResolverProvider = watchIntentResolverProvider;
    this.contentIdFactoryProvider = contentIdFactoryProvider;
    this.castMediaMapperProvider = castMediaMapperProvider;
    this.playbackProgressUpdaterProvider = playbackProgressUpdaterProvider;
  }

  public static MainScreenFactory create(ApplicationModule module,
      sl.Provider<Context> contextProvider, sl.Provider<app.zapi.service.GsonFactory> gsonFactoryProvider,
      sl.Provider<app.base.DefaultTenantConfig> tenantConfigProvider,
      sl.Provider<oi.TimeshiftDataSource> timeshiftDataSourceProvider,
      sl.Provider<app.toast.SystemClock> systemClockProvider,
      sl.Provider<com.lanvonex.android.coremodule.util.DelayedRunner> delayedRunnerProvider,
      sl.Provider<app.recording.settings.ChannelData.Factory> channelDataFactoryProvider,
      sl.Provider<app.core.ZapiImageUrlFactory> zapiImageUrlFactoryProvider,
      sl.Provider<app.recording.settings.ChannelAvailabilityChecker> channelAvailabilityCheckerProvider,
      sl.Provider<com.lanvonex.core.component.channel.ChannelLogoUriFactory> channelLogoUriFactoryProvider,
      sl.Provider<app.data.TimeRange> timeRangeProvider,
      sl.Provider<app.cast2.CastContextProvider> castContextProviderProvider,
      sl.Provider<session2.SessionManager> sessionManagerProvider,
      sl.Provider<app.cast.CastMediaInfoMapper> castMediaInfoMapperProvider,
      sl.Provider<app.cast.LoadRequestFactory> castMediaInfoBuilderProvider,
      sl.Provider<app.watch.WatchIntentResolver> watchIntentResolverProvider,
      sl.Provider<cast.stream.ContentIdFactory> contentIdFactoryProvider,
      sl.Provider<app.cast.CastMediaMapper> castMediaMapperProvider,
      sl.Provider<app.playback.progress.PlaybackProgressUpdater> playbackProgressUpdaterProvider) {
    return new MainScreenFactory(module, contextProvider, gsonFactoryProvider,
        tenantConfigProvider, timeshiftDataSourceProvider,
        systemClockProvider, delayedRunnerProvider,
        channelDataFactoryProvider, zapiImageUrlFactoryProvider,
        channelAvailabilityCheckerProvider,
        channelLogoUriFactoryProvider, timeRangeProvider,
        castContextProviderProvider,
        sessionManagerProvider, castMediaInfoMapperProvider,
        castMediaInfoBuilderProvider, watchIntentResolverProvider,
        contentIdFactoryProvider,
        castMediaMapperProvider, playbackProgressUpdaterProvider);
  }

  public static app.watch.MainScreenPresenter provide(ApplicationModule instance,
      Context application, app.zapi.service.GsonFactory gsonFactory, app.base.DefaultTenantConfig tenantConfig,
      oi.TimeshiftDataSource timeshiftDataSource,
      app.toast.SystemClock systemClock, com.lanvonex.android.coremodule.util.DelayedRunner delayedRunner,
      app.recording.settings.ChannelData.Factory channelDataFactory, app.core.ZapiImageUrlFactory zapiImageUrlFactory,
      app.recording.settings.ChannelAvailabilityChecker channelAvailabilityChecker,
      com.lanvonex.core.component.channel.ChannelLogoUriFactory channelLogoUriFactory,
      app.data.TimeRange timeRange, wj.Lazy<app.cast2.CastContextProvider> castContextProvider,
      session2.SessionManager sessionManager, app.cast.CastMediaInfoMapper castMediaInfoMapper,
      app.cast.LoadRequestFactory castMediaInfoBuilder, app.watch.WatchIntentResolver watchIntentResolver,
      cast.stream.ContentIdFactory contentIdFactory, app.cast.CastMediaMapper castMediaMapper,
      app.playback.progress.PlaybackProgressUpdater playbackProgressUpdater) {
    return xj.Preconditions.e(instance.provideMainScreenPresenter(application, gsonFactory, tenantConfig,
        timeshiftDataSource, systemClock, delayedRunner, channelDataFactory, zapiImageUrlFactory, channelAvailabilityChecker, channelLogoUriFactory, timeRange,
        castContextProvider, sessionManager, castMediaInfoMapper, castMediaInfoBuilder, watchIntentResolver, contentIdFactory, castMediaMapper, playbackProgressUpdater));
  }

  @Override
  public app.watch.MainScreenPresenter get() {
    return provide(module, contextProvider.get(), gsonFactoryProvider.get(),
        tenantConfigProvider.get(), timeshiftDataSourceProvider.get(),
        systemClockProvider.get(), delayedRunnerProvider.get(),
        channelDataFactoryProvider.get(), zapiImageUrlFactoryProvider.get(),
        channelAvailabilityCheckerProvider.get(), channelLogoUriFactoryProvider.get(),
        timeRangeProvider.get(), xj.DoubleCheck.a(castContextProviderProvider), sessionManagerProvider.get(),
        castMediaInfoMapperProvider.get(), loadRequestFactoryProvider.get(), watchIntentResolverProvider.get(), contentIdFactoryProvider.get(),
        castMediaMapperProvider.get(), playbackProgressUpdaterProvider.get());
  }
}
