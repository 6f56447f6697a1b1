/*
 * Wires the application's object graph. The Builder gathers fourteen modules, the constructor
 * stores them and initialize() assigns one javax.inject.Provider per binding, after which most
 * AppComponent getters and inject methods only call get() on those fields. A provider wrapped in
 * DoubleCheck.provider builds its object on the first get() and returns that same object
 * afterwards. A bare lambda builds a new object on every get(), and a factory provider without
 * DoubleCheck is asked again on every get(). All of this state belongs to one component instance,
 * so a second build() yields a second graph with its own memoized objects.
 */
package com.lanvonex.core.dagger.application;

import dagger.internal.Preconditions;

/**
 * Each instance runs initialize() once, from its constructor, and keeps its memoized objects for
 * its whole life; its only state is its module fields and provider fields.
 */
public final class DaggerApplicationComponent implements AppComponent {
  /**
   * The module fields are final and set before initialize() runs. The factory create calls there
   * take them as their first argument, and some lambdas call their provide methods directly.
   */
  private final com.lanvonex.core.dagger.application.AppModule appModule;

  private final com.lanvonex.core.dagger.application.NetworkModule networkModule;

  private final com.lanvonex.core.dagger.application.NetworkModule2 networkModule2;

  private final com.lanvonex.core.dagger.application.VariantModule variantModule;

  private final com.lanvonex.core.dagger.application.ApplicationModule applicationModule;

  private final app.offline.di.OfflineMetadataModule offlineMetadataModule;

  private final com.lanvonex.core.dagger.application.FenriVexModule fenriVexModule;

  private final com.lanvonex.core.dagger.application.PaTrackerModule paTrackerModule;

  private final tracking.bridge.TrackingBridgeModule trackingBridgeModule;

  private final timeshift.TimeshiftModule timeshiftModule;

  private final com.lanvonex.core.dagger.application.PlayerModule playerModule;

  private final app.cast3.CastModule cast3CastModule;

  private final com.lanvonex.core.dagger.application.CastModule castModule;

  private final com.lanvonex.core.dagger.application.MediaInfoModule mediaInfoModule;


  /**
   * Provider fields cannot be final, because initialize() assigns them and the constructor does
   * not.
   */
  private javax.inject.Provider<android.content.Context> contextProvider;

  /**
   * The SharedPreferences behind the PA tracking flags, the RecorderIdStore, the timeshift data
   * source and the cast preferences.
   */
  private javax.inject.Provider<android.content.SharedPreferences> sharedPreferencesProvider;

  private javax.inject.Provider<java.lang.String> appNameProvider;

  /**
   * appNameProvider and deviceSerialProvider share the type String and differ only in field.
   * DeviceIdProvider takes them in that order, so swapping them would still compile while mixing
   * up the values.
   */
  private javax.inject.Provider<java.lang.String> deviceSerialProvider;

  private javax.inject.Provider<deviceid.UuidGenerator> uuidGeneratorProvider;

  private javax.inject.Provider<deviceid.DeviceIdProvider> deviceIdProviderProvider;

  private javax.inject.Provider<app.core.AppConfig> appConfigProvider;

  private javax.inject.Provider<app.base.AppPreferences> appPreferencesProvider;

  private javax.inject.Provider<android.app.Application> applicationProvider;

  private javax.inject.Provider<com.franmontiel.persistentcookiejar.PersistentCookieJar> persistentCookieJarProvider;

  private javax.inject.Provider<javax.net.SocketFactory> socketFactoryProvider;

  private javax.inject.Provider<com.google.gson.Gson> gsonProvider;

  private javax.inject.Provider<app.network.ZapiErrorMapper> zapiErrorMapperProvider;

  private javax.inject.Provider<app.network.interceptors.ZapiErrorInterceptor> zapiErrorInterceptorProvider;

  private javax.inject.Provider<app.network.interceptors.RequestOutcomeInterceptor> requestOutcomeInterceptorProvider;

  private javax.inject.Provider<logging.BuildConfigProvider> buildConfigProviderProvider;

  private javax.inject.Provider<app.useragent.UserAgentProvider> userAgentProviderProvider;

  private javax.inject.Provider<okhttp3.OkHttpClient> okHttpClientProvider;

  private javax.inject.Provider<app.config2.ConfigLoader> configLoaderProvider;

  private javax.inject.Provider<app.config2.ConfigStore> configStoreProvider;

  private javax.inject.Provider<app.base.DefaultTenantConfig> defaultTenantConfigProvider;

  private javax.inject.Provider<app.data.ZapiUrlProvider> zapiUrlProviderProvider;

  private javax.inject.Provider<app.stream.StreamUrl> streamUrlProvider;

  private javax.inject.Provider<retrofit2.Retrofit> retrofitProvider;

  private javax.inject.Provider<android.webkit.CookieManager> cookieManagerProvider;

  private javax.inject.Provider<com.lanvonex.android.coremodule.util.SdkVersion> sdkVersionProvider;

  private javax.inject.Provider<app.data.SessionCookieManager> sessionCookieManagerProvider;

  private javax.inject.Provider<com.lanvonex.core.service.retrofit.ZapiApi> zapiApiProvider;

  private javax.inject.Provider<com.lanvonex.core.prefs.CatalogPreferences> catalogPreferencesProvider;

  private javax.inject.Provider<com.lanvonex.core.room.LanvonexRoomDatabase> lanvonexRoomDatabaseProvider;

  private javax.inject.Provider<com.lanvonex.core.epg.EpgDao> epgDaoProvider;

  private javax.inject.Provider<com.lanvonex.core.epg.EpgEntityMapper> epgEntityMapperProvider;

  private javax.inject.Provider<com.lanvonex.core.epg.DbEpgDataSource> dbEpgDataSourceProvider;

  private javax.inject.Provider<app.core.SessionManager> sessionManagerProvider;

  private javax.inject.Provider<com.google.android.gms.common.GoogleApiAvailability> googleApiAvailabilityProvider;

  private javax.inject.Provider<com.lanvonex.android.coremodule.util.PlayServicesChecker> playServicesCheckerProvider;

  private javax.inject.Provider<com.lanvonex.ssomanager.SsoConfig> ssoConfigProvider;

  private javax.inject.Provider<com.lanvonex.ssomanager.SsoManager> ssoManagerProvider;

  /**
   * Typed SsoLogoutManager; getPlayerSettings returns what it provides.
   */
  private javax.inject.Provider<com.lanvonex.ssomanager.SsoLogoutManager> playerSettingsProvider;

  private javax.inject.Provider<android.content.res.Resources> resourcesProvider;

  private javax.inject.Provider<app.base.AppVariant> appVariantProvider;

  private javax.inject.Provider<com.lanvonex.core.model.DeviceIdentifier> deviceIdentifierProvider;

  private javax.inject.Provider<session2.SessionConfig> sessionConfigProvider;

  private javax.inject.Provider<session2.SessionManager> sessionManagerProvider2;

  private javax.inject.Provider<app.tracking.TrackingValues> trackingValuesProvider;

  private javax.inject.Provider<com.lanvonex.core.tracking.AdjustTracking> adjustTrackingProvider;

  private javax.inject.Provider<app.tracking.AppboyManager> appboyManagerProvider;

  private javax.inject.Provider<app.tracking.AppboyTrackingReporter> appboyTrackingReporterProvider;

  private javax.inject.Provider<tracking.GoogleAnalyticsProvider> googleAnalyticsProviderProvider;

  private javax.inject.Provider<com.google.firebase.analytics.FirebaseAnalytics> firebaseAnalyticsProvider;

  private javax.inject.Provider<android.content.ContentResolver> contentResolverProvider;

  private javax.inject.Provider<app.zapi.service.GsonFactory> gsonFactoryProvider;

  private javax.inject.Provider<app.recording.settings.ChannelData.ChannelDataFactory> channelDataFactoryProvider;

  private javax.inject.Provider<app.data.ChannelCursorMapper> channelCursorMapperProvider;

  private javax.inject.Provider<app.recording.settings.ChannelCursorRepository> channelCursorRepositoryProvider;

  private javax.inject.Provider<recording2.RecordingDataSource> recordingDataSourceProvider;

  private javax.inject.Provider<com.lanvonex.core.tracking.GoogleAnalyticsTracking> googleAnalyticsTrackingProvider;

  /**
   * A Set rather than a single reporter: TrackingDispatcher receives the whole set.
   */
  private javax.inject.Provider<java.util.Set<app.tracking.TrackingReporter>> trackingReporterSetProvider;

  private javax.inject.Provider<app.tracking.TrackingDispatcher> trackingDispatcherProvider;

  private javax.inject.Provider<app.toast.AnalyticsTracker> analyticsTrackerProvider;

  private javax.inject.Provider<app.data.MainLooperProvider> mainLooperProviderProvider;

  private javax.inject.Provider<app.data.AmazonDeviceDetector> amazonDeviceDetectorProvider;

  private javax.inject.Provider<config.ConfigReader> configReaderProvider;

  private javax.inject.Provider<app.data.LocaleProvider> localeProviderProvider;

  private javax.inject.Provider<com.lanvonex.core.prefs.SettingsPreferences> settingsPreferencesProvider;

  private javax.inject.Provider<app.consent.ConsentRepository> consentRepositoryProvider;

  private javax.inject.Provider<app.base.StreamSettingsCache> streamSettingsCacheProvider;

  private javax.inject.Provider<com.lanvonex.core.component.login.LoginCallback> loginCallbackProvider;

  private javax.inject.Provider<app.data.NetworkState> networkStateProvider;

  private javax.inject.Provider<app.recording.settings.ChannelQualityProvider> channelQualityProviderProvider;

  private javax.inject.Provider<app.recording.settings.ChannelAvailabilityChecker> channelAvailabilityCheckerProvider;

  private javax.inject.Provider<com.lanvonex.core.component.channel.ChannelController> channelControllerProvider;

  private javax.inject.Provider<androidx.work.WorkManager> workManagerProvider;

  private javax.inject.Provider<com.lanvonex.core.epg.EpgUpdateScheduler> epgUpdateSchedulerProvider;

  private javax.inject.Provider<app.core.ProgramConfig> programConfigProvider;

  private javax.inject.Provider<com.lanvonex.android.iab.purchase.AmazonPurchaseInteractor> amazonPurchaseInteractorProvider;

  private javax.inject.Provider<app.core.StreamConfig> streamConfigProvider;

  private javax.inject.Provider<recording2.RecordedTvSeriesRepository> recordedTvSeriesRepositoryProvider;


  private javax.inject.Provider<app.recording.Countdown> countdownProvider;

  private javax.inject.Provider<com.lanvonex.core.service.retrofit.SessionRetrofitService> sessionRetrofitServiceProvider;

  private javax.inject.Provider<com.lanvonex.core.service.retrofit.ZapiErrorHandler> zapiErrorHandlerProvider;

  private javax.inject.Provider<app.vod.api.VodService> vodServiceProvider;

  private javax.inject.Provider<app.watchlist.VodWatchListZapiDataSource> vodWatchListZapiDataSourceProvider;

  private javax.inject.Provider<app.watchlist.WatchListRepository> watchListRepositoryProvider;

  private javax.inject.Provider<app.data.StringResolver> stringResolverProvider;

  private javax.inject.Provider<com.lanvonex.core.util.ProgramDateFormatter> programDateFormatterProvider;

  private javax.inject.Provider<com.lanvonex.core.component.language.LanguageZapiDataSource> languageZapiDataSourceProvider;

  private javax.inject.Provider<com.lanvonex.core.component.language.LanguageRepository> languageRepositoryProvider;

  private javax.inject.Provider<app.download.DownloadProvider> downloadProviderProvider;

  private javax.inject.Provider<app.access.AccessProvider> accessProviderProvider;

  private javax.inject.Provider<app.tracking.PendingTracking> pendingTrackingProvider;

  private javax.inject.Provider<com.lanvonex.core.system.drm.LocalDrmCapabilitiesProvider> localDrmCapabilitiesProviderProvider;

  private javax.inject.Provider<com.lanvonex.android.coremodule.util.CrashLogger> crashLoggerProvider;

  private javax.inject.Provider<app.data.AdIdProvider> adIdProviderProvider;

  /**
   * Two Boolean bindings told apart only by field. The FenriVex flag feeds both the FenriVex event
   * sink and the ZTracker, while the PA flag feeds only the ZTracker.
   */
  private javax.inject.Provider<java.lang.Boolean> isFenriVexEnabledProvider;

  private javax.inject.Provider<java.lang.Boolean> isPaTrackerEnabledProvider;


  /**
   * Kotlin functions applied to tracker builders. function1Provider2 and function1Provider4 fill
   * params builders, and each one feeds the config function in function1Provider or
   * function1Provider3 respectively.
   */
  private javax.inject.Provider<kotlin.jvm.functions.Function1<com.lanvonex.ztracker.zolagus.ad.TeldaBexTrackerParams.TeldaBexTrackerParamsBuilder, kotlin.Unit>> function1Provider2;

  private javax.inject.Provider<tracking.util.TrackerSink> trackerSinkProvider;

  private javax.inject.Provider<kotlin.jvm.functions.Function1<com.lanvonex.ztracker.zolagus.ad.TeldaBexTrackerConfig.TeldaBexTrackerConfigBuilder<okhttp3.Interceptor>, kotlin.Unit>> function1Provider;

  private javax.inject.Provider<kotlin.jvm.functions.Function1<com.lanvonex.ztracker.zolagus.pa.ZolagusTrackerParams.ParamsBuilder, kotlin.Unit>> function1Provider4;

  private javax.inject.Provider<kotlin.jvm.functions.Function1<com.lanvonex.ztracker.zolagus.pa.ZolagusTrackerConfig.ConfigBuilder<okhttp3.Interceptor>, kotlin.Unit>> function1Provider3;

  private javax.inject.Provider<tracker.Tracker> fenriVexTrackerProvider;

  /**
   * Built by PaTrackerModule; it and fenriVexTrackerProvider are the two members of
   * trackerSetProvider.
   */
  private javax.inject.Provider<tracker.Tracker> paTrackerProvider;

  private javax.inject.Provider<java.util.Set<tracker.Tracker>> trackerSetProvider;

  /**
   * Hands out the filtering wrapper built in initialize(), never the inner tracker.
   */
  private javax.inject.Provider<tracking.ZTracker> zTrackerProvider;

  private javax.inject.Provider<app.toast.ToastFactory> toastFactoryProvider;

  private javax.inject.Provider<app.recording.LocalRecordingApi> localRecordingApiProvider;

  private javax.inject.Provider<localrecording.LocalRecordingZapiDataSource> localRecordingZapiDataSourceProvider;

  private javax.inject.Provider<localrecording.LocalRecordingCacheDataSource> localRecordingCacheDataSourceProvider;

  private javax.inject.Provider<offline.RoomDatabaseFactory> roomDatabaseFactoryProvider;

  private javax.inject.Provider<files.FileUtils> fileUtilsProvider;

  private javax.inject.Provider<serialnumber.SerialNumberDataSource> serialNumberDataSourceProvider;

  private javax.inject.Provider<com.lanvonex.lpvr.utils.RecorderIdStore> recorderIdStoreProvider;

  private javax.inject.Provider<offline.OfflineMetadataDatabaseNameProvider> offlineMetadataDatabaseNameProviderProvider;

  private javax.inject.Provider<offline.OfflineMetadataDbDataSourceFactory> offlineMetadataDbDataSourceFactoryProvider;

  private javax.inject.Provider<session.SessionStore> sessionStoreProvider;

  private javax.inject.Provider<offline.OfflineMetadataDataSourceProvider> offlineMetadataDataSourceProviderProvider;

  private javax.inject.Provider<offline.OfflineMetadata.OfflineMetadataFactory> offlineMetadataFactoryProvider;

  private javax.inject.Provider<offline.OfflineMetadataRepository> offlineMetadataRepositoryProvider;

  private javax.inject.Provider<com.lanvonex.core.lpvr.localrecording.data.OfflineLocalRecording.MetadataConverter> metadataConverterProvider;

  private javax.inject.Provider<localrecording.RecorderIdDataSource> recorderIdDataSourceProvider;

  private javax.inject.Provider<localrecording.LocalRecordingRepository> localRecordingRepositoryProvider;

  /**
   * Same type as networkStateProvider; initialize() makes it forward to that provider, so both
   * hand out one object.
   */
  private javax.inject.Provider<app.data.NetworkState> connectivityHelperProvider;

  private javax.inject.Provider<com.lanvonex.core.service.connectionstatus.ConnectionStatusProvider> connectionStatusProviderProvider;

  private javax.inject.Provider<com.lanvonex.core.tracking.bridge.BridgeOffStateSource> bridgeOffStateSourceProvider;

  private javax.inject.Provider<info.NetworkInfoProvider> networkInfoProviderProvider;

  private javax.inject.Provider<info.StreamInfoProvider> streamInfoProviderProvider;

  private javax.inject.Provider<info.DeviceInfoProvider> deviceInfoProviderProvider;

  private javax.inject.Provider<info.UserInfoProvider> userInfoProviderProvider;

  private javax.inject.Provider<com.lanvonex.core.tracking.bridge.TrackingEventFactory> trackingEventFactoryProvider;

