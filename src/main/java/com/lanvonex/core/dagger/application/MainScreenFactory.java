/*
 * Assembles the MainScreenPresenter through ApplicationModule.provideMainScreenPresenter from
 * nineteen dependencies, each held as a javax.inject.Provider. create and the constructor only
 * store the providers. get() resolves them in a fixed order and passes the values to the static
 * provide method, which makes the module call and applies the not-null check. One dependency, the
 * CastContextProvider, is not resolved in get(). It is wrapped by DoubleCheck.lazy and handed over
 * as a dagger.Lazy, so the presenter decides when, if ever, the cast side is created.
 */
package com.lanvonex.core.dagger.application;

import android.content.Context;

public final class MainScreenFactory implements dagger.internal.Factory<app.watch.MainScreenPresenter> {
  private final ApplicationModule module;

  private final javax.inject.Provider<Context> contextProvider;

  private final javax.inject.Provider<app.zapi.service.GsonFactory> gsonFactoryProvider;

  private final javax.inject.Provider<app.base.DefaultTenantConfig> tenantConfigProvider;

  private final javax.inject.Provider<timeshift.register.TimeshiftDataSource> timeshiftDataSourceProvider;

  private final javax.inject.Provider<app.toast.SystemClock> systemClockProvider;

  private final javax.inject.Provider<com.lanvonex.android.coremodule.util.DelayedRunner> delayedRunnerProvider;

  private final javax.inject.Provider<app.recording.settings.ChannelData.Factory> channelDataFactoryProvider;

  private final javax.inject.Provider<app.core.ZapiImageUrlFactory> zapiImageUrlFactoryProvider;

  private final javax.inject.Provider<app.recording.settings.ChannelAvailabilityChecker> channelAvailabilityCheckerProvider;

  private final javax.inject.Provider<com.lanvonex.core.component.channel.ChannelLogoUriFactory> channelLogoUriFactoryProvider;

  private final javax.inject.Provider<app.data.TimeRange> timeRangeProvider;

  /**
   * Unlike the other fields, this provider is never called in get(). It is passed through
   * DoubleCheck.lazy, which is why the module method's matching parameter is a dagger.Lazy and not
   * a plain CastContextProvider.
   */
  private final javax.inject.Provider<app.cast2.CastContextProvider> castContextProviderProvider;

  private final javax.inject.Provider<session2.SessionManager> sessionManagerProvider;

  private final javax.inject.Provider<app.cast.CastMediaInfoMapper> castMediaInfoMapperProvider;

  /**
   * The same LoadRequestFactory slot is called castMediaInfoBuilderProvider in create and
   * castMediaInfoBuilder in provide and in the module. Arguments are matched by position, not by
   * name.
   */
  private final javax.inject.Provider<app.cast.LoadRequestFactory> loadRequestFactoryProvider;

  private final javax.inject.Provider<app.watch.WatchIntentResolver> watchIntentResolverProvider;

  private final javax.inject.Provider<cast.stream.ContentIdFactory> contentIdFactoryProvider;

  private final javax.inject.Provider<app.cast.CastMediaMapper> castMediaMapperProvider;
  /**
   * Last in every argument list, matching the module method's final parameter.
   */
  private final javax.inject.Provider<app.playback.progress.PlaybackProgressUpdater> playbackProgressUpdaterProvider;