  private javax.inject.Provider<com.lanvonex.core.tracking.bridge.data.InMemoryBridgeEventStore> inMemoryBridgeEventStoreProvider;

  private javax.inject.Provider<com.lanvonex.core.tracking.bridge.data.BridgeTrackerRepository> bridgeTrackerRepositoryProvider;

  private javax.inject.Provider<app.core.StandbyStateReceiver> standbyStateReceiverProvider;

  private javax.inject.Provider<bridge.BridgeTracker> bridgeTrackerProvider;

  private javax.inject.Provider<lanmebex.LanmeBexZapiDataSource> lanmeBexZapiDataSourceProvider;

  private javax.inject.Provider<lanmebex.LanmeBexDao> lanmeBexDaoProvider;

  private javax.inject.Provider<lanmebex.LanmeBexEntity.Factory> factoryProvider;

  private javax.inject.Provider<lanmebex.LanmeBexDbDataSource> lanmeBexDbDataSourceProvider;

  private javax.inject.Provider<lanmebex.LanmeBexRepository> lanmeBexRepositoryProvider;

  private javax.inject.Provider<app.toast.SystemClock2> systemClock2Provider;

  private javax.inject.Provider<timeshift.register.TimeshiftDataSource> timeshiftDataSourceProvider;

  private javax.inject.Provider<playback.PlaybackCapabilities> playbackCapabilitiesProvider;

  private javax.inject.Provider<com.lanvonex.core.player.StreamStartupTimeReporter> streamStartupTimeReporterProvider;

  private javax.inject.Provider<app.data.AppVersionProvider> appVersionProviderProvider;

  private javax.inject.Provider<playback.telemetry.TelemetryReporter> telemetryReporterProvider;

  /**
   * Same type as timeshiftPlaybackInfoFactoryProvider, to which it forwards.
   */
  private javax.inject.Provider<app.player.playback.TimeshiftPlaybackInfo.TimeshiftPlaybackInfoFactory> factoryProvider2;

  private javax.inject.Provider<app.player.playback.TimeshiftSource.Factory> factoryProvider3;

  private javax.inject.Provider<restart.AppRestarter> appRestarterProvider;

  private javax.inject.Provider<playback.WatchTrackingReporter> watchTrackingReporterProvider;

  private javax.inject.Provider<timeshift.TimeshiftSettings> timeshiftSettingsProvider;

  private javax.inject.Provider<app.pin.PinInputStateHolder> pinInputStateHolderProvider;

  private javax.inject.Provider<com.lanvonex.core.service.retrofit.WatchManager> watchManagerProvider;

  /**
   * Forwards to bridgeTrackerRepositoryProvider, so getBridgeClient returns the repository the
   * BridgeTracker was built with.
   */
  private javax.inject.Provider<com.lanvonex.core.tracking.bridge.data.BridgeTrackerRepository> bridgeClientProvider;

  private javax.inject.Provider<app.core.ProgramAvailabilityChecker> programAvailabilityCheckerProvider;

  private javax.inject.Provider<app.di.factories.RecordingDownloadStateMapper> recordingDownloadStateMapperProvider;

  private javax.inject.Provider<recording2.RecordingActionsProvider> recordingActionsProviderProvider;

  private javax.inject.Provider<zapi.watch.WatchReplayApi> watchReplayApiProvider;

  private javax.inject.Provider<com.lanvonex.core.player.SimpleExoPlayerFactory> simpleExoPlayerFactoryProvider;

  private javax.inject.Provider<com.lanvonex.core.player.DataSourceFactoryProvider> dataSourceFactoryProviderProvider;

  private javax.inject.Provider<app.optional.CacheProvider> cacheProviderProvider;

  private javax.inject.Provider<com.lanvonex.core.player.DrmSessionFactory> drmSessionFactoryProvider;

  private javax.inject.Provider<com.lanvonex.core.player.PlayerMediaSourceFactory> playerMediaSourceFactoryProvider;

  private javax.inject.Provider<com.lanvonex.core.player.ImaAdsLoaderFactory> imaAdsLoaderFactoryProvider;

  /**
   * Typed PingTimeCalculator; a new calculator is built on every get().
   */
  private javax.inject.Provider<ping.PingTimeCalculator> mediaQueueOverriderFactoryProvider;

  private javax.inject.Provider<app.data.UriFactory> uriFactoryProvider;

  private javax.inject.Provider<com.lanvonex.core.component.ads.ReportAdRepository> reportAdRepositoryProvider;

  private javax.inject.Provider<com.lanvonex.core.player.LatencyMeasurerFactory> latencyMeasurerFactoryProvider;

  private javax.inject.Provider<com.lanvonex.core.player.BandwidthEstimateListener> bandwidthEstimateListenerProvider;

  private javax.inject.Provider<com.lanvonex.core.player.buffer.SmartBufferManager> smartBufferManagerProvider;

  private javax.inject.Provider<app.progress2.ProgressZapiInterface> progressZapiInterfaceProvider;

  private javax.inject.Provider<app.core.DateUtils> dateUtilsProvider;

  private javax.inject.Provider<app.progress.ProgressDao> progressDaoProvider;

  private javax.inject.Provider<progress.ProgramProgressRepository> programProgressRepositoryProvider;

  private javax.inject.Provider<app.playback.progress.RecordingProgressUpdateUseCase> recordingProgressUpdateUseCaseProvider;

  private javax.inject.Provider<app.playback.progress.OfflineRecordingUpdateUseCase> offlineRecordingUpdateUseCaseProvider;

  private javax.inject.Provider<app.playback.progress.VodMovieUpdateUseCase> vodMovieUpdateUseCaseProvider;

  private javax.inject.Provider<app.playback.progress.VodEpisodeUpdateUseCase> vodEpisodeUpdateUseCaseProvider;

  private javax.inject.Provider<app.playback.progress.ReplayProgressUpdateUseCase> replayProgressUpdateUseCaseProvider;

  private javax.inject.Provider<com.lanvonex.core.epg.PowerGuideService> powerGuideServiceProvider;

  private javax.inject.Provider<com.lanvonex.core.epg.ZapiEpgDataSource> zapiEpgDataSourceProvider;

  private javax.inject.Provider<com.lanvonex.core.epg.EpgRepository> epgRepositoryProvider;

  private javax.inject.Provider<app.playback.progress.TimeshiftProgressUpdateUseCase> timeshiftProgressUpdateUseCaseProvider;

  private javax.inject.Provider<app.playback.progress.PlaybackProgressUpdater> playbackProgressUpdaterProvider;

  /**
   * Holds ExoPlayer's AdaptiveTrackSelection.Factory, which the track selector factory takes.
   */
  private javax.inject.Provider<com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection.Factory> factoryProvider4;

  private javax.inject.Provider<com.lanvonex.core.player.TrackSelectorFactory> trackSelectorFactoryProvider;

  private javax.inject.Provider<app.data.AdTypeHelper> adTypeHelperProvider;

  private javax.inject.Provider<com.lanvonex.core.prefs.AdTrackingPrefs> adTrackingPrefsProvider;

  private javax.inject.Provider<com.lanvonex.core.player.AdEventTracker> adEventTrackerProvider;

  private javax.inject.Provider<app.player.ads.AdBreakHelper> adBreakHelperProvider;

  private javax.inject.Provider<media.tracks.MediaTrackStore> mediaTrackStoreProvider;

  private javax.inject.Provider<com.lanvonex.core.player.PlayerControls> playerControlsProvider;

  private javax.inject.Provider<com.lanvonex.core.prefs.SettingsPreferences> appSettingsProvider;

  private javax.inject.Provider<app.cast2.CastPreferences> castPreferencesProvider;

  private javax.inject.Provider<watch.ReplayRepository> replayRepositoryProvider;

  private javax.inject.Provider<app.callback.StringConsumer> stringConsumerProvider;

  private javax.inject.Provider<deeplink.DeepLinkInteractor> deepLinkInteractorProvider;

  private javax.inject.Provider<reminders.ReminderManager> reminderManagerProvider;

  private javax.inject.Provider<com.lanvonex.android.coremodule.util.DelayedRunner> delayedRunnerProvider;

  private javax.inject.Provider<app.cast2.RouteFilter> routeFilterProvider;

  private javax.inject.Provider<app.cast2.MediaRouterFactory> mediaRouterFactoryProvider;

  private javax.inject.Provider<app.cast2.JalnenixManager> jalnenixManagerProvider;

  private javax.inject.Provider<app.core.AppConfig> devSettingsStoreProvider;

  private javax.inject.Provider<navigation.NavigationRouter> navigationRouterProvider;

  private javax.inject.Provider<player.controls.PlaybackController> playbackControllerProvider;

  private javax.inject.Provider<app.channel.FavoritesLoader> favoritesLoaderProvider;

  private javax.inject.Provider<com.lanvonex.core.component.channel.ChannelLogoUriFactory> channelLogoUriFactoryProvider;

  private javax.inject.Provider<com.lanvonex.mobile.views.zapping.ProgramStreamInfoFactory> programStreamInfoFactoryProvider;

  private javax.inject.Provider<app.core.ZapiImageUrlFactory> zapiImageUrlFactoryProvider;

  private javax.inject.Provider<app.data.TimeRange> timeRangeProvider;

  private javax.inject.Provider<app.cast2.CastConfig> castConfigProvider;

  private javax.inject.Provider<app.cast2.CastContextProvider> castContextProviderProvider;

  private javax.inject.Provider<app.cast.CastMediaMapper> castMediaMapperProvider;

  private javax.inject.Provider<cast.stream.CustomDataFactory> customDataFactoryProvider;

  private javax.inject.Provider<cast.stream.ContentIdFactory> contentIdFactoryProvider;

  private javax.inject.Provider<cast.stream.MediaInfoFactory> mediaInfoFactoryProvider;

  private javax.inject.Provider<app.cast4.MediaMetadataBuilder> mediaMetadataBuilderProvider;

  private javax.inject.Provider<cast.timing.ProgramStartCalculator> programStartCalculatorProvider;

  private javax.inject.Provider<cast.timing.ProgramDurationCalculator> programDurationCalculatorProvider;

  private javax.inject.Provider<app.cast4.MediaInfoCreator> mediaInfoCreatorProvider;

  private javax.inject.Provider<app.cast.CastMediaInfoMapper> castMediaInfoMapperProvider;

  private javax.inject.Provider<cast.timing.CurrentTimeCalculator> currentTimeCalculatorProvider;

  /**
   * cast.LoadRequestFactory. loadRequestFactoryProvider holds the different type
   * app.cast.LoadRequestFactory and is built from this one.
   */
  private javax.inject.Provider<cast.LoadRequestFactory> loadRequestFactoryProvider2;

  private javax.inject.Provider<app.cast.LoadRequestFactory> loadRequestFactoryProvider;

  private javax.inject.Provider<cast2.CastMediaInfoMapper> castMediaInfoMapperProvider2;

  private javax.inject.Provider<cast.MediaInfoCustomDataLoader> mediaInfoCustomDataLoaderProvider;

  private javax.inject.Provider<com.lanvonex.core.model.watchintent.usecase.GetLiveWatchIntentUseCase> getLiveWatchIntentUseCaseProvider;

  private javax.inject.Provider<recording2.RecordingFetcher> recordingFetcherProvider;

  private javax.inject.Provider<com.lanvonex.core.model.watchintent.usecase.GetRecordingWatchIntentUseCase> getRecordingWatchIntentUseCaseProvider;

  private javax.inject.Provider<vod.AvodVideoFetcher> avodVideoFetcherProvider;

  private javax.inject.Provider<com.lanvonex.core.model.watchintent.usecase.GetAvodWatchIntentUseCase> getAvodWatchIntentUseCaseProvider;

  private javax.inject.Provider<com.lanvonex.core.model.watchintent.usecase.GetReplayWatchIntentUseCase> getReplayWatchIntentUseCaseProvider;

  private javax.inject.Provider<com.lanvonex.core.model.watchintent.usecase.GetTimeShiftWatchIntentUseCase> getTimeShiftWatchIntentUseCaseProvider;

  private javax.inject.Provider<vod2.VodMovieFetcher> vodMovieFetcherProvider;

  private javax.inject.Provider<app.di.cache.SubscriptionTermsResolver> subscriptionTermsResolverProvider;

  private javax.inject.Provider<com.lanvonex.core.model.watchintent.VodMovieWatchIntentParamsFactory> vodMovieWatchIntentParamsFactoryProvider;

  private javax.inject.Provider<com.lanvonex.core.model.watchintent.usecase.GetVodMovieWatchIntentUseCase> getVodMovieWatchIntentUseCaseProvider;

  private javax.inject.Provider<app.vod.QuadeFenRepository> quadeFenRepositoryProvider;

  private javax.inject.Provider<com.lanvonex.core.model.watchintent.VodEpisodeWatchIntentParamsFactory> vodEpisodeWatchIntentParamsFactoryProvider;

  private javax.inject.Provider<com.lanvonex.core.model.watchintent.usecase.GetVodEpisodeWatchIntentUseCase> getVodEpisodeWatchIntentUseCaseProvider;

  private javax.inject.Provider<com.lanvonex.core.model.watchintent.usecase.GetWatchIntentParamsUseCase> getWatchIntentParamsUseCaseProvider;

  private javax.inject.Provider<playback2.PlaybackControls> playbackControlsProvider;

  private javax.inject.Provider<playback2.PlaybackListener> playbackListenerProvider;

  private javax.inject.Provider<app.cast2.CastCoordinator> castCoordinatorProvider;

  private javax.inject.Provider<app.cast.FlagSource> flagSourceProvider;

  private javax.inject.Provider<com.lanvonex.core.model.watchintent.StreamTypeResolver> streamTypeResolverProvider;

  private javax.inject.Provider<com.lanvonex.core.model.watchintent.WatchIntentParamsValidator> watchIntentParamsValidatorProvider;

  private javax.inject.Provider<app.player.playback.LivePlaybackInfo.LivePlaybackInfoFactory> livePlaybackInfoFactoryProvider;

  /**
   * factoryProvider5 to factoryProvider7 are the recording, replay and VOD episode source
   * factories; factoryProvider3 is the timeshift source factory.
   */
  private javax.inject.Provider<app.player.playback.RecordingSource.Factory> factoryProvider5;

  private javax.inject.Provider<app.player.playback.ReplaySource.Factory> factoryProvider6;

  private javax.inject.Provider<app.player.playback.AvodPlaybackInfo.AvodPlaybackInfoFactory> avodPlaybackInfoFactoryProvider;

  private javax.inject.Provider<app.player.playback.VodPlaybackState.VodTrailerPlayableFactory> vodTrailerPlayableFactoryProvider;

  private javax.inject.Provider<app.player.playback.VodMoviePlayable.Factory> vodMoviePlayableFactoryProvider;

  private javax.inject.Provider<app.player.playback.VodEpisodeSource.Factory> factoryProvider7;

  private javax.inject.Provider<app.player.playback.LocalRecordingPlaybackInfo.LocalRecordingPlaybackInfoFactory> localRecordingPlaybackInfoFactoryProvider;

  private javax.inject.Provider<com.lanvonex.core.system.drm.WatchRequestDrmCapabilitiesProvider> watchRequestDrmCapabilitiesProviderProvider;

  private javax.inject.Provider<app.player.playback.TimeshiftPlaybackInfo.TimeshiftPlaybackInfoFactory> timeshiftPlaybackInfoFactoryProvider;

  private javax.inject.Provider<storage.FreeSpaceProvider> freeSpaceProviderProvider;

  private javax.inject.Provider<logging.MemoryDurationProvider> memoryDurationProviderProvider;

  private javax.inject.Provider<account.AccountPinApi> accountPinApiProvider;

  private javax.inject.Provider<com.lanvonex.core.pin.PinRepository> pinRepositoryProvider;

  private javax.inject.Provider<zapi.error.ZapiExceptionMapper> zapiExceptionMapperProvider;

  private javax.inject.Provider<com.lanvonex.core.pin.CheckPinUseCase> checkPinUseCaseProvider;

  private javax.inject.Provider<com.lanvonex.core.views.detail.GetGt12StateUseCase> getGt12StateUseCaseProvider;

  private javax.inject.Provider<com.lanvonex.core.views.detail.AdPodInfo> adPodInfoProvider;

  private javax.inject.Provider<com.lanvonex.core.model.watchintent.WatchIntentFactory> watchIntentFactoryProvider;

  private javax.inject.Provider<app.watch.WatchIntentResolver> watchIntentResolverProvider;

  private javax.inject.Provider<app.watch.CastHelper> castHelperProvider;

  private javax.inject.Provider<com.lanvonex.core.epg.UpdateEpgUseCase> updateEpgUseCaseProvider;

  private javax.inject.Provider<com.lanvonex.core.epg.EpgCacheListener> epgCacheListenerProvider;

  private javax.inject.Provider<recording.RecordingsHelper> recordingsHelperProvider;

  private javax.inject.Provider<recording.RecordingSettings> recordingSettingsProvider;

  private javax.inject.Provider<recording2.RecordingRepository> recordingRepositoryProvider;

  private javax.inject.Provider<onboarding.OnboardingDialogFactory> onboardingDialogFactoryProvider;

  private javax.inject.Provider<onboarding.OnboardingPresenter> onboardingPresenterProvider;

  private javax.inject.Provider<recording.RecordingStore> recordingStoreProvider;



  private javax.inject.Provider<navigation.NavigationEnabled> navigationEnabledProvider;





























  /**
   * Read by the lambda in timeshiftPlaybackInfoFactoryProvider, although it is assigned near the
   * end of initialize().
   */
  private javax.inject.Provider<app.recording.BinaryPayload> binaryPayloadProvider;

  /**
   * This and crashReporterProvider are read only by injectApplicationComponentProvider.
   */
  private javax.inject.Provider<app.rx.RxErrorHandler> rxErrorHandlerProvider;

  private javax.inject.Provider<com.lanvonex.android.coremodule.util.CrashReporter> crashReporterProvider;

  /**
   * Private; Builder.build() is its one caller and has already replaced or rejected every null
   * module. The modules are stored before initialize() because the create calls there pass the
   * module fields on and would otherwise pass null.
   */
  private DaggerApplicationComponent(com.lanvonex.core.dagger.application.AppModule appModuleParam, com.lanvonex.core.dagger.application.NetworkModule networkModuleParam, com.lanvonex.core.dagger.application.NetworkModule2 networkModule2Param, com.lanvonex.core.dagger.application.VariantModule variantModuleParam, com.lanvonex.core.dagger.application.ApplicationModule applicationModuleParam, app.offline.di.OfflineMetadataModule offlineMetadataModuleParam, com.lanvonex.core.dagger.application.FenriVexModule fenriVexModuleParam, com.lanvonex.core.dagger.application.PaTrackerModule paTrackerModuleParam, tracking.bridge.TrackingBridgeModule trackingBridgeModuleParam, timeshift.TimeshiftModule timeshiftModuleParam, com.lanvonex.core.dagger.application.PlayerModule playerModuleParam, app.cast3.CastModule cast3CastModuleParam, com.lanvonex.core.dagger.application.CastModule castModuleParam, com.lanvonex.core.dagger.application.MediaInfoModule mediaInfoModuleParam) {
    this.appModule = appModuleParam;
    this.networkModule = networkModuleParam;
    this.networkModule2 = networkModule2Param;
    this.variantModule = variantModuleParam;
    this.applicationModule = applicationModuleParam;
    this.offlineMetadataModule = offlineMetadataModuleParam;
    this.fenriVexModule = fenriVexModuleParam;
    this.paTrackerModule = paTrackerModuleParam;
    this.trackingBridgeModule = trackingBridgeModuleParam;
    this.timeshiftModule = timeshiftModuleParam;
    this.playerModule = playerModuleParam;
    this.cast3CastModule = cast3CastModuleParam;
    this.castModule = castModuleParam;
    this.mediaInfoModule = mediaInfoModuleParam;
    initialize();
  }