  /**
   * Stores the providers only, so building the factory neither creates the presenter nor resolves
   * any dependency.
   */
  public MainScreenFactory(ApplicationModule module, javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<app.zapi.service.GsonFactory> gsonFactoryProvider,
      javax.inject.Provider<app.base.DefaultTenantConfig> tenantConfigProvider,
      javax.inject.Provider<timeshift.register.TimeshiftDataSource> timeshiftDataSourceProvider,
      javax.inject.Provider<app.toast.SystemClock> systemClockProvider,
      javax.inject.Provider<com.lanvonex.android.coremodule.util.DelayedRunner> delayedRunnerProvider,
      javax.inject.Provider<app.recording.settings.ChannelData.Factory> channelDataFactoryProvider,
      javax.inject.Provider<app.core.ZapiImageUrlFactory> zapiImageUrlFactoryProvider,
      javax.inject.Provider<app.recording.settings.ChannelAvailabilityChecker> channelAvailabilityCheckerProvider,
      javax.inject.Provider<com.lanvonex.core.component.channel.ChannelLogoUriFactory> channelLogoUriFactoryProvider,
      javax.inject.Provider<app.data.TimeRange> timeRangeProvider,
      javax.inject.Provider<app.cast2.CastContextProvider> castContextProviderProvider,
      javax.inject.Provider<session2.SessionManager> sessionManagerProvider,
      javax.inject.Provider<app.cast.CastMediaInfoMapper> castMediaInfoMapperProvider,
      javax.inject.Provider<app.cast.LoadRequestFactory> loadRequestFactoryProvider,
      javax.inject.Provider<app.watch.WatchIntentResolver> watchIntentResolverProvider,
      javax.inject.Provider<cast.stream.ContentIdFactory> contentIdFactoryProvider,
      javax.inject.Provider<app.cast.CastMediaMapper> castMediaMapperProvider,
      javax.inject.Provider<app.playback.progress.PlaybackProgressUpdater> playbackProgressUpdaterProvider) {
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

  /**
   * Forwards its arguments to the constructor by position. The parameter named
   * castMediaInfoBuilderProvider lands in the loadRequestFactoryProvider field.
   */
  public static MainScreenFactory create(ApplicationModule module,
      javax.inject.Provider<Context> contextProvider, javax.inject.Provider<app.zapi.service.GsonFactory> gsonFactoryProvider,
      javax.inject.Provider<app.base.DefaultTenantConfig> tenantConfigProvider,
      javax.inject.Provider<timeshift.register.TimeshiftDataSource> timeshiftDataSourceProvider,
      javax.inject.Provider<app.toast.SystemClock> systemClockProvider,
      javax.inject.Provider<com.lanvonex.android.coremodule.util.DelayedRunner> delayedRunnerProvider,
      javax.inject.Provider<app.recording.settings.ChannelData.Factory> channelDataFactoryProvider,
      javax.inject.Provider<app.core.ZapiImageUrlFactory> zapiImageUrlFactoryProvider,
      javax.inject.Provider<app.recording.settings.ChannelAvailabilityChecker> channelAvailabilityCheckerProvider,
      javax.inject.Provider<com.lanvonex.core.component.channel.ChannelLogoUriFactory> channelLogoUriFactoryProvider,
      javax.inject.Provider<app.data.TimeRange> timeRangeProvider,
      javax.inject.Provider<app.cast2.CastContextProvider> castContextProviderProvider,
      javax.inject.Provider<session2.SessionManager> sessionManagerProvider,
      javax.inject.Provider<app.cast.CastMediaInfoMapper> castMediaInfoMapperProvider,
      javax.inject.Provider<app.cast.LoadRequestFactory> castMediaInfoBuilderProvider,
      javax.inject.Provider<app.watch.WatchIntentResolver> watchIntentResolverProvider,
      javax.inject.Provider<cast.stream.ContentIdFactory> contentIdFactoryProvider,
      javax.inject.Provider<app.cast.CastMediaMapper> castMediaMapperProvider,
      javax.inject.Provider<app.playback.progress.PlaybackProgressUpdater> playbackProgressUpdaterProvider) {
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

  /**
   * Accepts already-resolved values, except castContextProvider, which stays a Lazy. The Context
   * parameter is named application here but is passed on as the module's context argument.
   */
  public static app.watch.MainScreenPresenter provide(ApplicationModule instance,
      Context application, app.zapi.service.GsonFactory gsonFactory, app.base.DefaultTenantConfig tenantConfig,
      timeshift.register.TimeshiftDataSource timeshiftDataSource,
      app.toast.SystemClock systemClock, com.lanvonex.android.coremodule.util.DelayedRunner delayedRunner,
      app.recording.settings.ChannelData.Factory channelDataFactory, app.core.ZapiImageUrlFactory zapiImageUrlFactory,
      app.recording.settings.ChannelAvailabilityChecker channelAvailabilityChecker,
      com.lanvonex.core.component.channel.ChannelLogoUriFactory channelLogoUriFactory,
      app.data.TimeRange timeRange, dagger.Lazy<app.cast2.CastContextProvider> castContextProvider,
      session2.SessionManager sessionManager, app.cast.CastMediaInfoMapper castMediaInfoMapper,
      app.cast.LoadRequestFactory castMediaInfoBuilder, app.watch.WatchIntentResolver watchIntentResolver,
      cast.stream.ContentIdFactory contentIdFactory, app.cast.CastMediaMapper castMediaMapper,
      app.playback.progress.PlaybackProgressUpdater playbackProgressUpdater) {
    // The arguments follow provideMainScreenPresenter's parameter order one to one. If the module
    // returned null, checkNotNullFromProvides would throw a NullPointerException here instead of
    // returning it.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideMainScreenPresenter(application, gsonFactory, tenantConfig,
        timeshiftDataSource, systemClock, delayedRunner, channelDataFactory, zapiImageUrlFactory, channelAvailabilityChecker, channelLogoUriFactory, timeRange,
        castContextProvider, sessionManager, castMediaInfoMapper, castMediaInfoBuilder, watchIntentResolver, contentIdFactory, castMediaMapper, playbackProgressUpdater));
  }

  @Override
  public app.watch.MainScreenPresenter get() {
    // Java evaluates these arguments left to right, so the providers are asked from
    // contextProvider through playbackProgressUpdaterProvider in that order. If one throws, the
    // later ones are never asked and no presenter is built. The Lazy passed in for the cast
    // context resolves its provider on its first get() and returns that same value on later calls.
    // Because provideMainScreenPresenter always constructs a new presenter, each call here yields
    // a fresh instance.
    return provide(module, contextProvider.get(), gsonFactoryProvider.get(),
        tenantConfigProvider.get(), timeshiftDataSourceProvider.get(),
        systemClockProvider.get(), delayedRunnerProvider.get(),
        channelDataFactoryProvider.get(), zapiImageUrlFactoryProvider.get(),
        channelAvailabilityCheckerProvider.get(), channelLogoUriFactoryProvider.get(),
        timeRangeProvider.get(), dagger.internal.DoubleCheck.lazy(castContextProviderProvider), sessionManagerProvider.get(),
        castMediaInfoMapperProvider.get(), loadRequestFactoryProvider.get(), watchIntentResolverProvider.get(), contentIdFactoryProvider.get(),
        castMediaMapperProvider.get(), playbackProgressUpdaterProvider.get());
  }
}