  /**
   * Returns a fresh Builder; only appModule and playerModule must be set before build().
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assigns each provider field in dependency order. A call such as X.create(a, b) receives the
   * current values of fields a and b, so those fields must be assigned on earlier lines. A lambda
   * such as () -> new Y(a.get()) reads its fields only when get() runs, so it may name fields
   * assigned further down, as countdownProvider does with recorderIdStoreProvider. Wrapping in
   * DoubleCheck.provider memoizes, while a bare lambda means a new object per get().
   */
  @SuppressWarnings("unchecked")
  private void initialize() {
    // DoubleCheck.provider makes the wrapped factory run once, under a lock; every later get()
    // returns the stored Context, which many bindings below read.
    contextProvider = dagger.internal.DoubleCheck.provider(com.lanvonex.core.dagger.application.ContextFactory.create(appModule));
    // Passes contextProvider, assigned just above; swapping these two lines would hand the factory
    // a null field.
    sharedPreferencesProvider = dagger.internal.DoubleCheck.provider(com.lanvonex.core.dagger.application.ProvideSharedPreferencesFactory.create(appModule, contextProvider));
    // Three memoized AppModule values that DeviceIdProvider takes in this order: name, serial and
    // UUID generator.
    appNameProvider = dagger.internal.DoubleCheck.provider(com.lanvonex.core.dagger.application.ApiKeyFactory.create(appModule));
    deviceSerialProvider = dagger.internal.DoubleCheck.provider(com.lanvonex.core.dagger.application.StringFactory.create(appModule));
    uuidGeneratorProvider = dagger.internal.DoubleCheck.provider(com.lanvonex.core.dagger.application.ChannelInfoProviderFactory.create(appModule));
    // Bare lambda: each get() builds a new DeviceIdProvider from the memoized name, serial and
    // generator. Its one reader is the factory behind appPreferencesProvider.
    deviceIdProviderProvider = (javax.inject.Provider<deviceid.DeviceIdProvider>) () -> new deviceid.DeviceIdProvider(appNameProvider.get(), deviceSerialProvider.get(), uuidGeneratorProvider.get());
    appConfigProvider = dagger.internal.DoubleCheck.provider(com.lanvonex.core.dagger.application.AppConfigFactory.create(appModule, contextProvider));
    // Memoized, so every reader of appPreferencesProvider shares one AppPreferences. Its inputs
    // include deviceIdProviderProvider and appConfigProvider, both assigned above as the create
    // call requires.
    appPreferencesProvider = dagger.internal.DoubleCheck.provider(com.lanvonex.core.dagger.application.PreferencesFactory.create(appModule, sharedPreferencesProvider, deviceIdProviderProvider, appConfigProvider));
    // The Application comes from AppModule; the OkHttpClient, the IAB purchase interactor and
    // getApplication read it.
    applicationProvider = dagger.internal.DoubleCheck.provider(com.lanvonex.core.dagger.application.ProvideApplicationFactory.create(appModule));
    persistentCookieJarProvider = dagger.internal.DoubleCheck.provider(com.lanvonex.core.dagger.application.CookieJarFactory.create(networkModule2, contextProvider));
    socketFactoryProvider = dagger.internal.DoubleCheck.provider(com.lanvonex.core.dagger.application.SocketFactoryProvider.create(networkModule2));
    // One Gson, used by the error mapper, Retrofit, the timeshift data source, the EPG ZAPI source
    // and the cast media info helpers.
    gsonProvider = dagger.internal.DoubleCheck.provider(com.lanvonex.core.dagger.application.GsonFactory.create(appModule));
    // The error mapper parses with the memoized Gson. The interceptor on the next line and several
    // later services share this one mapper.
    zapiErrorMapperProvider = dagger.internal.DoubleCheck.provider(com.lanvonex.core.dagger.application.JsonParserFactory.create(networkModule2, gsonProvider));
    zapiErrorInterceptorProvider = dagger.internal.DoubleCheck.provider(com.lanvonex.core.dagger.application.ZapiErrorInterceptorFactory.create(networkModule2, zapiErrorMapperProvider));
    // The outcome interceptor is memoized; the same instance goes into the client and, later, into
    // the connection status.
    requestOutcomeInterceptorProvider = dagger.internal.DoubleCheck.provider(com.lanvonex.core.dagger.application.ModuleProviderTwoFactory.create(networkModule2));
    buildConfigProviderProvider = dagger.internal.DoubleCheck.provider(com.lanvonex.core.dagger.application.ProvideSettingsProviderFactory.create(appModule));
    // User agent from the build config; both the client and the Zolagus params function read it.
    userAgentProviderProvider = dagger.internal.DoubleCheck.provider(com.lanvonex.core.dagger.application.ConsentManagerFactory.create(networkModule2, buildConfigProviderProvider));
    // The one OkHttpClient of the component, built from the cookie jar, socket factory, error and
    // outcome interceptors, user agent, build config and app config. Retrofit, the session cookie
    // manager, the program and stream configs, the bridge repository and others receive this
    // instance.
    okHttpClientProvider = dagger.internal.DoubleCheck.provider(com.lanvonex.core.dagger.application.OkHttpClientFactory.create(networkModule2, applicationProvider, persistentCookieJarProvider, socketFactoryProvider, zapiErrorInterceptorProvider, requestOutcomeInterceptorProvider, userAgentProviderProvider, buildConfigProviderProvider, appConfigProvider));
    configLoaderProvider = dagger.internal.DoubleCheck.provider(com.lanvonex.core.dagger.application.ConfigLoaderFactory.create(appModule, contextProvider));
    // ConfigStore reads through configLoaderProvider, the same memoized loader that
    // getConfigLoader returns.
    configStoreProvider = dagger.internal.DoubleCheck.provider(com.lanvonex.core.dagger.application.SettingsRepositoryFactory.create(appModule, contextProvider, configLoaderProvider));
    // The tenant configuration, built once from the variant module with preferences, the config
    // store and the app config, and then read by a large share of the bindings below.
    defaultTenantConfigProvider = dagger.internal.DoubleCheck.provider(com.lanvonex.core.dagger.application.DataServiceFactory.create(variantModule, appPreferencesProvider, configStoreProvider, appConfigProvider));
    // Not memoized: each get() goes back to the factory, which receives the memoized tenant config
    // and preferences.
    zapiUrlProviderProvider = app.data.DialogPresenterFactory.create(defaultTenantConfigProvider, appPreferencesProvider);
    // A memoized StreamUrl built from zapiUrlProviderProvider; Retrofit and the session2
    // SessionManager take it.
    streamUrlProvider = dagger.internal.DoubleCheck.provider(com.lanvonex.core.dagger.application.AppPreferencesFactory.create(networkModule, zapiUrlProviderProvider));
    // One Retrofit for the component, built from the shared client, the StreamUrl and Gson. The
    // ZapiApi, VodService, local recording, progress, EPG, replay and PIN APIs are all created
    // from it.
    retrofitProvider = dagger.internal.DoubleCheck.provider(com.lanvonex.core.dagger.application.RetrofitClientFactory.create(networkModule, okHttpClientProvider, streamUrlProvider, gsonProvider));
    cookieManagerProvider = dagger.internal.DoubleCheck.provider(com.lanvonex.core.dagger.application.ProvideCookieManagerFactory.create(networkModule));
    // SdkVersion comes from AppModule once; the cookie manager, locale, telemetry, Jalnenix
    // manager, watch intents and getSdkVersion share it.
    sdkVersionProvider = dagger.internal.DoubleCheck.provider(com.lanvonex.core.dagger.application.UtilFactory.create(appModule));
    // Unmemoized: each get() asks the factory again, with the shared client, URL provider, Android
    // CookieManager, tenant config, SDK version and preferences.
    sessionCookieManagerProvider = app.data.SessionCookieManagerFactory.create(okHttpClientProvider, zapiUrlProviderProvider, cookieManagerProvider, defaultTenantConfigProvider, sdkVersionProvider, appPreferencesProvider);
    // A memoized ZapiApi created from Retrofit. Consent, language, ads, the session service, the
    // recording repository, GT12 state and the watch intent factory use it.
    zapiApiProvider = dagger.internal.DoubleCheck.provider(com.lanvonex.core.dagger.application.ReplayServiceFactory.create(networkModule, retrofitProvider));
    catalogPreferencesProvider = com.lanvonex.core.prefs.CatalogPreferencesFactory.create(contextProvider);
    // One Room database per component; the EPG, LanmeBex and progress DAOs below are all taken
    // from it.
    lanvonexRoomDatabaseProvider = dagger.internal.DoubleCheck.provider(com.lanvonex.core.dagger.application.RoomDatabaseFactory.create(appModule, contextProvider));
    epgDaoProvider = dagger.internal.DoubleCheck.provider(com.lanvonex.core.dagger.application.ProgramDaoFactory.create(appModule, lanvonexRoomDatabaseProvider));
    epgEntityMapperProvider = com.lanvonex.core.epg.EpgStoreFactory.create();
    // The memoized DbEpgDataSource, built from the DAO and a mapper that EpgStoreFactory.create()
    // makes without inputs.
    dbEpgDataSourceProvider = dagger.internal.DoubleCheck.provider(com.lanvonex.core.dagger.application.EpgRepositoryFactory2.create(appModule, epgDaoProvider, epgEntityMapperProvider));
    // An unmemoized app.core.SessionManager; the session retrofit service is its only consumer in
    // this class.
    sessionManagerProvider = app.core.ViewModelFactory.create(appPreferencesProvider, contextProvider, zapiUrlProviderProvider, cookieManagerProvider);
    googleApiAvailabilityProvider = dagger.internal.DoubleCheck.provider(com.lanvonex.core.dagger.application.GoogleApiAvailabilityFactory.create(appModule));
    playServicesCheckerProvider = dagger.internal.DoubleCheck.provider(com.lanvonex.core.dagger.application.PlayServicesCheckerFactory.create(appModule, contextProvider, googleApiAvailabilityProvider));
    // A chain of three. SsoConfig is built from the tenant config, the Play Services check and the
    // context. SsoManager is built from that config. The SsoLogoutManager of
    // playerSettingsProvider is built from the tenant config and the manager.
    ssoConfigProvider = dagger.internal.DoubleCheck.provider(com.lanvonex.core.dagger.application.SsoManagerFactory.create(appModule, defaultTenantConfigProvider, playServicesCheckerProvider, contextProvider));
    ssoManagerProvider = dagger.internal.DoubleCheck.provider(com.lanvonex.core.dagger.application.SsoManagerFactory2.create(appModule, contextProvider, ssoConfigProvider));
    playerSettingsProvider = app.core.ZProviderFactory.create(defaultTenantConfigProvider, ssoManagerProvider);
    // Resources once per component; the device identifier, locale, string resolver and image URL
    // factory read them.
    resourcesProvider = dagger.internal.DoubleCheck.provider(com.lanvonex.core.dagger.application.ResourcesFactory.create(appModule, contextProvider));
    // Bare lambda: a new TenantAppVariant per get(), bound as AppVariant and built from the
    // memoized tenant config and build config.
    appVariantProvider = (javax.inject.Provider<app.base.AppVariant>) () -> new app.variant.TenantAppVariant(defaultTenantConfigProvider.get(), buildConfigProviderProvider.get());
    // DeviceIdentifier is not memoized, so each get() asks its factory again with the resources
    // and the AppVariant provider.
    deviceIdentifierProvider = com.lanvonex.core.model.DeviceIdentifier_Factory.create(resourcesProvider, appVariantProvider);
    sessionConfigProvider = dagger.internal.DoubleCheck.provider(com.lanvonex.core.dagger.application.SessionConfigFactory.create(networkModule));
    // The session2 SessionManager, built once with the session config, StreamUrl and shared
    // client. getSessionManager returns it, and many later bindings, from tracking values to watch
    // intents, take it.
    sessionManagerProvider2 = dagger.internal.DoubleCheck.provider(com.lanvonex.core.dagger.application.ApplicationClientFactory.create(networkModule, contextProvider, sessionConfigProvider, streamUrlProvider, okHttpClientProvider));
    // Bare lambda: a new TrackingValues per get(), pairing the one SessionManager with the one
    // AppPreferences.
    trackingValuesProvider = (javax.inject.Provider<app.tracking.TrackingValues>) () -> new app.tracking.TrackingValues(sessionManagerProvider2.get(), appPreferencesProvider.get());
    // A new AdjustTracking per get(), built from the values each of its providers returns at that
    // moment.
    adjustTrackingProvider = (javax.inject.Provider<com.lanvonex.core.tracking.AdjustTracking>) () -> new com.lanvonex.core.tracking.AdjustTracking(contextProvider.get(), deviceIdentifierProvider.get(), trackingValuesProvider.get(), defaultTenantConfigProvider.get(), appPreferencesProvider.get());
    // Memoized around a bare lambda, so AppboyManager is constructed once, while the reporter that
    // wraps it on the next line is not memoized.
    appboyManagerProvider = dagger.internal.DoubleCheck.provider((javax.inject.Provider<app.tracking.AppboyManager>) () -> new app.tracking.AppboyManager(contextProvider.get()));
    appboyTrackingReporterProvider = (javax.inject.Provider<app.tracking.AppboyTrackingReporter>) () -> new app.tracking.AppboyTrackingReporter(appboyManagerProvider.get(), trackingValuesProvider.get(), defaultTenantConfigProvider.get());
    googleAnalyticsProviderProvider = dagger.internal.DoubleCheck.provider((javax.inject.Provider<tracking.GoogleAnalyticsProvider>) () -> new tracking.GoogleAnalyticsProvider(contextProvider.get()));
    // Firebase Analytics from the context, once per component.
    firebaseAnalyticsProvider = dagger.internal.DoubleCheck.provider(com.lanvonex.core.dagger.application.FirebaseAnalyticsFactory.create(appModule, contextProvider));
    contentResolverProvider = dagger.internal.DoubleCheck.provider(com.lanvonex.core.dagger.application.ContentResolverFactory.create(appModule));
    // gsonFactoryProvider and the other getInstance() providers take no inputs.
    gsonFactoryProvider = app.zapi.service.GsonFactoryProvider.getInstance();
    channelDataFactoryProvider = (javax.inject.Provider<app.recording.settings.ChannelData.ChannelDataFactory>) () -> new app.recording.settings.ChannelData.ChannelDataFactory();
    channelCursorMapperProvider = app.data.ProfileItemFactory.create(gsonFactoryProvider, channelDataFactoryProvider);
    // ChannelCursorRepository is rebuilt on each get() from the memoized ContentResolver and a
    // mapper whose provider is not memoized either.
    channelCursorRepositoryProvider = (javax.inject.Provider<app.recording.settings.ChannelCursorRepository>) () -> new app.recording.settings.ChannelCursorRepository(contentResolverProvider.get(), channelCursorMapperProvider.get());
    // The recording data source is made once from the ContentResolver; Google Analytics tracking,
    // the recording repository and getRecordingDataSource share it.
    recordingDataSourceProvider = dagger.internal.DoubleCheck.provider(com.lanvonex.core.dagger.application.ResolverRepositoryFactory.create(appModule, contentResolverProvider));
    // GoogleAnalyticsTracking combines both analytics objects with tracking values, tenant config,
    // preferences, the channel cursor repository and the recording data source, each fetched when
    // it is constructed.
    googleAnalyticsTrackingProvider = (javax.inject.Provider<com.lanvonex.core.tracking.GoogleAnalyticsTracking>) () -> new com.lanvonex.core.tracking.GoogleAnalyticsTracking(googleAnalyticsProviderProvider.get(), firebaseAnalyticsProvider.get(), trackingValuesProvider.get(), defaultTenantConfigProvider.get(), appPreferencesProvider.get(), channelCursorRepositoryProvider.get(), recordingDataSourceProvider.get());
    // The reporter set is memoized. Whatever reporters it holds after its first build stay the
    // ones every dispatcher reports to, even though their own providers are bare lambdas.
    trackingReporterSetProvider = dagger.internal.DoubleCheck.provider(com.lanvonex.core.dagger.application.TrackerSetFactory.create(appModule, adjustTrackingProvider, appboyTrackingReporterProvider, googleAnalyticsTrackingProvider));
    // Bare lambda: each get() makes a new TrackingDispatcher, but all of them share the one
    // memoized reporter set.
    trackingDispatcherProvider = (javax.inject.Provider<app.tracking.TrackingDispatcher>) () -> new app.tracking.TrackingDispatcher(trackingReporterSetProvider.get());
    analyticsTrackerProvider = app.toast.BroadcastRegistryFactory.create(contextProvider);
    mainLooperProviderProvider = app.data.MainLooperProviderFactory.getInstance();
    amazonDeviceDetectorProvider = app.data.ModelProviderFactory.getInstance();
    // ConfigReader is memoized and also takes the Play Services checker and the device detector
    // provider.
    configReaderProvider = dagger.internal.DoubleCheck.provider(com.lanvonex.core.dagger.application.ConfigurationFactory.create(appModule, contextProvider, playServicesCheckerProvider, amazonDeviceDetectorProvider));
    localeProviderProvider = app.data.LocaleProviderFactory.create(resourcesProvider, sdkVersionProvider);
    // SettingsPreferences are not memoized; getAppSettings reaches them through
    // appSettingsProvider.
    settingsPreferencesProvider = com.lanvonex.core.prefs.SettingsPreferencesFactory.create(contextProvider, gsonFactoryProvider);
    // Consent goes through the ZapiApi and the session2 SessionManager, with no memoizing here.
    consentRepositoryProvider = app.consent.ServiceFactory.create(zapiApiProvider, sessionManagerProvider2);
    streamSettingsCacheProvider = app.base.RetrofitServiceProvider.getInstance();
    // The applicationModule providers in initialize() are all wrapped in DoubleCheck, so each of
    // those factories is asked at most once per component.
    loginCallbackProvider = dagger.internal.DoubleCheck.provider(com.lanvonex.core.dagger.application.ProvideLoginFactory.create(applicationModule));
    // One NetworkState. Channel quality is derived from it, and channel availability from that;
    // connectivityHelperProvider forwards to it.
    networkStateProvider = dagger.internal.DoubleCheck.provider(com.lanvonex.core.dagger.application.ContextServiceFactory.create(appModule, contextProvider));
    channelQualityProviderProvider = dagger.internal.DoubleCheck.provider(com.lanvonex.core.dagger.application.ChannelServiceFactory.create(appModule, networkStateProvider));
    channelAvailabilityCheckerProvider = dagger.internal.DoubleCheck.provider(com.lanvonex.core.dagger.application.ProvideRequestHelperFactory.create(appModule, channelQualityProviderProvider));
    // WorkManager once; the channel controller, EPG scheduler, telemetry reporter and
    // getWorkManager use it.
    workManagerProvider = dagger.internal.DoubleCheck.provider(com.lanvonex.core.dagger.application.WorkManagerFactory.create(appModule, contextProvider));
    // A new ChannelController per get(), each around the one WorkManager that the EPG update
    // scheduler also gets.
    channelControllerProvider = (javax.inject.Provider<com.lanvonex.core.component.channel.ChannelController>) () -> new com.lanvonex.core.component.channel.ChannelController(workManagerProvider.get());
    epgUpdateSchedulerProvider = com.lanvonex.core.epg.EpgSyncWorkerFactory.create(workManagerProvider);
    // ProgramConfig and StreamConfig are bare lambdas. Each get() builds one from the shared
    // cookie jar and URL provider, and ProgramConfig adds the client and preferences.
    programConfigProvider = (javax.inject.Provider<app.core.ProgramConfig>) () -> new app.core.ProgramConfig(persistentCookieJarProvider.get(), okHttpClientProvider.get(), zapiUrlProviderProvider.get(), appPreferencesProvider.get());
    // The IAB purchase interactor, made once by ApplicationModule from the Application.
    amazonPurchaseInteractorProvider = dagger.internal.DoubleCheck.provider(com.lanvonex.core.dagger.application.IabPurchaseFactory.create(applicationModule, applicationProvider));
    streamConfigProvider = (javax.inject.Provider<app.core.StreamConfig>) () -> new app.core.StreamConfig(persistentCookieJarProvider.get(), zapiUrlProviderProvider.get());
    // The memoized RecordedTvSeriesRepository is created by AppModule with no inputs. The session
    // service, recording actions, recording repository and getRecordedTvSeriesRepository share it.
    recordedTvSeriesRepositoryProvider = dagger.internal.DoubleCheck.provider(com.lanvonex.core.dagger.application.ProvideTrackingCacheFactory.create(appModule));
    // Binds Countdown to the RecorderIdStore. The lambda reads recorderIdStoreProvider only when
    // called. That matters because the field is assigned further down, while the create call on
    // the next line already needs countdownProvider.
    countdownProvider = (javax.inject.Provider<app.recording.Countdown>) () -> recorderIdStoreProvider.get();
    // The session retrofit service is not memoized, so every consumer's get() asks
    // ZapiServiceFactory again with these 29 providers; the memoized ones among them supply shared
    // objects each time.
    sessionRetrofitServiceProvider = com.lanvonex.core.service.retrofit.ZapiServiceFactory.create(contextProvider, zapiApiProvider, appPreferencesProvider, catalogPreferencesProvider, dbEpgDataSourceProvider, sessionManagerProvider, playerSettingsProvider, trackingDispatcherProvider, analyticsTrackerProvider, mainLooperProviderProvider, defaultTenantConfigProvider, configReaderProvider, sessionCookieManagerProvider, deviceIdentifierProvider, localeProviderProvider, settingsPreferencesProvider, consentRepositoryProvider, zapiErrorMapperProvider, streamSettingsCacheProvider, loginCallbackProvider, channelAvailabilityCheckerProvider, channelControllerProvider, epgUpdateSchedulerProvider, programConfigProvider, amazonPurchaseInteractorProvider, streamConfigProvider, recordedTvSeriesRepositoryProvider, sessionManagerProvider2, countdownProvider);
    // ZapiErrorHandler needs the session service built just above; the VOD, EPG and watch manager
    // bindings take this handler.
    zapiErrorHandlerProvider = com.lanvonex.core.service.retrofit.WatchServiceFactory.create(appPreferencesProvider, sessionCookieManagerProvider, sessionRetrofitServiceProvider);
    // One VodService from Retrofit, with the error handler and mapper; the watch list, LanmeBex,
    // VOD fetchers and QuadeFen repository read it.
    vodServiceProvider = dagger.internal.DoubleCheck.provider(com.lanvonex.core.dagger.application.ApiDataFactory.create(networkModule, retrofitProvider, zapiErrorHandlerProvider, zapiErrorMapperProvider));
    vodWatchListZapiDataSourceProvider = (javax.inject.Provider<app.watchlist.VodWatchListZapiDataSource>) () -> new app.watchlist.VodWatchListZapiDataSource(vodServiceProvider.get());
    // Memoized around a lambda, so a single WatchListRepository exists, fed by a
    // VodWatchListZapiDataSource made once at that first build.
    watchListRepositoryProvider = dagger.internal.DoubleCheck.provider((javax.inject.Provider<app.watchlist.WatchListRepository>) () -> new app.watchlist.WatchListRepository(vodWatchListZapiDataSourceProvider.get(), sessionManagerProvider2.get()));
    // String resolution depends on resources, locale and the SessionManager; date formatting,
    // toasts, program availability and GT12-free screens of the cast helper take it through their
    // providers.
    stringResolverProvider = app.data.StringResolverFactory.create(resourcesProvider, localeProviderProvider, sessionManagerProvider2);
    programDateFormatterProvider = app.core.UtilFactory.create(contextProvider, stringResolverProvider, localeProviderProvider);
    // Language data: an unmemoized ZAPI source and an unmemoized repository over it.
    languageZapiDataSourceProvider = com.lanvonex.core.component.language.LanguageServiceFactory.create(zapiApiProvider);
    languageRepositoryProvider = com.lanvonex.core.component.language.LanguageStoreFactory.create(languageZapiDataSourceProvider);
    // DoubleCheck-wrapped lambdas like this one call the module method once. OfflineMetadataModule
    // supplies the download provider, session store, data source provider, repository and cache
    // provider this way.
    downloadProviderProvider = dagger.internal.DoubleCheck.provider((javax.inject.Provider<app.download.DownloadProvider>) () -> offlineMetadataModule.provideDownloadProvider());
    accessProviderProvider = dagger.internal.DoubleCheck.provider(com.lanvonex.core.dagger.application.ProvideNoOpActionFactory.create(applicationModule));
    // A new PendingTracking per get(), each over a new dispatcher.
    pendingTrackingProvider = (javax.inject.Provider<app.tracking.PendingTracking>) () -> new app.tracking.PendingTracking(trackingDispatcherProvider.get());
    // The same LocalDrmCapabilitiesProvider source backs getDrmManager and, wrapped, the watch
    // request DRM provider.
    localDrmCapabilitiesProviderProvider = com.lanvonex.core.system.drm.DrmProvider.getInstance();
    // The crash logger and the ad id provider on the next line are memoized AppModule values.
    crashLoggerProvider = dagger.internal.DoubleCheck.provider(com.lanvonex.core.dagger.application.UtilFactory2.create(appModule, appPreferencesProvider, defaultTenantConfigProvider));
    adIdProviderProvider = dagger.internal.DoubleCheck.provider(com.lanvonex.core.dagger.application.SettingsFactory.create(appModule));
    // Each flag is computed at its first get() and then stays fixed for the component's life,
    // because both providers are memoized.
    isFenriVexEnabledProvider = dagger.internal.DoubleCheck.provider(com.lanvonex.core.dagger.application.BooleanProviderFactory.create(fenriVexModule, buildConfigProviderProvider, appConfigProvider, defaultTenantConfigProvider));
    isPaTrackerEnabledProvider = dagger.internal.DoubleCheck.provider(com.lanvonex.core.dagger.application.SettingsFlagFactory.create(paTrackerModule, sharedPreferencesProvider, buildConfigProviderProvider, appConfigProvider, defaultTenantConfigProvider));
    // the PA tracker is built when the tenant has product analytics; the device's choice (PaTrackerModule.isPaTrackerEnabled) lets its events through
    javax.inject.Provider<java.lang.Boolean> hasProductAnalyticsProvider = () -> defaultTenantConfigProvider.get().getFeatureFlag();
    // function1Provider2 configures the FenriVex params from the tenant config. function1Provider
    // then uses it together with the FenriVex flag, build config, app config and the tracker sink.
    function1Provider2 = dagger.internal.DoubleCheck.provider(com.lanvonex.core.dagger.application.AdErrorSinkFactory.create(fenriVexModule, defaultTenantConfigProvider));
    // trackerSinkProvider is not memoized; it goes into both event sinks and into the ZTracker.
    trackerSinkProvider = com.lanvonex.core.dagger.application.ProvideZTrackerLoggerFactory.create(appConfigProvider);
    function1Provider = dagger.internal.DoubleCheck.provider(com.lanvonex.core.dagger.application.AdEventSinkFactory.create(fenriVexModule, isFenriVexEnabledProvider, buildConfigProviderProvider, function1Provider2, appConfigProvider, trackerSinkProvider));
    // function1Provider4 fills the Zolagus params from build config, tenant config, device
    // identifier, user agent, preferences and the SessionManager; function1Provider3 takes it.
    function1Provider4 = dagger.internal.DoubleCheck.provider(com.lanvonex.core.dagger.application.ZolagusSenderFactory.create(paTrackerModule, buildConfigProviderProvider, defaultTenantConfigProvider, deviceIdentifierProvider, userAgentProviderProvider, appPreferencesProvider, sessionManagerProvider2));
    // The FenriVex sink gets the memoized isFenriVexEnabledProvider. This one gets
    // hasProductAnalyticsProvider instead, a bare lambda that rereads the tenant feature flag on
    // each get().
    function1Provider3 = dagger.internal.DoubleCheck.provider(com.lanvonex.core.dagger.application.PaEventSinkFactory.create(paTrackerModule, hasProductAnalyticsProvider, buildConfigProviderProvider, function1Provider4, appConfigProvider, trackerSinkProvider));
    // Both trackers are memoized and built from the context plus their config function; the PA
    // tracker also takes the SessionManager.
    fenriVexTrackerProvider = dagger.internal.DoubleCheck.provider(com.lanvonex.core.dagger.application.AdvertisingClientFactory.create(fenriVexModule, contextProvider, function1Provider));
    paTrackerProvider = dagger.internal.DoubleCheck.provider(com.lanvonex.core.dagger.application.ZolagusTrackerFactory.create(paTrackerModule, contextProvider, function1Provider3, sessionManagerProvider2));
    // SetFactory.builder(2, 0) means two single-element providers and no collection providers; the
    // set holds whatever the FenriVex and PA tracker providers return.
    trackerSetProvider = dagger.internal.SetFactory.<tracker.Tracker>builder(2, 0).addProvider(fenriVexTrackerProvider).addProvider(paTrackerProvider).build();
    // One ZTracker for the app, its trackers built with its first injection; it passes each event on while the device's
    // tracking choice, which each session's tracking configuration sets (MapAndPersistSessionUseCase), is on
    javax.inject.Provider<java.lang.Boolean> trackingChoiceProvider = com.lanvonex.core.dagger.application.SettingsFlagFactory.create(paTrackerModule, sharedPreferencesProvider, buildConfigProviderProvider, appConfigProvider, defaultTenantConfigProvider);
    // A memoized ZTracker that combines the tracker set, the two flags and the sink; the wrapper
    // below forwards to it.
    javax.inject.Provider<tracking.ZTracker> trackersProvider = dagger.internal.DoubleCheck.provider(com.lanvonex.core.dagger.application.NetworkFactory.create(isFenriVexEnabledProvider, isPaTrackerEnabledProvider, trackerSetProvider, trackerSinkProvider));
    // trackingChoiceProvider has no DoubleCheck, unlike isPaTrackerEnabledProvider, which is made
    // by the same factory with the same arguments. So nothing here caches the choice; it is asked
    // for at every event, and a false answer drops the event before it reaches the trackers.
    tracking.ZTracker zTracker = event -> {
      if (trackingChoiceProvider.get()) {
        trackersProvider.get().track(event);
      }
    };
    // Every get() returns the same wrapper object. After the first call, trackersProvider.get()
    // only returns the stored ZTracker, so repeated injections build nothing more.
    zTrackerProvider = () -> {
      trackersProvider.get();
      return zTracker;
    };
    // Toasts get the filtering ZTracker wrapper, as do the watch tracking reporter, the ad event
    // tracker and the player controls.
    toastFactoryProvider = dagger.internal.DoubleCheck.provider(com.lanvonex.core.dagger.application.ContextRepositoryFactory.create(applicationModule, contextProvider, stringResolverProvider, zTrackerProvider));
    localRecordingApiProvider = dagger.internal.DoubleCheck.provider(com.lanvonex.core.dagger.application.RetrofitServiceFactory.create(networkModule, retrofitProvider));
    // LocalRecordingZapiDataSource and LocalRecordingCacheDataSource are bare lambdas, so each
    // get() yields a new object.
    localRecordingZapiDataSourceProvider = (javax.inject.Provider<localrecording.LocalRecordingZapiDataSource>) () -> new localrecording.LocalRecordingZapiDataSource(localRecordingApiProvider.get());
    localRecordingCacheDataSourceProvider = (javax.inject.Provider<localrecording.LocalRecordingCacheDataSource>) () -> new localrecording.LocalRecordingCacheDataSource();
    roomDatabaseFactoryProvider = (javax.inject.Provider<offline.RoomDatabaseFactory>) () -> new offline.RoomDatabaseFactory(contextProvider.get());
    fileUtilsProvider = (javax.inject.Provider<files.FileUtils>) () -> new files.FileUtils();
    serialNumberDataSourceProvider = (javax.inject.Provider<serialnumber.SerialNumberDataSource>) () -> new serialnumber.SerialNumberDataSource();
    // RecorderIdStore from the context and shared preferences, not memoized; the offline database
    // name and, through countdownProvider, the recorder id source read it.
    recorderIdStoreProvider = com.lanvonex.lpvr.utils.PreferencesStoreFactory.create(contextProvider, sharedPreferencesProvider);
    // The offline database name comes from the serial number source and the recorder id store; the
    // database source factory and the data source provider take it.
    offlineMetadataDatabaseNameProviderProvider = (javax.inject.Provider<offline.OfflineMetadataDatabaseNameProvider>) () -> new offline.OfflineMetadataDatabaseNameProvider(serialNumberDataSourceProvider.get(), recorderIdStoreProvider.get());
    offlineMetadataDbDataSourceFactoryProvider = (javax.inject.Provider<offline.OfflineMetadataDbDataSourceFactory>) () -> new offline.OfflineMetadataDbDataSourceFactory(fileUtilsProvider.get(), offlineMetadataDatabaseNameProviderProvider.get());
    sessionStoreProvider = dagger.internal.DoubleCheck.provider((javax.inject.Provider<session.SessionStore>) () -> offlineMetadataModule.provideSessionStore());
    // Memoized, so one OfflineMetadataDataSourceProvider is assembled from the context, a
    // RoomDatabaseFactory, the source factory, the name provider and the session store.
    // getOfflineMetadataDataSourceProvider returns it, and the offline recording progress update
    // uses it.
    offlineMetadataDataSourceProviderProvider = dagger.internal.DoubleCheck.provider((javax.inject.Provider<offline.OfflineMetadataDataSourceProvider>) () -> offlineMetadataModule.provideOfflineMetadataDataSourceProvider(contextProvider.get(), roomDatabaseFactoryProvider.get(), offlineMetadataDbDataSourceFactoryProvider.get(), offlineMetadataDatabaseNameProviderProvider.get(), sessionStoreProvider.get()));
    offlineMetadataFactoryProvider = (javax.inject.Provider<offline.OfflineMetadata.OfflineMetadataFactory>) () -> new offline.OfflineMetadata.OfflineMetadataFactory();
    // One OfflineMetadataRepository on top of that data source provider, shared by every
    // LocalRecordingRepository built later.
    offlineMetadataRepositoryProvider = dagger.internal.DoubleCheck.provider((javax.inject.Provider<offline.OfflineMetadataRepository>) () -> offlineMetadataModule.provideOfflineMetadataRepository(offlineMetadataDataSourceProviderProvider.get(), offlineMetadataFactoryProvider.get()));
    metadataConverterProvider = com.lanvonex.core.lpvr.localrecording.data.OfflineLocalRecordingFactory.create();
    recorderIdDataSourceProvider = (javax.inject.Provider<localrecording.RecorderIdDataSource>) () -> new localrecording.RecorderIdDataSource(localRecordingZapiDataSourceProvider.get(), appVariantProvider.get(), countdownProvider.get());
    // A new LocalRecordingRepository per get(). Each has its own ZAPI source, cache source and
    // recorder id source, but they share the offline metadata repository and the SessionManager.
    localRecordingRepositoryProvider = (javax.inject.Provider<localrecording.LocalRecordingRepository>) () -> new localrecording.LocalRecordingRepository(localRecordingZapiDataSourceProvider.get(), localRecordingCacheDataSourceProvider.get(), offlineMetadataRepositoryProvider.get(), metadataConverterProvider.get(), recorderIdDataSourceProvider.get(), sessionManagerProvider2.get(), appVariantProvider.get());
    // A forwarding lambda: getConnectivityHelper and getNetworkState return the same memoized
    // NetworkState.
    connectivityHelperProvider = (javax.inject.Provider<app.data.NetworkState>) () -> networkStateProvider.get();
    // The connection status is built from requestOutcomeInterceptorProvider, the same memoized
    // interceptor the OkHttpClient was given.
    connectionStatusProviderProvider = dagger.internal.DoubleCheck.provider(com.lanvonex.core.dagger.application.ConnectionStatusFactory.create(appModule, requestOutcomeInterceptorProvider));
    // ScreenOffReceiver is bound as the BridgeOffStateSource and made once from the context.
    bridgeOffStateSourceProvider = dagger.internal.DoubleCheck.provider((javax.inject.Provider<com.lanvonex.core.tracking.bridge.BridgeOffStateSource>) () -> new com.lanvonex.core.tracking.bridge.ScreenOffReceiver(contextProvider.get()));
    networkInfoProviderProvider = (javax.inject.Provider<info.NetworkInfoProvider>) () -> new info.NetworkInfoProvider(contextProvider.get());
    streamInfoProviderProvider = dagger.internal.DoubleCheck.provider((javax.inject.Provider<info.StreamInfoProvider>) () -> new info.StreamInfoProvider());
    deviceInfoProviderProvider = (javax.inject.Provider<info.DeviceInfoProvider>) () -> new info.DeviceInfoProvider(contextProvider.get(), buildConfigProviderProvider.get(), appPreferencesProvider.get());
    userInfoProviderProvider = (javax.inject.Provider<info.UserInfoProvider>) () -> new info.UserInfoProvider(sessionManagerProvider2.get());
    // Tracking events draw on network, stream, device and user info. The stream info provider is
    // memoized and shared; the other three are rebuilt for each new event factory.
    trackingEventFactoryProvider = (javax.inject.Provider<com.lanvonex.core.tracking.bridge.TrackingEventFactory>) () -> new com.lanvonex.core.tracking.bridge.TrackingEventFactory(networkInfoProviderProvider.get(), streamInfoProviderProvider.get(), deviceInfoProviderProvider.get(), userInfoProviderProvider.get());
    // SystemClock2 comes from a factory with no inputs and is not memoized. The bridge tracker,
    // timeshift, startup time, telemetry, bandwidth, subscription terms and the cast helper take
    // it.
    systemClock2Provider = app.toast.SingletonFactory.create();
    inMemoryBridgeEventStoreProvider = (javax.inject.Provider<com.lanvonex.core.tracking.bridge.data.InMemoryBridgeEventStore>) () -> new com.lanvonex.core.tracking.bridge.data.InMemoryBridgeEventStore();
    // One bridge repository, built by TrackingBridgeModule from the shared client, the URL
    // provider and an in-memory event store created at that single build.
    bridgeTrackerRepositoryProvider = dagger.internal.DoubleCheck.provider((javax.inject.Provider<com.lanvonex.core.tracking.bridge.data.BridgeTrackerRepository>) () -> trackingBridgeModule.provideTrackingBridgeRepository(okHttpClientProvider.get(), zapiUrlProviderProvider.get(), inMemoryBridgeEventStoreProvider.get()));
    standbyStateReceiverProvider = app.core.PageCacheFactory.create(appPreferencesProvider, contextProvider);
    // The BridgeTracker combines connection status, screen-off source, event factory, clock,
    // repository and standby receiver; it is memoized, so getBridgeTracker returns one tracker.
    bridgeTrackerProvider = dagger.internal.DoubleCheck.provider(com.lanvonex.core.dagger.application.ProvideTrackingFactory.create(appModule, connectionStatusProviderProvider, bridgeOffStateSourceProvider, trackingEventFactoryProvider, systemClock2Provider, bridgeTrackerRepositoryProvider, standbyStateReceiverProvider));
    // The LanmeBex chain: a ZAPI source over VodService and a database source over the shared DAO,
    // joined with the SessionManager in an unmemoized repository.
    lanmeBexZapiDataSourceProvider = lanmebex.LanmeBexSourceFactory.create(vodServiceProvider);
    lanmeBexDaoProvider = dagger.internal.DoubleCheck.provider(com.lanvonex.core.dagger.application.RecordingDaoFactory.create(appModule, lanvonexRoomDatabaseProvider));
    factoryProvider = lanmebex.LanmeBexBuilderFactory.create();
    lanmeBexDbDataSourceProvider = lanmebex.LanmeBexRepositoryFactory.create(lanmeBexDaoProvider, factoryProvider);
    lanmeBexRepositoryProvider = lanmebex.LanmeBexPresenterFactory.create(lanmeBexZapiDataSourceProvider, lanmeBexDbDataSourceProvider, sessionManagerProvider2);
    // TimeshiftModule gives a memoized data source over shared preferences and Gson. The
    // PlaybackCapabilities, built by provideTimeshiftRepository, wrap that source together with
    // the clock.
    timeshiftDataSourceProvider = dagger.internal.DoubleCheck.provider((javax.inject.Provider<timeshift.register.TimeshiftDataSource>) () -> timeshiftModule.provideTimeshiftDataSource(sharedPreferencesProvider.get(), gsonProvider.get()));
    playbackCapabilitiesProvider = dagger.internal.DoubleCheck.provider((javax.inject.Provider<playback.PlaybackCapabilities>) () -> timeshiftModule.provideTimeshiftRepository(systemClock2Provider.get(), timeshiftDataSourceProvider.get()));
    // An unmemoized startup time reporter from the shared client and the clock; the watch manager
    // and the player controls take it.
    streamStartupTimeReporterProvider = com.lanvonex.core.player.PlayerDataSourceFactory.create(okHttpClientProvider, systemClock2Provider);
    appVersionProviderProvider = app.data.AppVersionProvider_Factory.create(amazonDeviceDetectorProvider);
    // one reporter: the watch manager starts its sessions and the player attaches to them
    telemetryReporterProvider = dagger.internal.DoubleCheck.provider((javax.inject.Provider<playback.telemetry.TelemetryReporter>) () -> new playback.telemetry.TelemetryReporter(contextProvider.get(), appVersionProviderProvider.get(), sdkVersionProvider.get(), deviceIdentifierProvider.get(), defaultTenantConfigProvider.get(), systemClock2Provider.get(), workManagerProvider.get(), sessionManagerProvider2.get()));
    // Forwards to timeshiftPlaybackInfoFactoryProvider, which is assigned further down. The watch
    // manager receives this forwarding provider, so the real one is needed only once get() is
    // called.
    factoryProvider2 = (javax.inject.Provider<app.player.playback.TimeshiftPlaybackInfo.TimeshiftPlaybackInfoFactory>) () -> timeshiftPlaybackInfoFactoryProvider.get();
    factoryProvider3 = (javax.inject.Provider<app.player.playback.TimeshiftSource.Factory>) () -> new app.player.playback.TimeshiftSource.Factory();
    // AppRestarter, memoized, from ApplicationModule and the context.
    appRestarterProvider = dagger.internal.DoubleCheck.provider(com.lanvonex.core.dagger.application.ProvideRestarterFactory.create(applicationModule, contextProvider));
    // Watch tracking goes through the filtering ZTracker wrapper, so it obeys the tracking choice
    // like every other ZTracker event.
    watchTrackingReporterProvider = (javax.inject.Provider<playback.WatchTrackingReporter>) () -> new playback.WatchTrackingReporter(zTrackerProvider.get());
    timeshiftSettingsProvider = dagger.internal.DoubleCheck.provider((javax.inject.Provider<timeshift.TimeshiftSettings>) () -> timeshiftModule.provideTimeshiftSettings());
    // One PinInputStateHolder per component, shared by the watch manager and
    // getPinInputStateHolder.
    pinInputStateHolderProvider = dagger.internal.DoubleCheck.provider((javax.inject.Provider<app.pin.PinInputStateHolder>) () -> new app.pin.PinInputStateHolder());
    // One WatchManager per component, shared by getWatchManager, the ad event tracker, the
    // playback listener and the watch intent resolver.
    watchManagerProvider = dagger.internal.DoubleCheck.provider(com.lanvonex.core.service.retrofit.WatchManagerFactory.create(sessionRetrofitServiceProvider, playbackCapabilitiesProvider, channelDataFactoryProvider, trackingDispatcherProvider, streamStartupTimeReporterProvider, telemetryReporterProvider, zapiErrorHandlerProvider, zapiErrorMapperProvider, factoryProvider2, factoryProvider3, appRestarterProvider, watchTrackingReporterProvider, timeshiftSettingsProvider, pinInputStateHolderProvider));
    bridgeClientProvider = (javax.inject.Provider<com.lanvonex.core.tracking.bridge.data.BridgeTrackerRepository>) () -> bridgeTrackerRepositoryProvider.get();
    // ProgramAvailabilityChecker combines the SessionManager, the string resolver and the channel
    // availability checker; recording actions, the EPG repository and the watch intent validator
    // use it.
    programAvailabilityCheckerProvider = dagger.internal.DoubleCheck.provider(com.lanvonex.core.dagger.application.ProvideChannelRepositoryFactory.create(appModule, sessionManagerProvider2, stringResolverProvider, channelAvailabilityCheckerProvider));
    // Download state mapping reads the one download provider.
    recordingDownloadStateMapperProvider = app.di.factories.SessionFactory.create(downloadProviderProvider);
    recordingActionsProviderProvider = dagger.internal.DoubleCheck.provider(com.lanvonex.core.dagger.application.ComposedRepositoryFactory.create(appModule, sessionManagerProvider2, programAvailabilityCheckerProvider, recordingDownloadStateMapperProvider, recordedTvSeriesRepositoryProvider));
    // Replay watch API from Retrofit, memoized; the watch intent factory and getWatchReplayApi
    // share it.
    watchReplayApiProvider = dagger.internal.DoubleCheck.provider(com.lanvonex.core.dagger.application.CacheStoreFactory.create(networkModule, retrofitProvider));
    // The player factories that take only the context are not memoized. The media source factory
    // joins data sources, cache, downloads and DRM sessions.
    simpleExoPlayerFactoryProvider = com.lanvonex.core.player.PlayerSessionStoreFactory.create(contextProvider);
    dataSourceFactoryProviderProvider = com.lanvonex.core.player.PlayerEnvironmentFactory.create(contextProvider);
    cacheProviderProvider = dagger.internal.DoubleCheck.provider((javax.inject.Provider<app.optional.CacheProvider>) () -> offlineMetadataModule.provideCacheProvider());
    drmSessionFactoryProvider = com.lanvonex.core.player.PlayerStateFactory.create(dataSourceFactoryProviderProvider);
    playerMediaSourceFactoryProvider = com.lanvonex.core.player.PlayerEngineFactory.create(dataSourceFactoryProviderProvider, cacheProviderProvider, downloadProviderProvider, drmSessionFactoryProvider);
    // The IMA ads loader factory is memoized and depends on the locale provider.
    imaAdsLoaderFactoryProvider = dagger.internal.DoubleCheck.provider(com.lanvonex.core.dagger.application.PlayerFactory2.create(playerModule, localeProviderProvider));
    mediaQueueOverriderFactoryProvider = (javax.inject.Provider<ping.PingTimeCalculator>) () -> new ping.PingTimeCalculator();
    uriFactoryProvider = app.data.UriFactoryFactory.getInstance();
    reportAdRepositoryProvider = com.lanvonex.core.component.ads.AdsManager_Factory.create(zapiApiProvider);
    latencyMeasurerFactoryProvider = com.lanvonex.core.player.PlayerHttpConfigFactory.create(okHttpClientProvider);
    bandwidthEstimateListenerProvider = com.lanvonex.core.player.PlayerConfigFactory.create(systemClock2Provider);
    // Smart buffer manager from preferences and the device identifier, not memoized.
    smartBufferManagerProvider = com.lanvonex.core.player.buffer.BufferManagerFactory.create(appPreferencesProvider, deviceIdentifierProvider);
    progressZapiInterfaceProvider = dagger.internal.DoubleCheck.provider(com.lanvonex.core.dagger.application.RetrofitDataFactory.create(networkModule, retrofitProvider));
    dateUtilsProvider = app.core.DateUtilsFactory.getInstance();
    progressDaoProvider = dagger.internal.DoubleCheck.provider(com.lanvonex.core.dagger.application.ProvideDatabaseDaoFactory.create(appModule, lanvonexRoomDatabaseProvider));
    // One ProgramProgressRepository over the progress API, date utils and progress DAO. The
    // recording, replay and timeshift progress use cases and the watch intent factory share it.
    programProgressRepositoryProvider = dagger.internal.DoubleCheck.provider(com.lanvonex.core.dagger.application.ProvideDataSourceFactory.create(appModule, progressZapiInterfaceProvider, dateUtilsProvider, progressDaoProvider));
    recordingProgressUpdateUseCaseProvider = (javax.inject.Provider<app.playback.progress.RecordingProgressUpdateUseCase>) () -> new app.playback.progress.RecordingProgressUpdateUseCase(programProgressRepositoryProvider.get());
    offlineRecordingUpdateUseCaseProvider = (javax.inject.Provider<app.playback.progress.OfflineRecordingUpdateUseCase>) () -> new app.playback.progress.OfflineRecordingUpdateUseCase(offlineMetadataDataSourceProviderProvider.get());
    vodMovieUpdateUseCaseProvider = (javax.inject.Provider<app.playback.progress.VodMovieUpdateUseCase>) () -> new app.playback.progress.VodMovieUpdateUseCase(lanmeBexRepositoryProvider.get());
    vodEpisodeUpdateUseCaseProvider = (javax.inject.Provider<app.playback.progress.VodEpisodeUpdateUseCase>) () -> new app.playback.progress.VodEpisodeUpdateUseCase(lanmeBexRepositoryProvider.get());
    replayProgressUpdateUseCaseProvider = (javax.inject.Provider<app.playback.progress.ReplayProgressUpdateUseCase>) () -> new app.playback.progress.ReplayProgressUpdateUseCase(programProgressRepositoryProvider.get());
    powerGuideServiceProvider = dagger.internal.DoubleCheck.provider(com.lanvonex.core.dagger.application.EpgRemoteSourceFactory.create(networkModule, retrofitProvider, zapiErrorHandlerProvider, zapiErrorMapperProvider));
    zapiEpgDataSourceProvider = com.lanvonex.core.epg.EpgDataSourceFactory.create(powerGuideServiceProvider, sessionManagerProvider2, gsonProvider);
    // The EPG repository joins the database and ZAPI EPG sources with program availability and the
    // channel cursor repository. It is memoized and used by the timeshift progress use case and
    // the cast media info mapper.
    epgRepositoryProvider = dagger.internal.DoubleCheck.provider(com.lanvonex.core.dagger.application.EpgServiceFactory.create(appModule, dbEpgDataSourceProvider, zapiEpgDataSourceProvider, programAvailabilityCheckerProvider, channelCursorRepositoryProvider));
    timeshiftProgressUpdateUseCaseProvider = (javax.inject.Provider<app.playback.progress.TimeshiftProgressUpdateUseCase>) () -> new app.playback.progress.TimeshiftProgressUpdateUseCase(programProgressRepositoryProvider.get(), epgRepositoryProvider.get());
    // PlaybackProgressUpdater gathers six use cases, one each for recordings, offline recordings,
    // VOD movies, VOD episodes, replay and timeshift. Each get() builds all six anew, while the
    // repositories beneath them are shared.
    playbackProgressUpdaterProvider = (javax.inject.Provider<app.playback.progress.PlaybackProgressUpdater>) () -> new app.playback.progress.PlaybackProgressUpdater(recordingProgressUpdateUseCaseProvider.get(), offlineRecordingUpdateUseCaseProvider.get(), vodMovieUpdateUseCaseProvider.get(), vodEpisodeUpdateUseCaseProvider.get(), replayProgressUpdateUseCaseProvider.get(), timeshiftProgressUpdateUseCaseProvider.get());
    // The track selector factory uses the context and the memoized AdaptiveTrackSelection.Factory
    // from PlayerModule.
    factoryProvider4 = dagger.internal.DoubleCheck.provider(com.lanvonex.core.dagger.application.TrackSelectionFactory.create(playerModule));
    trackSelectorFactoryProvider = com.lanvonex.core.player.PlayerTrackSelectorFactory.create(contextProvider, factoryProvider4);
    adTypeHelperProvider = dagger.internal.DoubleCheck.provider(com.lanvonex.core.dagger.application.FeatureConfigFactory.create(appModule));
    adTrackingPrefsProvider = com.lanvonex.core.prefs.UserPreferencesFactory.create(contextProvider);
    // The ad event tracker is not memoized; its seven providers include the watch manager and the
    // filtering ZTracker.
    adEventTrackerProvider = com.lanvonex.core.player.PlayerControllerFactory.create(trackingDispatcherProvider, toastFactoryProvider, watchManagerProvider, zTrackerProvider, adIdProviderProvider, adTypeHelperProvider, adTrackingPrefsProvider);
    adBreakHelperProvider = (javax.inject.Provider<app.player.ads.AdBreakHelper>) () -> new app.player.ads.AdBreakHelper();
    mediaTrackStoreProvider = dagger.internal.DoubleCheck.provider(com.lanvonex.core.dagger.application.SubscriptionFactory.create(playerModule));
    // One PlayerControls per component, built from 24 providers, among them the player, media
    // source, ads, buffer, progress and track selection factories built above.
    playerControlsProvider = dagger.internal.DoubleCheck.provider(com.lanvonex.core.dagger.application.PlayerFactory.create(appModule, contextProvider, streamSettingsCacheProvider, trackingDispatcherProvider, streamStartupTimeReporterProvider, settingsPreferencesProvider, appPreferencesProvider, networkStateProvider, simpleExoPlayerFactoryProvider, playerMediaSourceFactoryProvider, imaAdsLoaderFactoryProvider, mediaQueueOverriderFactoryProvider, uriFactoryProvider, defaultTenantConfigProvider, reportAdRepositoryProvider, latencyMeasurerFactoryProvider, bandwidthEstimateListenerProvider, telemetryReporterProvider, smartBufferManagerProvider, playbackProgressUpdaterProvider, trackSelectorFactoryProvider, adEventTrackerProvider, adBreakHelperProvider, mediaTrackStoreProvider, zTrackerProvider));
    // Forwards to settingsPreferencesProvider, which is not memoized, so getAppSettings adds no
    // sharing of its own.
    appSettingsProvider = (javax.inject.Provider<com.lanvonex.core.prefs.SettingsPreferences>) () -> settingsPreferencesProvider.get();
    // Cast preferences over shared preferences, memoized; the route filter, Jalnenix manager and
    // onboarding presenter read them.
    castPreferencesProvider = dagger.internal.DoubleCheck.provider(app.cast3.PreferencesStoreFactory.create(cast3CastModule, sharedPreferencesProvider));
    replayRepositoryProvider = dagger.internal.DoubleCheck.provider((javax.inject.Provider<watch.ReplayRepository>) () -> new watch.ReplayRepository());
    stringConsumerProvider = dagger.internal.DoubleCheck.provider(com.lanvonex.core.dagger.application.ServiceDataFactory.create(appModule, sessionRetrofitServiceProvider));
    // Deep links go through the string consumer, which AppModule builds once from the session
    // service.
    deepLinkInteractorProvider = dagger.internal.DoubleCheck.provider(com.lanvonex.core.dagger.application.TrackingServiceFactory.create(appModule, stringConsumerProvider));
    reminderManagerProvider = dagger.internal.DoubleCheck.provider((javax.inject.Provider<reminders.ReminderManager>) () -> new reminders.ReminderManager());
    delayedRunnerProvider = com.lanvonex.android.coremodule.util.DelayedRunner_Factory.create();
    routeFilterProvider = dagger.internal.DoubleCheck.provider(app.cast3.WebServiceFactory.create(cast3CastModule, castPreferencesProvider));
    mediaRouterFactoryProvider = dagger.internal.DoubleCheck.provider(app.cast3.NetworkClientFactory.create(cast3CastModule, contextProvider));
    // The JalnenixManager is assembled once from cast preferences, context, delayed runner, SDK
    // version, route filter and media router factory.
    jalnenixManagerProvider = dagger.internal.DoubleCheck.provider(app.cast3.ConfigRepositoryFactory.create(cast3CastModule, castPreferencesProvider, contextProvider, delayedRunnerProvider, sdkVersionProvider, routeFilterProvider, mediaRouterFactoryProvider));
    // Forwards to the memoized appConfigProvider, so getDevSettingsStore and getDevSettingsHelper
    // return one AppConfig.
    devSettingsStoreProvider = (javax.inject.Provider<app.core.AppConfig>) () -> appConfigProvider.get();
    navigationRouterProvider = dagger.internal.DoubleCheck.provider((javax.inject.Provider<navigation.NavigationRouter>) () -> new navigation.NavigationRouter());
    playbackControllerProvider = (javax.inject.Provider<player.controls.PlaybackController>) () -> new player.controls.PlaybackController();
    // The FavoritesLoader is built once by ApplicationModule from the context, channel cursor
    // mapper, SessionManager and network state.
    favoritesLoaderProvider = dagger.internal.DoubleCheck.provider(com.lanvonex.core.dagger.application.ProvideRecordingServiceFactory.create(applicationModule, contextProvider, channelCursorMapperProvider, sessionManagerProvider2, networkStateProvider));
    channelLogoUriFactoryProvider = com.lanvonex.core.component.channel.ChannelRepository_Factory.create(sessionManagerProvider2, channelQualityProviderProvider);
    // A new ProgramStreamInfoFactory per get(). Each has a new PlaybackController but the shared
    // FavoritesLoader.
    programStreamInfoFactoryProvider = (javax.inject.Provider<com.lanvonex.mobile.views.zapping.ProgramStreamInfoFactory>) () -> new com.lanvonex.mobile.views.zapping.ProgramStreamInfoFactory(playbackControllerProvider.get(), favoritesLoaderProvider.get(), channelLogoUriFactoryProvider.get());
    // Image URL factory from the SessionManager, network state and resources, not memoized.
    zapiImageUrlFactoryProvider = app.core.ResourcesFactory.create(sessionManagerProvider2, networkStateProvider, resourcesProvider);
    timeRangeProvider = dagger.internal.DoubleCheck.provider(com.lanvonex.core.dagger.application.ResourceFactory.create(appModule));
    // CastConfig comes straight from the cast module's provideCastConfig, with the Play Services
    // checker and tenant config, once. The cast context provider, the onboarding presenter and the
    // cast component use it.
    castConfigProvider = dagger.internal.DoubleCheck.provider((javax.inject.Provider<app.cast2.CastConfig>) () -> cast3CastModule.provideCastConfig(playServicesCheckerProvider.get(), defaultTenantConfigProvider.get()));
    // Cast context provider from the context and CastConfig, once; CastHelper reaches it only
    // through a Lazy.
    castContextProviderProvider = dagger.internal.DoubleCheck.provider(app.cast3.ContextualManagerFactory.create(cast3CastModule, contextProvider, castConfigProvider));
    castMediaMapperProvider = dagger.internal.DoubleCheck.provider(com.lanvonex.core.dagger.application.CastMediaMapperFactory.create(castModule));
    customDataFactoryProvider = dagger.internal.DoubleCheck.provider(com.lanvonex.core.dagger.application.ProvideMediaInfoCustomDataFactoryFactory.create(mediaInfoModule));
    contentIdFactoryProvider = dagger.internal.DoubleCheck.provider(com.lanvonex.core.dagger.application.BundleFactory.create(mediaInfoModule));
    mediaInfoFactoryProvider = dagger.internal.DoubleCheck.provider(com.lanvonex.core.dagger.application.ProvideMediaInfoBuilderFactoryFactory.create(mediaInfoModule, contentIdFactoryProvider, gsonProvider));
    mediaMetadataBuilderProvider = dagger.internal.DoubleCheck.provider(com.lanvonex.core.dagger.application.ModuleProviderFactory.create(mediaInfoModule));
    programStartCalculatorProvider = dagger.internal.DoubleCheck.provider(com.lanvonex.core.dagger.application.ModuleProviderOneFactory.create(mediaInfoModule));
    programDurationCalculatorProvider = dagger.internal.DoubleCheck.provider(com.lanvonex.core.dagger.application.ProvideDurationCalculatorFactory.create(mediaInfoModule));
    // The MediaInfoCreator gathers the custom data, media info, metadata, start time and duration
    // helpers from MediaInfoModule, all of them memoized.
    mediaInfoCreatorProvider = dagger.internal.DoubleCheck.provider(com.lanvonex.core.dagger.application.ProvideMediaInfoFactoryFactory.create(mediaInfoModule, customDataFactoryProvider, mediaInfoFactoryProvider, mediaMetadataBuilderProvider, programStartCalculatorProvider, programDurationCalculatorProvider));
    // The memoized app.cast.CastMediaInfoMapper, built from the EPG repository, image URL factory,
    // channel cursor repository, logo URI factory, media mapper and media info creator.
    castMediaInfoMapperProvider = dagger.internal.DoubleCheck.provider(com.lanvonex.core.dagger.application.EpgModelFactory.create(castModule, epgRepositoryProvider, zapiImageUrlFactoryProvider, channelCursorRepositoryProvider, channelLogoUriFactoryProvider, castMediaMapperProvider, mediaInfoCreatorProvider));
    currentTimeCalculatorProvider = dagger.internal.DoubleCheck.provider(com.lanvonex.core.dagger.application.CacheFactory.create(mediaInfoModule));
    loadRequestFactoryProvider2 = (javax.inject.Provider<cast.LoadRequestFactory>) () -> new cast.LoadRequestFactory(currentTimeCalculatorProvider.get());
    // app.cast.LoadRequestFactory is memoized. It takes loadRequestFactoryProvider2, the
    // cast.LoadRequestFactory that is rebuilt on each get() around the one CurrentTimeCalculator.
    loadRequestFactoryProvider = dagger.internal.DoubleCheck.provider(com.lanvonex.core.dagger.application.ComposedEpgFactory.create(castModule, castMediaInfoMapperProvider, castMediaMapperProvider, loadRequestFactoryProvider2));
    castMediaInfoMapperProvider2 = dagger.internal.DoubleCheck.provider(com.lanvonex.core.dagger.application.ProvideMediaInfoCustomDataDeserializerFactory.create(mediaInfoModule, gsonProvider));
    // The custom data loader uses the cast2 mapper, which in turn uses the shared Gson.
    mediaInfoCustomDataLoaderProvider = dagger.internal.DoubleCheck.provider(com.lanvonex.core.dagger.application.ProvideMediaInfoCustomDataUseCaseFactory.create(mediaInfoModule, castMediaInfoMapperProvider2));
    getLiveWatchIntentUseCaseProvider = (javax.inject.Provider<com.lanvonex.core.model.watchintent.usecase.GetLiveWatchIntentUseCase>) () -> new com.lanvonex.core.model.watchintent.usecase.GetLiveWatchIntentUseCase();
    // Recording fetcher over the session service; the recording watch intent use case wraps it.
    recordingFetcherProvider = recording2.RecordingRepositoryFactory.create(sessionRetrofitServiceProvider);
    getRecordingWatchIntentUseCaseProvider = (javax.inject.Provider<com.lanvonex.core.model.watchintent.usecase.GetRecordingWatchIntentUseCase>) () -> new com.lanvonex.core.model.watchintent.usecase.GetRecordingWatchIntentUseCase(recordingFetcherProvider.get());
    avodVideoFetcherProvider = (javax.inject.Provider<vod.AvodVideoFetcher>) () -> new vod.AvodVideoFetcher(sessionRetrofitServiceProvider.get());
    getAvodWatchIntentUseCaseProvider = (javax.inject.Provider<com.lanvonex.core.model.watchintent.usecase.GetAvodWatchIntentUseCase>) () -> new com.lanvonex.core.model.watchintent.usecase.GetAvodWatchIntentUseCase(avodVideoFetcherProvider.get());
    getReplayWatchIntentUseCaseProvider = (javax.inject.Provider<com.lanvonex.core.model.watchintent.usecase.GetReplayWatchIntentUseCase>) () -> new com.lanvonex.core.model.watchintent.usecase.GetReplayWatchIntentUseCase(zapiEpgDataSourceProvider.get());
    getTimeShiftWatchIntentUseCaseProvider = (javax.inject.Provider<com.lanvonex.core.model.watchintent.usecase.GetTimeShiftWatchIntentUseCase>) () -> new com.lanvonex.core.model.watchintent.usecase.GetTimeShiftWatchIntentUseCase();
    vodMovieFetcherProvider = (javax.inject.Provider<vod2.VodMovieFetcher>) () -> new vod2.VodMovieFetcher(vodServiceProvider.get());
    // Subscription terms from preferences and the clock, used for the VOD movie watch intent
    // params.
    subscriptionTermsResolverProvider = app.di.cache.CacheFactory.create(appPreferencesProvider, systemClock2Provider);
    vodMovieWatchIntentParamsFactoryProvider = com.lanvonex.core.model.watchintent.VodMovieWatchIntentParamsFactory_Factory.create(vodMovieFetcherProvider, lanmeBexRepositoryProvider, subscriptionTermsResolverProvider);
    getVodMovieWatchIntentUseCaseProvider = (javax.inject.Provider<com.lanvonex.core.model.watchintent.usecase.GetVodMovieWatchIntentUseCase>) () -> new com.lanvonex.core.model.watchintent.usecase.GetVodMovieWatchIntentUseCase(vodMovieWatchIntentParamsFactoryProvider.get());
    quadeFenRepositoryProvider = app.vod.ProviderFactory.create(vodServiceProvider);
    vodEpisodeWatchIntentParamsFactoryProvider = com.lanvonex.core.model.watchintent.VodEpisodeWatchIntentParamsFactory_Factory.create(quadeFenRepositoryProvider, lanmeBexRepositoryProvider);
    getVodEpisodeWatchIntentUseCaseProvider = (javax.inject.Provider<com.lanvonex.core.model.watchintent.usecase.GetVodEpisodeWatchIntentUseCase>) () -> new com.lanvonex.core.model.watchintent.usecase.GetVodEpisodeWatchIntentUseCase(vodEpisodeWatchIntentParamsFactoryProvider.get());
    // GetWatchIntentParamsUseCase holds one use case per kind of content: live, recording, AVOD,
    // replay, timeshift, VOD movie and VOD episode. Each get() builds all seven anew.
    getWatchIntentParamsUseCaseProvider = (javax.inject.Provider<com.lanvonex.core.model.watchintent.usecase.GetWatchIntentParamsUseCase>) () -> new com.lanvonex.core.model.watchintent.usecase.GetWatchIntentParamsUseCase(getLiveWatchIntentUseCaseProvider.get(), getRecordingWatchIntentUseCaseProvider.get(), getAvodWatchIntentUseCaseProvider.get(), getReplayWatchIntentUseCaseProvider.get(), getTimeShiftWatchIntentUseCaseProvider.get(), getVodMovieWatchIntentUseCaseProvider.get(), getVodEpisodeWatchIntentUseCaseProvider.get());
    // CastPlayerControls receives a function instead of a CastHelper. CastHelper, assigned further
    // down, takes the watch intent resolver. That resolver takes the watch intent factory, then
    // the stream type resolver, flag source and cast coordinator, and the coordinator takes these
    // controls. The function puts off castHelperProvider.get() until the controls call it.
    playbackControlsProvider = dagger.internal.DoubleCheck.provider((javax.inject.Provider<playback2.PlaybackControls>) () -> new playback2.CastPlayerControls(() -> castHelperProvider.get()));
    // The playback listener wraps the one WatchManager; injectMobileApp2 gives it to the cast
    // component as its player binder.
    playbackListenerProvider = dagger.internal.DoubleCheck.provider((javax.inject.Provider<playback2.PlaybackListener>) () -> new playback2.WatchManagerPlaybackListener(watchManagerProvider.get()));
    castCoordinatorProvider = dagger.internal.DoubleCheck.provider(app.cast3.ApiServiceProviderFactory.create(cast3CastModule, jalnenixManagerProvider, playbackControlsProvider));
    // The flag source comes from the cast coordinator, and the stream type resolver reads that
    // flag source.
    flagSourceProvider = dagger.internal.DoubleCheck.provider(com.lanvonex.core.dagger.application.EpgFactory.create(applicationModule, castCoordinatorProvider));
    streamTypeResolverProvider = com.lanvonex.core.model.watchintent.StreamTypeResolver_Factory.create(flagSourceProvider);
    // The params validator takes the channel cursor repository, program availability, network
    // state and channel availability.
    watchIntentParamsValidatorProvider = com.lanvonex.core.model.watchintent.WatchIntentParamsValidator_Factory.create(channelCursorRepositoryProvider, programAvailabilityCheckerProvider, networkStateProvider, channelAvailabilityCheckerProvider);
    livePlaybackInfoFactoryProvider = (javax.inject.Provider<app.player.playback.LivePlaybackInfo.LivePlaybackInfoFactory>) () -> new app.player.playback.LivePlaybackInfo.LivePlaybackInfoFactory();
    factoryProvider5 = (javax.inject.Provider<app.player.playback.RecordingSource.Factory>) () -> new app.player.playback.RecordingSource.Factory();
    factoryProvider6 = (javax.inject.Provider<app.player.playback.ReplaySource.Factory>) () -> new app.player.playback.ReplaySource.Factory();
    avodPlaybackInfoFactoryProvider = (javax.inject.Provider<app.player.playback.AvodPlaybackInfo.AvodPlaybackInfoFactory>) () -> new app.player.playback.AvodPlaybackInfo.AvodPlaybackInfoFactory();
    vodTrailerPlayableFactoryProvider = (javax.inject.Provider<app.player.playback.VodPlaybackState.VodTrailerPlayableFactory>) () -> new app.player.playback.VodPlaybackState.VodTrailerPlayableFactory();
    vodMoviePlayableFactoryProvider = (javax.inject.Provider<app.player.playback.VodMoviePlayable.Factory>) () -> new app.player.playback.VodMoviePlayable.Factory();
    // Of the playback info factories listed here, only the VOD episode source factory takes an
    // input, the LanmeBex repository; the others are built without arguments on each get().
    factoryProvider7 = (javax.inject.Provider<app.player.playback.VodEpisodeSource.Factory>) () -> new app.player.playback.VodEpisodeSource.Factory(lanmeBexRepositoryProvider.get());
    localRecordingPlaybackInfoFactoryProvider = (javax.inject.Provider<app.player.playback.LocalRecordingPlaybackInfo.LocalRecordingPlaybackInfoFactory>) () -> new app.player.playback.LocalRecordingPlaybackInfo.LocalRecordingPlaybackInfoFactory();
    // Watch request DRM capabilities wrap the local DRM capabilities provider.
    watchRequestDrmCapabilitiesProviderProvider = com.lanvonex.core.system.drm.DrmSessionProvider.create(localDrmCapabilitiesProviderProvider);
    // Each get() builds a new factory around a new BinaryPayload. The lambda reads
    // binaryPayloadProvider when called, which lets that field be assigned later in initialize().
    timeshiftPlaybackInfoFactoryProvider = (javax.inject.Provider<app.player.playback.TimeshiftPlaybackInfo.TimeshiftPlaybackInfoFactory>) () -> new app.player.playback.TimeshiftPlaybackInfo.TimeshiftPlaybackInfoFactory(binaryPayloadProvider.get());
    freeSpaceProviderProvider = (javax.inject.Provider<storage.FreeSpaceProvider>) () -> new storage.FreeSpaceProvider();
    memoryDurationProviderProvider = (javax.inject.Provider<logging.MemoryDurationProvider>) () -> new logging.MemoryDurationProvider();
    // PIN handling: a memoized account PIN API from Retrofit and a repository over it, then an
    // unmemoized check use case with a new ZapiExceptionMapper per get().
    accountPinApiProvider = dagger.internal.DoubleCheck.provider(com.lanvonex.core.dagger.application.RetrofitApiFactory.create(networkModule, retrofitProvider));
    pinRepositoryProvider = dagger.internal.DoubleCheck.provider(com.lanvonex.core.dagger.application.ProvidePinFactory.create(appModule, accountPinApiProvider));
    zapiExceptionMapperProvider = (javax.inject.Provider<zapi.error.ZapiExceptionMapper>) () -> new zapi.error.ZapiExceptionMapper(zapiErrorMapperProvider.get());
    checkPinUseCaseProvider = com.lanvonex.core.pin.PinPresenterFactory.create(pinRepositoryProvider, zapiExceptionMapperProvider);
    adPodInfoProvider = com.lanvonex.core.views.gt12.AdPodInfoFactory.create();
    // Each get() also builds a new ChannelDetailsLoader and AdditionalAdFinder inline, while the
    // ad pod info and ad id provider come from their providers.
    getGt12StateUseCaseProvider = (javax.inject.Provider<com.lanvonex.core.views.detail.GetGt12StateUseCase>) () -> new com.lanvonex.core.views.detail.GetGt12StateUseCase(com.lanvonex.core.views.gt12.ChannelDetailsLoaderFactory.newInstance(sessionManagerProvider2.get(), zapiApiProvider.get()), com.lanvonex.core.views.gt12.AdditionalAdFinderFactory.newInstance(), adPodInfoProvider.get(), adIdProviderProvider.get());
    // The WatchIntentFactory is not memoized. Its providers cover channels, network, stream types,
    // APIs, the playback info factories above, DRM, downloads, storage, PIN checks, progress, the
    // SessionManager and GT12 state.
    watchIntentFactoryProvider = com.lanvonex.core.model.watchintent.WatchIntentFactory_Factory.create(channelCursorRepositoryProvider, networkStateProvider, streamTypeResolverProvider, watchIntentParamsValidatorProvider, zapiApiProvider, watchReplayApiProvider, livePlaybackInfoFactoryProvider, factoryProvider5, factoryProvider6, factoryProvider3, avodPlaybackInfoFactoryProvider, vodTrailerPlayableFactoryProvider, vodMoviePlayableFactoryProvider, factoryProvider7, localRecordingPlaybackInfoFactoryProvider, watchRequestDrmCapabilitiesProviderProvider, accessProviderProvider, zapiImageUrlFactoryProvider, channelAvailabilityCheckerProvider, downloadProviderProvider, sdkVersionProvider, defaultTenantConfigProvider, sessionStoreProvider, timeshiftPlaybackInfoFactoryProvider, freeSpaceProviderProvider, memoryDurationProviderProvider, checkPinUseCaseProvider, programProgressRepositoryProvider, sessionManagerProvider2, getGt12StateUseCaseProvider, adPodInfoProvider, adIdProviderProvider);
    // The watch intent resolver joins the cast custom data loader, the params use case, the watch
    // intent factory and the WatchManager.
    watchIntentResolverProvider = app.watch.WatchIntentProviderFactory.create(mediaInfoCustomDataLoaderProvider, getWatchIntentParamsUseCaseProvider, watchIntentFactoryProvider, watchManagerProvider);
    // One CastHelper per component. DoubleCheck.lazy hands it a Lazy, so the cast context is built
    // at that Lazy's first get(), not when CastHelper is built.
    castHelperProvider = dagger.internal.DoubleCheck.provider((javax.inject.Provider<app.watch.CastHelper>) () -> new app.watch.CastHelper(contextProvider.get(), gsonFactoryProvider.get(), defaultTenantConfigProvider.get(), timeshiftDataSourceProvider.get(), systemClock2Provider.get(), delayedRunnerProvider.get(), channelDataFactoryProvider.get(), zapiImageUrlFactoryProvider.get(), channelAvailabilityCheckerProvider.get(), channelLogoUriFactoryProvider.get(), timeRangeProvider.get(), dagger.internal.DoubleCheck.lazy(castContextProviderProvider), sessionManagerProvider2.get(), castMediaInfoMapperProvider.get(), loadRequestFactoryProvider.get(), watchIntentResolverProvider.get(), contentIdFactoryProvider.get(), castMediaMapperProvider.get(), playbackProgressUpdaterProvider.get()));
    updateEpgUseCaseProvider = com.lanvonex.core.epg.EpgUpdateTaskFactory.create(sessionManagerProvider2, zapiEpgDataSourceProvider, dbEpgDataSourceProvider, analyticsTrackerProvider);
    // EpgCacheListener, memoized over the unmemoized update use case; getProgramRepository returns
    // it.
    epgCacheListenerProvider = dagger.internal.DoubleCheck.provider(com.lanvonex.core.dagger.application.EpgRepositoryFactory.create(appModule, updateEpgUseCaseProvider));
    // Recording helpers, settings and store are each made once per component, with no arguments.
    recordingsHelperProvider = dagger.internal.DoubleCheck.provider((javax.inject.Provider<recording.RecordingsHelper>) () -> new recording.RecordingsHelper());
    recordingSettingsProvider = dagger.internal.DoubleCheck.provider((javax.inject.Provider<recording.RecordingSettings>) () -> new recording.RecordingSettings());
    // RecordingRepository is not memoized, so getRecordingRepository asks RecordingManagerFactory
    // again on each call.
    recordingRepositoryProvider = recording2.RecordingManagerFactory.create(sessionRetrofitServiceProvider, zapiApiProvider, appPreferencesProvider, recordingDataSourceProvider, zapiErrorMapperProvider, sessionManagerProvider2, trackingDispatcherProvider, recordedTvSeriesRepositoryProvider);
    onboardingDialogFactoryProvider = dagger.internal.DoubleCheck.provider(app.cast3.CoreServiceFactory.create(cast3CastModule));
    // The onboarding presenter is built once from the dialog factory, JalnenixManager, cast
    // preferences and cast config.
    onboardingPresenterProvider = dagger.internal.DoubleCheck.provider(app.cast3.PlaybackServiceFactory.create(cast3CastModule, onboardingDialogFactoryProvider, jalnenixManagerProvider, castPreferencesProvider, castConfigProvider));
    recordingStoreProvider = dagger.internal.DoubleCheck.provider((javax.inject.Provider<recording.RecordingStore>) () -> new recording.RecordingStore());
    // NavigationEnabled comes from ApplicationModule.provideFeatureFlags, called at the first
    // get() only.
    navigationEnabledProvider = dagger.internal.DoubleCheck.provider((javax.inject.Provider<navigation.NavigationEnabled>) () -> applicationModule.provideFeatureFlags());
    binaryPayloadProvider = (javax.inject.Provider<app.recording.BinaryPayload>) () -> new app.recording.BinaryPayload();
    // A new RxErrorHandler per get().
    rxErrorHandlerProvider = (javax.inject.Provider<app.rx.RxErrorHandler>) () -> new app.rx.RxErrorHandler();
    // The crash reporter from AppModule is memoized and handed to ApplicationInjector.injectInto.
    crashReporterProvider = dagger.internal.DoubleCheck.provider(com.lanvonex.core.dagger.application.DeviceInfoFactory.create(appModule));
  }

  /**
   * Getters return provider.get(). A memoized provider gives the same object on every call; a bare
   * lambda gives a new one.
   */
  @Override
  public app.base.AppPreferences getAppPrefs() {
    // One AppPreferences per component.
    return appPreferencesProvider.get();
  }

  @Override
  public app.watchlist.WatchListRepository getWatchListRepository() {
    // Always the one WatchListRepository of this component.
    return watchListRepositoryProvider.get();
  }

  @Override
  public app.base.DefaultTenantConfig getVariant() {
    // The same DefaultTenantConfig that the bindings above were built with.
    return defaultTenantConfigProvider.get();
  }

  @Override
  public com.lanvonex.core.util.ProgramDateFormatter getProgramDateFormatter() {
    return programDateFormatterProvider.get();
  }

  @Override
  public com.lanvonex.core.component.language.LanguageRepository getLanguageRepository() {
    // Not memoized; each call asks LanguageStoreFactory again.
    return languageRepositoryProvider.get();
  }

  @Override
  public com.lanvonex.core.epg.DbEpgDataSource getDbEpgDataSource() {
    return dbEpgDataSourceProvider.get();
  }

  @Override
  public app.tracking.TrackingDispatcher getTrackingDispatcher() {
    // A new TrackingDispatcher on each call, all of them over the shared reporter set.
    return trackingDispatcherProvider.get();
  }

  @Override
  public android.app.Application getApplication() {
    return applicationProvider.get();
  }

  @Override
  public app.download.DownloadProvider getDownloadProvider() {
    return downloadProviderProvider.get();
  }

  @Override
  public android.content.res.Resources getResources() {
    return resourcesProvider.get();
  }

  @Override
  public app.access.AccessProvider getAccessProvider() {
    return accessProviderProvider.get();
  }

  @Override
  public app.tracking.PendingTracking getPendingTracking() {
    // A new PendingTracking on each call.
    return pendingTrackingProvider.get();
  }

  @Override
  public com.lanvonex.core.system.drm.LocalDrmCapabilitiesProvider getDrmManager() {
    return localDrmCapabilitiesProviderProvider.get();
  }

  @Override
  public app.toast.AnalyticsTracker getAnalyticsTracker() {
    return analyticsTrackerProvider.get();
  }

  @Override
  public com.lanvonex.android.coremodule.util.CrashLogger getCrashLogger() {
    return crashLoggerProvider.get();
  }

  @Override
  public app.data.AdIdProvider getAdIdProvider() {
    return adIdProviderProvider.get();
  }

  @Override
  public app.toast.ToastFactory getToastFactory() {
    // One ToastFactory; the ZTracker it holds is the filtering wrapper.
    return toastFactoryProvider.get();
  }

  @Override
  public app.data.StringResolver getStringResolver() {
    return stringResolverProvider.get();
  }

  @Override
  public app.data.NetworkState getNetworkState() {
    return networkStateProvider.get();
  }

  @Override
  public com.lanvonex.core.service.retrofit.ZapiApi getZapiApi() {
    return zapiApiProvider.get();
  }

  @Override
  public localrecording.LocalRecordingRepository getLocalRecordingRepository() {
    // A new repository on each call, each with its own cache source.
    return localRecordingRepositoryProvider.get();
  }

  @Override
  public app.data.NetworkState getConnectivityHelper() {
    // The same object as getNetworkState.
    return connectivityHelperProvider.get();
  }

  @Override
  public com.lanvonex.core.service.retrofit.SessionRetrofitService getSessionRetrofitService() {
    // Each call asks the session service factory again.
    return sessionRetrofitServiceProvider.get();
  }

  @Override
  public bridge.BridgeTracker getBridgeTracker() {
    return bridgeTrackerProvider.get();
  }

  @Override
  public lanmebex.LanmeBexRepository getLanmeBexRepository() {
    // Not memoized; each call asks the LanmeBex repository factory again.
    return lanmeBexRepositoryProvider.get();
  }

  @Override
  public offline.OfflineMetadataDataSourceProvider getOfflineMetadataDataSourceProvider() {
    return offlineMetadataDataSourceProviderProvider.get();
  }

  @Override
  public recording2.RecordingDataSource getRecordingDataSource() {
    return recordingDataSourceProvider.get();
  }

  @Override
  public com.lanvonex.core.service.retrofit.WatchManager getWatchManager() {
    // One WatchManager per component.
    return watchManagerProvider.get();
  }

  @Override
  public com.lanvonex.core.tracking.bridge.data.BridgeTrackerRepository getBridgeClient() {
    // The same repository the BridgeTracker was built with.
    return bridgeClientProvider.get();
  }

  @Override
  public recording2.RecordedTvSeriesRepository getRecordedTvSeriesRepository() {
    return recordedTvSeriesRepositoryProvider.get();
  }

  @Override
  public com.lanvonex.android.coremodule.util.SdkVersion getSdkVersion() {
    return sdkVersionProvider.get();
  }

  @Override
  public recording2.RecordingActionsProvider getRecordingActionsProvider() {
    return recordingActionsProviderProvider.get();
  }

  @Override
  public zapi.watch.WatchReplayApi getWatchReplayApi() {
    return watchReplayApiProvider.get();
  }

  @Override
  public com.lanvonex.core.player.PlayerControls getPlayerControls() {
    // One PlayerControls per component.
    return playerControlsProvider.get();
  }

  @Override
  public com.lanvonex.core.prefs.SettingsPreferences getAppSettings() {
    return appSettingsProvider.get();
  }

  @Override
  public com.lanvonex.ssomanager.SsoLogoutManager getPlayerSettings() {
    return playerSettingsProvider.get();
  }

  @Override
  public androidx.work.WorkManager getWorkManager() {
    return workManagerProvider.get();
  }

  @Override
  public com.lanvonex.android.coremodule.util.PlayServicesChecker getPlayServicesChecker() {
    return playServicesCheckerProvider.get();
  }

  @Override
  public com.lanvonex.core.epg.EpgRepository getEpgRepository() {
    return epgRepositoryProvider.get();
  }

  @Override
  public app.pin.PinInputStateHolder getPinInputStateHolder() {
    return pinInputStateHolderProvider.get();
  }

  @Override
  public android.content.ContentResolver getContentResolver() {
    return contentResolverProvider.get();
  }

  @Override
  public app.cast2.CastPreferences getCastPreferences() {
    return castPreferencesProvider.get();
  }

  @Override
  public tracking.ZTracker getZTracker() {
    // The same filtering wrapper on each call; events reach the inner ZTracker only while the
    // tracking choice is on.
    return zTrackerProvider.get();
  }

  @Override
  public watch.ReplayRepository getReplayRepository() {
    return replayRepositoryProvider.get();
  }

  @Override
  public app.cast2.CastCoordinator getCastStateHelper() {
    return castCoordinatorProvider.get();
  }

  @Override
  public deeplink.DeepLinkInteractor getDeepLinkInteractor() {
    return deepLinkInteractorProvider.get();
  }

  @Override
  public reminders.ReminderManager getReminderManager() {
    return reminderManagerProvider.get();
  }

  @Override
  public app.core.AppConfig getDevSettingsHelper() {
    // Reads appConfigProvider directly; getDevSettingsStore forwards to the same provider.
    return appConfigProvider.get();
  }

  @Override
  public session2.SessionManager getSessionManager() {
    // The session2 SessionManager, not the app.core one held in sessionManagerProvider.
    return sessionManagerProvider2.get();
  }

  @Override
  public app.cast2.JalnenixManager getJalnenixManager() {
    return jalnenixManagerProvider.get();
  }

  @Override
  public app.core.AppConfig getDevSettingsStore() {
    return devSettingsStoreProvider.get();
  }

  @Override
  public com.lanvonex.core.epg.ZapiEpgDataSource getZapiEpgDataSource() {
    return zapiEpgDataSourceProvider.get();
  }

  @Override
  public app.data.LocaleProvider getLocaleProvider() {
    return localeProviderProvider.get();
  }

  @Override
  public logging.BuildConfigProvider getBuildConfigProvider() {
    return buildConfigProviderProvider.get();
  }

  @Override
  public com.lanvonex.core.model.DeviceIdentifier getDeviceIdentifier() {
    return deviceIdentifierProvider.get();
  }

  @Override
  public okhttp3.OkHttpClient getOkHttpClient() {
    // The client shared with Retrofit and the other services above.
    return okHttpClientProvider.get();
  }

  @Override
  public navigation.NavigationRouter getNavigationRouter() {
    return navigationRouterProvider.get();
  }

  @Override
  public app.consent.ConsentRepository getConsentRepository() {
    return consentRepositoryProvider.get();
  }

  @Override
  public app.vod.api.VodService getVodService() {
    return vodServiceProvider.get();
  }

  @Override
  public com.lanvonex.mobile.views.zapping.ProgramStreamInfoFactory getZappingComponent() {
    // A new factory, with a new PlaybackController, on each call.
    return programStreamInfoFactoryProvider.get();
  }

  @Override
  public app.watch.CastHelper getCastHelper() {
    // One CastHelper per component; its cast context is built on first use.
    return castHelperProvider.get();
  }

  @Override
  public app.recording.settings.ChannelQualityProvider getChannelQualityProvider() {
    return channelQualityProviderProvider.get();
  }

  @Override
  public app.core.ProgramAvailabilityChecker getProgramAvailabilityChecker() {
    return programAvailabilityCheckerProvider.get();
  }

  @Override
  public com.lanvonex.core.epg.EpgCacheListener getProgramRepository() {
    // Returns the memoized EpgCacheListener.
    return epgCacheListenerProvider.get();
  }

  @Override
  public recording.RecordingsHelper getRecordingsHelper() {
    return recordingsHelperProvider.get();
  }

  @Override
  public recording.RecordingSettings getRecordingSettings() {
    return recordingSettingsProvider.get();
  }

  @Override
  public com.lanvonex.ssomanager.SsoManager getSsoManager() {
    return ssoManagerProvider.get();
  }

  @Override
  public app.channel.FavoritesLoader getFavoritesLoader() {
    return favoritesLoaderProvider.get();
  }

  @Override
  public recording2.RecordingRepository getRecordingRepository() {
    return recordingRepositoryProvider.get();
  }

  @Override
  public app.data.SessionCookieManager getSessionCookieManager() {
    return sessionCookieManagerProvider.get();
  }

  @Override
  public onboarding.OnboardingPresenter getOnboardingPresenter() {
    return onboardingPresenterProvider.get();
  }

  @Override
  public progress.ProgramProgressRepository getProgramProgressRepository() {
    return programProgressRepositoryProvider.get();
  }

  @Override
  public app.recording.settings.ChannelAvailabilityChecker getChannelAvailabilityChecker() {
    return channelAvailabilityCheckerProvider.get();
  }

  @Override
  public recording.RecordingStore getRecordingStore() {
    return recordingStoreProvider.get();
  }

  @Override
  public session.SessionStore getSessionStore() {
    return sessionStoreProvider.get();
  }

  @Override
  public com.lanvonex.core.pin.PinRepository getPinRepository() {
    return pinRepositoryProvider.get();
  }

  @Override
  public app.base.StreamSettingsCache getStreamSettingsCache() {
    return streamSettingsCacheProvider.get();
  }

  @Override
  public app.cast.FlagSource getFlagSource() {
    return flagSourceProvider.get();
  }

  @Override
  public app.network.ZapiErrorMapper getZapiErrorMapper() {
    return zapiErrorMapperProvider.get();
  }

  @Override
  public navigation.NavigationEnabled getNavigationEnabled() {
    return navigationEnabledProvider.get();
  }

  @Override
  public app.data.TimeRange getTimeRange() {
    return timeRangeProvider.get();
  }

  @Override
  public app.config2.ConfigLoader getConfigLoader() {
    return configLoaderProvider.get();
  }

  @Override
  public com.lanvonex.core.model.watchintent.WatchIntentFactory getWatchIntentFactory() {
    // Not memoized; each call asks WatchIntentFactory_Factory again.
    return watchIntentFactoryProvider.get();
  }

  /**
   * Sets seven members of an ApplicationComponentProvider through ApplicationInjector and returns
   * the same instance; injectPrefsListener and injectMobileApp2 both start here.
   */
  private app.base.ApplicationComponentProvider injectApplicationComponentProvider(
      app.base.ApplicationComponentProvider instance) {
    app.base.ApplicationInjector.injectPreferences(instance, appPreferencesProvider.get());
    app.base.ApplicationInjector.injectGuideHelper(instance, networkStateProvider.get());
    app.base.ApplicationInjector.injectUtil(instance, crashLoggerProvider.get());
    // rxErrorHandlerProvider and trackingDispatcherProvider are bare lambdas, so each injection
    // gets a new handler and a new dispatcher; the other five values are memoized.
    app.base.ApplicationInjector.injectTracker(instance, rxErrorHandlerProvider.get());
    app.base.ApplicationInjector.injectInto(instance, crashReporterProvider.get());
    app.base.ApplicationInjector.injectClock(instance, trackingDispatcherProvider.get());
    app.base.ApplicationInjector.injectStartupHelper(instance, defaultTenantConfigProvider.get());
    return instance;
  }

  /**
   * MobileApp gets the base members first, then its own: a new AppboyInitializer around the app
   * and a cast component built for it.
   */
  private com.lanvonex.mobile.MobileApp injectMobileApp2(com.lanvonex.mobile.MobileApp instance) {
    injectApplicationComponentProvider(instance);
    com.lanvonex.mobile.MobileAppInjector.setNotifications(instance, new com.lanvonex.mobile.AppboyInitializer(instance));
    // Each call builds a new cast component from the cast module, this component as base, the
    // memoized CastConfig, the playback listener as player binder and the CastPlayerControls as
    // control wrapper.
    com.lanvonex.mobile.MobileAppInjector.setJalneNixComponent(instance, app.cast3.DaggerCastComponent.builder().castModule(cast3CastModule).baseAppComponent(this).castConfig(castConfigProvider.get()).setPlayerBinder(playbackListenerProvider.get()).setPlayerControlWrapper(playbackControlsProvider.get()).build());
    return instance;
  }

  @Override
  public void injectPrefsListener(app.base.ApplicationComponentProvider prefsListener) {
    injectApplicationComponentProvider(prefsListener);
  }

  @Override
  public void injectMobileApp(com.lanvonex.mobile.MobileApp mobileApp) {
    injectMobileApp2(mobileApp);
  }

  /**
   * Sets six members of the ZapiService, all but the first taken from providers.
   */
  @Override
  public void injectZapiService(com.lanvonex.core.service.ZapiService zapiService) {
    // The service client is not memoized: provideServiceClient is called on every injection, with
    // the shared client and the URL provider.
    com.lanvonex.core.service.ServiceInjector.setUserRepository(zapiService, com.lanvonex.core.dagger.application.ServiceClientFactory.provideServiceClient(networkModule, okHttpClientProvider.get(), zapiUrlProviderProvider.get()));
    com.lanvonex.core.service.ServiceInjector.setZapiClient(zapiService, sessionRetrofitServiceProvider.get());
    com.lanvonex.core.service.ServiceInjector.setSessionManager(zapiService, sessionCookieManagerProvider.get());
    com.lanvonex.core.service.ServiceInjector.setPreferences(zapiService, appPreferencesProvider.get());
    com.lanvonex.core.service.ServiceInjector.setEventBus(zapiService, analyticsTrackerProvider.get());
    com.lanvonex.core.service.ServiceInjector.setErrorHandler(zapiService, trackingDispatcherProvider.get());
  }

  @Override
  public void injectVpView(com.lanvonex.core.views.VpView vpView) {
  }

  /**
   * Collects modules; each setter rejects null and returns the builder for chaining.
   */
  public static final class Builder {
    /**
     * Module slots stay null until their setter runs; build() then fills each one with a default
     * or rejects it.
     */
    private com.lanvonex.core.dagger.application.AppModule appModule;

    private com.lanvonex.core.dagger.application.NetworkModule networkModule;

    private com.lanvonex.core.dagger.application.NetworkModule2 networkModule2;

    private com.lanvonex.core.dagger.application.VariantModule variantModule;

    private com.lanvonex.core.dagger.application.ApplicationModule applicationModule;

    private app.offline.di.OfflineMetadataModule offlineMetadataModule;

    private com.lanvonex.core.dagger.application.FenriVexModule fenriVexModule;

    private com.lanvonex.core.dagger.application.PaTrackerModule paTrackerModule;

    private tracking.bridge.TrackingBridgeModule trackingBridgeModule;

    private timeshift.TimeshiftModule timeshiftModule;

    private com.lanvonex.core.dagger.application.PlayerModule playerModule;

    private app.cast3.CastModule cast3CastModule;

    private com.lanvonex.core.dagger.application.CastModule castModule;

    private com.lanvonex.core.dagger.application.MediaInfoModule mediaInfoModule;


    /**
     * Private; Builder instances come from DaggerApplicationComponent.builder().
     */
    private Builder() {
    }

    public Builder appModule(com.lanvonex.core.dagger.application.AppModule appModule) {
      // Preconditions.checkNotNull throws NullPointerException on null, so a module can be left
      // unset but never set to null.
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder networkModule(com.lanvonex.core.dagger.application.NetworkModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    public Builder networkModule2(com.lanvonex.core.dagger.application.NetworkModule2 networkModule2) {
      this.networkModule2 = Preconditions.checkNotNull(networkModule2);
      return this;
    }

    public Builder variantModule(com.lanvonex.core.dagger.application.VariantModule variantModule) {
      this.variantModule = Preconditions.checkNotNull(variantModule);
      return this;
    }

    public Builder applicationModule(com.lanvonex.core.dagger.application.ApplicationModule applicationModule) {
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    public Builder offlineMetadataModule(app.offline.di.OfflineMetadataModule offlineMetadataModule) {
      this.offlineMetadataModule = Preconditions.checkNotNull(offlineMetadataModule);
      return this;
    }

    public Builder fenriVexModule(com.lanvonex.core.dagger.application.FenriVexModule fenriVexModule) {
      this.fenriVexModule = Preconditions.checkNotNull(fenriVexModule);
      return this;
    }

    public Builder paTrackerModule(com.lanvonex.core.dagger.application.PaTrackerModule paTrackerModule) {
      this.paTrackerModule = Preconditions.checkNotNull(paTrackerModule);
      return this;
    }

    public Builder trackingBridgeModule(tracking.bridge.TrackingBridgeModule trackingBridgeModule) {
      this.trackingBridgeModule = Preconditions.checkNotNull(trackingBridgeModule);
      return this;
    }

    public Builder timeshiftModule(timeshift.TimeshiftModule timeshiftModule) {
      this.timeshiftModule = Preconditions.checkNotNull(timeshiftModule);
      return this;
    }

    public Builder playerModule(com.lanvonex.core.dagger.application.PlayerModule playerModule) {
      this.playerModule = Preconditions.checkNotNull(playerModule);
      return this;
    }

    public Builder cast3CastModule(app.cast3.CastModule cast3CastModule) {
      this.cast3CastModule = Preconditions.checkNotNull(cast3CastModule);
      return this;
    }

    public Builder castModule(com.lanvonex.core.dagger.application.CastModule castModule) {
      this.castModule = Preconditions.checkNotNull(castModule);
      return this;
    }

    public Builder mediaInfoModule(com.lanvonex.core.dagger.application.MediaInfoModule mediaInfoModule) {
      this.mediaInfoModule = Preconditions.checkNotNull(mediaInfoModule);
      return this;
    }


    /**
     * appModule and playerModule must have been set, or checkBuilderRequirement throws
     * IllegalStateException. Each of the other twelve modules, if unset, is replaced by a new
     * instance made with its no-argument constructor.
     */
    public AppComponent build() {
      Preconditions.checkBuilderRequirement(appModule, com.lanvonex.core.dagger.application.AppModule.class);
      if (networkModule == null) {
        this.networkModule = new com.lanvonex.core.dagger.application.NetworkModule();
      }
      if (networkModule2 == null) {
        this.networkModule2 = new com.lanvonex.core.dagger.application.NetworkModule2();
      }
      if (variantModule == null) {
        this.variantModule = new com.lanvonex.core.dagger.application.VariantModule();
      }
      if (applicationModule == null) {
        this.applicationModule = new com.lanvonex.core.dagger.application.ApplicationModule();
      }
      if (offlineMetadataModule == null) {
        this.offlineMetadataModule = new app.offline.di.OfflineMetadataModule();
      }
      if (fenriVexModule == null) {
        this.fenriVexModule = new com.lanvonex.core.dagger.application.FenriVexModule();
      }
      if (paTrackerModule == null) {
        this.paTrackerModule = new com.lanvonex.core.dagger.application.PaTrackerModule();
      }
      if (trackingBridgeModule == null) {
        this.trackingBridgeModule = new tracking.bridge.TrackingBridgeModule();
      }
      if (timeshiftModule == null) {
        this.timeshiftModule = new timeshift.TimeshiftModule();
      }
      // Like appModule, PlayerModule has no default.
      Preconditions.checkBuilderRequirement(playerModule, com.lanvonex.core.dagger.application.PlayerModule.class);
      if (cast3CastModule == null) {
        this.cast3CastModule = new app.cast3.CastModule();
      }
      if (castModule == null) {
        this.castModule = new com.lanvonex.core.dagger.application.CastModule();
      }
      if (mediaInfoModule == null) {
        this.mediaInfoModule = new com.lanvonex.core.dagger.application.MediaInfoModule();
      }
      // Each build() returns a new component with its own graph; calling build() twice on one
      // builder passes the same module objects to both components.
      return new DaggerApplicationComponent(appModule, networkModule, networkModule2, variantModule, applicationModule, offlineMetadataModule, fenriVexModule, paTrackerModule, trackingBridgeModule, timeshiftModule, playerModule, cast3CastModule, castModule, mediaInfoModule);
    }
  }
}
