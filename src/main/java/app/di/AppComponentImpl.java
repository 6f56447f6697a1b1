/*
 * Activity-level object graph built from an application-level AppComponent and an ActivityModule
 * given to the builder. Most getters forward to applicationComponent on every call and throw
 * NullPointerException through checkNotNullFromComponent when it returns null. Screen objects such
 * as presenters, dialog presenters and image URL factories are built fresh on each call by private
 * helper methods. Only the context and activity are cached, through DoubleCheck, and the zapping
 * switch is kept in a field after its first build. Cast bindings come from the CastComponent that
 * the Application exposes. The inject methods fill activities and fragments through their Injector
 * helpers, and the activity ones begin with injectBaseActivity.
 */
package app.di;

import dagger.internal.Preconditions;

public final class AppComponentImpl implements ApplicationComponent {
  /**
   * Source of nearly every binding. No result from it is stored here, so each getter asks it
   * again.
   */
  private final com.lanvonex.core.dagger.application.AppComponent applicationComponent;

  /**
   * Supplies the context, activity, fragment manager, package manager, permission and in-app
   * message bindings tied to the current screen.
   */
  private final ActivityModule activityModule;

  private javax.inject.Provider<android.content.Context> contextProvider;

  private javax.inject.Provider<android.app.Activity> activityProvider;

  /**
   * Each get asks the watch manager for its current playable, so the result follows whatever is
   * playing at that moment. Only the watch manager is null-checked, not the playable.
   */
  private javax.inject.Provider<com.lanvonex.core.player.BasePlayable> playableProvider;

  private javax.inject.Provider<com.lanvonex.mobile.components.mediaplayer.MobileVideoControllerPresenter> mobileVideoControllerPresenterProvider;

  /**
   * A constructor reference, so each get makes a new ProgramRepository.
   */
  private javax.inject.Provider<app.core.ProgramRepository> programRepositoryProvider;

  /**
   * Handed to the video controller presenter as a provider, so a bottom sheet presenter is built
   * only when the presenter asks for one, and a new one each time.
   */
  private javax.inject.Provider<com.lanvonex.mobile.components.bottomsheet.MediaTrackSelectionListener> trackSelectionBottomSheetProvider;

  /**
   * Read at the moment a video controller presenter is built, and fetched from the application
   * component each time.
   */
  private javax.inject.Provider<app.core.ProgramAvailabilityChecker> programInfoHelperProvider;

  private javax.inject.Provider<com.lanvonex.core.views.detail.AdditionalAdProvider> additionalAdProviderProvider;

  /**
   * A new handler on every get. mobileVideoControllerPresenter reads it once, so its ad break
   * manager and its presenter share one handler.
   */
  private javax.inject.Provider<com.lanvonex.core.views.detail.Gt12ErrorHandler> gt12ErrorHandlerProvider;

  /**
   * The three modules need no builder input and are created with the component.
   */
  private final AppModule appModule = new AppModule();

  private final DeepLinkModule deepLinkModule = new DeepLinkModule();

  private final ScreenModule screenModule = new ScreenModule();

  private AppComponentImpl(ActivityModule activityModuleParam, com.lanvonex.core.dagger.application.AppComponent applicationComponentParam) {
    this.applicationComponent = applicationComponentParam;
    this.activityModule = activityModuleParam;
    // Runs after both fields are set, because the factories in initialize capture activityModule.
    initialize();
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize() {
    // One context per component, taken from the activity module on the first get.
    contextProvider = dagger.internal.DoubleCheck.provider(ContextFactory.create(activityModule));
    // One activity per component. providesBillingClient reads it to bind snackbars to that
    // activity.
    activityProvider = dagger.internal.DoubleCheck.provider(ActivityFactory.create(activityModule));
    // Each get asks the watch manager for its playable at that time. A null watch manager throws,
    // but a null playable is passed on.
    playableProvider = (javax.inject.Provider<com.lanvonex.core.player.BasePlayable>) () -> Preconditions.checkNotNullFromComponent(applicationComponent.getWatchManager()).getPlayable();
    programRepositoryProvider = (javax.inject.Provider<app.core.ProgramRepository>) app.core.ProgramRepository::new;
    // Defers to mediaTrackSelectionListener, so each get builds a new bottom sheet presenter with
    // its own dialog.
    trackSelectionBottomSheetProvider = (javax.inject.Provider<com.lanvonex.mobile.components.bottomsheet.MediaTrackSelectionListener>) () -> mediaTrackSelectionListener();
    // Each get asks the application component again and throws on null.
    programInfoHelperProvider = (javax.inject.Provider<app.core.ProgramAvailabilityChecker>) () -> Preconditions.checkNotNullFromComponent(applicationComponent.getProgramAvailabilityChecker());
    additionalAdProviderProvider = new dagger.internal.DelegateFactory<>();  // UNBOUND com.lanvonex.core.views.detail.AdditionalAdProvider
    // A constructor reference, so each get makes a new handler.
    gt12ErrorHandlerProvider = (javax.inject.Provider<com.lanvonex.core.views.detail.Gt12ErrorHandler>) com.lanvonex.core.views.detail.Gt12ErrorHandler::new;
    // Assigned last. Its lambda calls mobileVideoControllerPresenter, which reads the providers
    // above when it runs, not when it is created.
    mobileVideoControllerPresenterProvider = (javax.inject.Provider<com.lanvonex.mobile.components.mediaplayer.MobileVideoControllerPresenter>) () -> mobileVideoControllerPresenter();
  }

  /**
   * Sets the BaseActivity members. It is generic so that each inject method can pass its own
   * activity type. The analytics tracker slot receives a new DialogPresenter, and both receiver
   * registries receive the application's analytics tracker.
   */
  private <T extends app.base.BaseActivity> T injectBaseActivity(T instance) {
    app.base.BaseActivityInjector.setAnalyticsTracker(instance, dialogPresenter());
    app.base.BaseActivityInjector.setLogger(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getCrashLogger()));
    app.base.BaseActivityInjector.setReceiverRegistry(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getAnalyticsTracker()));
    app.base.BaseActivityInjector.setRecordingReceiverRegistry(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getAnalyticsTracker()));
    app.base.BaseActivityInjector.setSessionTracker(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getTrackingDispatcher()));
    // The API service member receives the watch manager from the application component.
    app.base.BaseActivityInjector.setApiService(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getWatchManager()));
    return instance;
  }

  /**
   * This getter and the plain getters after it forward unchanged to the application component,
   * with the null check applied on each call.
   */
  @Override
  public app.base.AppPreferences getAppPrefs() {
    return Preconditions.checkNotNullFromComponent(applicationComponent.getAppPrefs());
  }

  @Override
  public app.watchlist.WatchListRepository getWatchListRepository() {
    return Preconditions.checkNotNullFromComponent(applicationComponent.getWatchListRepository());
  }

  @Override
  public app.base.DefaultTenantConfig getVariant() {
    return Preconditions.checkNotNullFromComponent(applicationComponent.getVariant());
  }

  @Override
  public com.lanvonex.core.util.ProgramDateFormatter getProgramDateFormatter() {
    return Preconditions.checkNotNullFromComponent(applicationComponent.getProgramDateFormatter());
  }

  @Override
  public com.lanvonex.core.component.language.LanguageRepository getLanguageRepository() {
    return Preconditions.checkNotNullFromComponent(applicationComponent.getLanguageRepository());
  }

  @Override
  public com.lanvonex.core.epg.DbEpgDataSource getDbEpgDataSource() {
    return Preconditions.checkNotNullFromComponent(applicationComponent.getDbEpgDataSource());
  }

  @Override
  public app.tracking.TrackingDispatcher getTrackingDispatcher() {
    return Preconditions.checkNotNullFromComponent(applicationComponent.getTrackingDispatcher());
  }

  @Override
  public android.app.Application getApplication() {
    return Preconditions.checkNotNullFromComponent(applicationComponent.getApplication());
  }

  @Override
  public app.download.DownloadProvider getDownloadProvider() {
    return Preconditions.checkNotNullFromComponent(applicationComponent.getDownloadProvider());
  }

  @Override
  public android.content.res.Resources getResources() {
    // Forwarded on each call. The cast, zapping and presenter helpers here also read resources
    // from the application component directly.
    return Preconditions.checkNotNullFromComponent(applicationComponent.getResources());
  }

  @Override
  public app.access.AccessProvider getAccessProvider() {
    return Preconditions.checkNotNullFromComponent(applicationComponent.getAccessProvider());
  }

  @Override
  public app.tracking.PendingTracking getPendingTracking() {
    return Preconditions.checkNotNullFromComponent(applicationComponent.getPendingTracking());
  }

  @Override
  public com.lanvonex.core.system.drm.LocalDrmCapabilitiesProvider getDrmManager() {
    return Preconditions.checkNotNullFromComponent(applicationComponent.getDrmManager());
  }

  @Override
  public app.toast.AnalyticsTracker getAnalyticsTracker() {
    return Preconditions.checkNotNullFromComponent(applicationComponent.getAnalyticsTracker());
  }

  @Override
  public com.lanvonex.android.coremodule.util.CrashLogger getCrashLogger() {
    return Preconditions.checkNotNullFromComponent(applicationComponent.getCrashLogger());
  }

  @Override
  public app.data.AdIdProvider getAdIdProvider() {
    return Preconditions.checkNotNullFromComponent(applicationComponent.getAdIdProvider());
  }

  @Override
  public app.toast.ToastFactory getToastFactory() {
    return Preconditions.checkNotNullFromComponent(applicationComponent.getToastFactory());
  }

  @Override
  public app.data.StringResolver getStringResolver() {
    return Preconditions.checkNotNullFromComponent(applicationComponent.getStringResolver());
  }

  @Override
  public app.data.NetworkState getNetworkState() {
    return Preconditions.checkNotNullFromComponent(applicationComponent.getNetworkState());
  }

  @Override
  public com.lanvonex.core.service.retrofit.ZapiApi getZapiApi() {
    return Preconditions.checkNotNullFromComponent(applicationComponent.getZapiApi());
  }

  @Override
  public localrecording.LocalRecordingRepository getLocalRecordingRepository() {
    return Preconditions.checkNotNullFromComponent(applicationComponent.getLocalRecordingRepository());
  }

  /**
   * Forwards to getConnectivityHelper, a separate application component call from getNetworkState,
   * though both yield a NetworkState.
   */
  @Override
  public app.data.NetworkState getConnectivityHelper() {
    return Preconditions.checkNotNullFromComponent(applicationComponent.getConnectivityHelper());
  }

  @Override
  public com.lanvonex.core.service.retrofit.SessionRetrofitService getSessionRetrofitService() {
    return Preconditions.checkNotNullFromComponent(applicationComponent.getSessionRetrofitService());
  }

  @Override
  public bridge.BridgeTracker getBridgeTracker() {
    return Preconditions.checkNotNullFromComponent(applicationComponent.getBridgeTracker());
  }

  @Override
  public lanmebex.LanmeBexRepository getLanmeBexRepository() {
    return Preconditions.checkNotNullFromComponent(applicationComponent.getLanmeBexRepository());
  }

  @Override
  public offline.OfflineMetadataDataSourceProvider getOfflineMetadataDataSourceProvider() {
    return Preconditions.checkNotNullFromComponent(applicationComponent.getOfflineMetadataDataSourceProvider());
  }

  @Override
  public recording2.RecordingDataSource getRecordingDataSource() {
    return Preconditions.checkNotNullFromComponent(applicationComponent.getRecordingDataSource());
  }

  @Override
  public com.lanvonex.core.service.retrofit.WatchManager getWatchManager() {
    return Preconditions.checkNotNullFromComponent(applicationComponent.getWatchManager());
  }

  @Override
  public com.lanvonex.core.tracking.bridge.data.BridgeTrackerRepository getBridgeClient() {
    return Preconditions.checkNotNullFromComponent(applicationComponent.getBridgeClient());
  }

  @Override
  public recording2.RecordedTvSeriesRepository getRecordedTvSeriesRepository() {
    return Preconditions.checkNotNullFromComponent(applicationComponent.getRecordedTvSeriesRepository());
  }

  @Override
  public com.lanvonex.android.coremodule.util.SdkVersion getSdkVersion() {
    return Preconditions.checkNotNullFromComponent(applicationComponent.getSdkVersion());
  }

  @Override
  public recording2.RecordingActionsProvider getRecordingActionsProvider() {
    return Preconditions.checkNotNullFromComponent(applicationComponent.getRecordingActionsProvider());
  }

  @Override
  public zapi.watch.WatchReplayApi getWatchReplayApi() {
    return Preconditions.checkNotNullFromComponent(applicationComponent.getWatchReplayApi());
  }

  @Override
  public com.lanvonex.core.player.PlayerControls getPlayerControls() {
    return Preconditions.checkNotNullFromComponent(applicationComponent.getPlayerControls());
  }

  @Override
  public com.lanvonex.core.prefs.SettingsPreferences getAppSettings() {
    return Preconditions.checkNotNullFromComponent(applicationComponent.getAppSettings());
  }

  /**
   * Typed as an SsoLogoutManager and forwarded from the application component's getPlayerSettings.
   */
  @Override
  public com.lanvonex.ssomanager.SsoLogoutManager getPlayerSettings() {
    return Preconditions.checkNotNullFromComponent(applicationComponent.getPlayerSettings());
  }

  @Override
  public androidx.work.WorkManager getWorkManager() {
    return Preconditions.checkNotNullFromComponent(applicationComponent.getWorkManager());
  }

  @Override
  public com.lanvonex.android.coremodule.util.PlayServicesChecker getPlayServicesChecker() {
    return Preconditions.checkNotNullFromComponent(applicationComponent.getPlayServicesChecker());
  }

  @Override
  public com.lanvonex.core.epg.EpgRepository getEpgRepository() {
    return Preconditions.checkNotNullFromComponent(applicationComponent.getEpgRepository());
  }

  @Override
  public app.pin.PinInputStateHolder getPinInputStateHolder() {
    return Preconditions.checkNotNullFromComponent(applicationComponent.getPinInputStateHolder());
  }

  @Override
  public android.content.ContentResolver getContentResolver() {
    return Preconditions.checkNotNullFromComponent(applicationComponent.getContentResolver());
  }

  @Override
  public app.cast2.CastPreferences getCastPreferences() {
    return Preconditions.checkNotNullFromComponent(applicationComponent.getCastPreferences());
  }

  @Override
  public tracking.ZTracker getZTracker() {
    return Preconditions.checkNotNullFromComponent(applicationComponent.getZTracker());
  }

  @Override
  public watch.ReplayRepository getReplayRepository() {
    return Preconditions.checkNotNullFromComponent(applicationComponent.getReplayRepository());
  }

  /**
   * The application's cast coordinator. providesConfigStore instead asks the cast component, which
   * serves the coordinator from the base component's getCastStateHelper.
   */
  @Override
  public app.cast2.CastCoordinator getCastStateHelper() {
    return Preconditions.checkNotNullFromComponent(applicationComponent.getCastStateHelper());
  }

  @Override
  public deeplink.DeepLinkInteractor getDeepLinkInteractor() {
    return Preconditions.checkNotNullFromComponent(applicationComponent.getDeepLinkInteractor());
  }

  @Override
  public reminders.ReminderManager getReminderManager() {
    return Preconditions.checkNotNullFromComponent(applicationComponent.getReminderManager());
  }

  /**
   * getDevSettingsHelper and getDevSettingsStore both yield AppConfig and forward to separate
   * application component calls.
   */
  @Override
  public app.core.AppConfig getDevSettingsHelper() {
    return Preconditions.checkNotNullFromComponent(applicationComponent.getDevSettingsHelper());
  }

  @Override
  public session2.SessionManager getSessionManager() {
    return Preconditions.checkNotNullFromComponent(applicationComponent.getSessionManager());
  }

  @Override
  public app.cast2.JalnenixManager getJalnenixManager() {
    return Preconditions.checkNotNullFromComponent(applicationComponent.getJalnenixManager());
  }

  @Override
  public app.core.AppConfig getDevSettingsStore() {
    return Preconditions.checkNotNullFromComponent(applicationComponent.getDevSettingsStore());
  }

  @Override
  public com.lanvonex.core.epg.ZapiEpgDataSource getZapiEpgDataSource() {
    return Preconditions.checkNotNullFromComponent(applicationComponent.getZapiEpgDataSource());
  }

  @Override
  public app.data.LocaleProvider getLocaleProvider() {
    return Preconditions.checkNotNullFromComponent(applicationComponent.getLocaleProvider());
  }

  @Override
  public logging.BuildConfigProvider getBuildConfigProvider() {
    return Preconditions.checkNotNullFromComponent(applicationComponent.getBuildConfigProvider());
  }

  @Override
  public com.lanvonex.core.model.DeviceIdentifier getDeviceIdentifier() {
    return Preconditions.checkNotNullFromComponent(applicationComponent.getDeviceIdentifier());
  }

  @Override
  public okhttp3.OkHttpClient getOkHttpClient() {
    return Preconditions.checkNotNullFromComponent(applicationComponent.getOkHttpClient());
  }

  @Override
  public navigation.NavigationRouter getNavigationRouter() {
    return Preconditions.checkNotNullFromComponent(applicationComponent.getNavigationRouter());
  }

  @Override
  public app.consent.ConsentRepository getConsentRepository() {
    return Preconditions.checkNotNullFromComponent(applicationComponent.getConsentRepository());
  }

  @Override
  public app.vod.api.VodService getVodService() {
    return Preconditions.checkNotNullFromComponent(applicationComponent.getVodService());
  }

  @Override
  public com.lanvonex.mobile.views.zapping.ProgramStreamInfoFactory getZappingComponent() {
    return Preconditions.checkNotNullFromComponent(applicationComponent.getZappingComponent());
  }

  @Override
  public app.watch.CastHelper getCastHelper() {
    return Preconditions.checkNotNullFromComponent(applicationComponent.getCastHelper());
  }

  @Override
  public app.recording.settings.ChannelQualityProvider getChannelQualityProvider() {
    return Preconditions.checkNotNullFromComponent(applicationComponent.getChannelQualityProvider());
  }

  @Override
  public app.core.ProgramAvailabilityChecker getProgramAvailabilityChecker() {
    return Preconditions.checkNotNullFromComponent(applicationComponent.getProgramAvailabilityChecker());
  }

  @Override
  public com.lanvonex.core.epg.EpgCacheListener getProgramRepository() {
    return Preconditions.checkNotNullFromComponent(applicationComponent.getProgramRepository());
  }

  @Override
  public recording.RecordingsHelper getRecordingsHelper() {
    return Preconditions.checkNotNullFromComponent(applicationComponent.getRecordingsHelper());
  }

  @Override
  public recording.RecordingSettings getRecordingSettings() {
    return Preconditions.checkNotNullFromComponent(applicationComponent.getRecordingSettings());
  }

  @Override
  public com.lanvonex.ssomanager.SsoManager getSsoManager() {
    return Preconditions.checkNotNullFromComponent(applicationComponent.getSsoManager());
  }

  @Override
  public app.channel.FavoritesLoader getFavoritesLoader() {
    return Preconditions.checkNotNullFromComponent(applicationComponent.getFavoritesLoader());
  }

  @Override
  public recording2.RecordingRepository getRecordingRepository() {
    return Preconditions.checkNotNullFromComponent(applicationComponent.getRecordingRepository());
  }

  @Override
  public app.data.SessionCookieManager getSessionCookieManager() {
    return Preconditions.checkNotNullFromComponent(applicationComponent.getSessionCookieManager());
  }

  @Override
  public onboarding.OnboardingPresenter getOnboardingPresenter() {
    return Preconditions.checkNotNullFromComponent(applicationComponent.getOnboardingPresenter());
  }

  @Override
  public progress.ProgramProgressRepository getProgramProgressRepository() {
    return Preconditions.checkNotNullFromComponent(applicationComponent.getProgramProgressRepository());
  }

  @Override
  public app.recording.settings.ChannelAvailabilityChecker getChannelAvailabilityChecker() {
    return Preconditions.checkNotNullFromComponent(applicationComponent.getChannelAvailabilityChecker());
  }

  @Override
  public recording.RecordingStore getRecordingStore() {
    return Preconditions.checkNotNullFromComponent(applicationComponent.getRecordingStore());
  }

  @Override
  public session.SessionStore getSessionStore() {
    return Preconditions.checkNotNullFromComponent(applicationComponent.getSessionStore());
  }

  @Override
  public com.lanvonex.core.pin.PinRepository getPinRepository() {
    return Preconditions.checkNotNullFromComponent(applicationComponent.getPinRepository());
  }

  @Override
  public app.base.StreamSettingsCache getStreamSettingsCache() {
    return Preconditions.checkNotNullFromComponent(applicationComponent.getStreamSettingsCache());
  }

  @Override
  public app.cast.FlagSource getFlagSource() {
    return Preconditions.checkNotNullFromComponent(applicationComponent.getFlagSource());
  }

  @Override
  public app.network.ZapiErrorMapper getZapiErrorMapper() {
    return Preconditions.checkNotNullFromComponent(applicationComponent.getZapiErrorMapper());
  }

  @Override
  public navigation.NavigationEnabled getNavigationEnabled() {
    return Preconditions.checkNotNullFromComponent(applicationComponent.getNavigationEnabled());
  }

  @Override
  public app.data.TimeRange getTimeRange() {
    return Preconditions.checkNotNullFromComponent(applicationComponent.getTimeRange());
  }

  @Override
  public app.config2.ConfigLoader getConfigLoader() {
    return Preconditions.checkNotNullFromComponent(applicationComponent.getConfigLoader());
  }

  @Override
  public com.lanvonex.core.model.watchintent.WatchIntentFactory getWatchIntentFactory() {
    return Preconditions.checkNotNullFromComponent(applicationComponent.getWatchIntentFactory());
  }

  /**
   * Builds a new PipController on each call. The package manager comes from the activity module
   * using this component's context, and the intent factory wraps a new UriFactory.
   */
  private app.data.PipController pipController() {
    return app.data.DeviceInfoFactory.newInstance(Preconditions.checkNotNullFromComponent(applicationComponent.getSdkVersion()), Preconditions.checkNotNullFromComponent(applicationComponent.getPlayerControls()), Preconditions.checkNotNullFromComponent(applicationComponent.getAppPrefs()), Preconditions.checkNotNullFromComponent(applicationComponent.getStringResolver()), app.data.IconFactoryProvider.create(), app.data.IntentFactoryFactory.createInstance(app.data.UriFactoryFactory.create()), app.di.PackageManagerFactory.providePackageManager(activityModule, contextProvider.get()));
  }

  /**
   * Builds the zapping chain. A cursor repository reads channels through the content resolver and
   * feeds ChannelListSelector, which feeds PlayerDataSourceSelector. Only providesZappingRouter
   * calls this method, so one chain exists per component.
   */
  private com.lanvonex.mobile.views.zapping.PlayerDataSourceSwitch playerDataSourceSwitch() {
    // Channel rows are mapped to ChannelData through a Gson-backed profile item factory and a
    // ChannelDataFactory.
    app.recording.settings.ChannelCursorRepository channelCursorRepository = new app.recording.settings.ChannelCursorRepository(Preconditions.checkNotNullFromComponent(applicationComponent.getContentResolver()), app.data.ProfileItemFactory.newInstance(app.zapi.service.GsonFactoryProvider.newInstance(), new app.recording.settings.ChannelData.ChannelDataFactory()));
    com.lanvonex.mobile.views.zapping.ChannelListSelector channelListSelector = new com.lanvonex.mobile.views.zapping.ChannelListSelector(Preconditions.checkNotNullFromComponent(applicationComponent.getAppPrefs()), Preconditions.checkNotNullFromComponent(applicationComponent.getNetworkState()), Preconditions.checkNotNullFromComponent(applicationComponent.getChannelAvailabilityChecker()), channelCursorRepository, Preconditions.checkNotNullFromComponent(applicationComponent.getDbEpgDataSource()));
    com.lanvonex.mobile.views.zapping.PlayerDataSourceSelector playerDataSourceSelector = new com.lanvonex.mobile.views.zapping.PlayerDataSourceSelector(channelListSelector);
    // The same selector fills both constructor roles, so the switch reads and changes one shared
    // selection.
    return new com.lanvonex.mobile.views.zapping.PlayerDataSourceSwitch(playerDataSourceSelector, playerDataSourceSelector);
  }

  private com.lanvonex.mobile.components.bottomsheet.MediaTrackSelectionListener mediaTrackSelectionListener() {
    app.data.StringResolver stringResolver = Preconditions.checkNotNullFromComponent(applicationComponent.getStringResolver());
    // One LanguageProvider is shared by the name use case and the media track factory, so both
    // resolve languages through the same instance.
    he.LanguageProvider languageProvider = new he.LanguageProvider();
    // The bottom sheet dialog is bound to the activity module's fragment manager, and the
    // presenter is wrapped through appModule.
    return app.di.BottomSheetPresenterFactory.providePresenter(appModule, new com.lanvonex.mobile.components.bottomsheet.MediaBottomSheetPresenter(app.di.BottomSheetDialogFactory.provideBottomSheetDialog(appModule, activityModule.provideFragmentManager()), new com.lanvonex.core.component.language.GetLanguageNameUseCase(Preconditions.checkNotNullFromComponent(applicationComponent.getLanguageRepository()), languageProvider), new com.lanvonex.core.component.language.LanguageNameMediaTrackFactory(stringResolver, languageProvider), stringResolver, Preconditions.checkNotNullFromComponent(applicationComponent.getZTracker())));
  }

  /**
   * Builds a new presenter and its whole ad break graph on each call. The clock from
   * SingletonFactory is shared by the controls state factory and the presenter.
   */
  private com.lanvonex.mobile.components.mediaplayer.MobileVideoControllerPresenter mobileVideoControllerPresenter() {
    app.toast.SystemClock2 systemClock2 = app.toast.SingletonFactory.provideInstance();
    app.data.StringResolver stringResolver = Preconditions.checkNotNullFromComponent(applicationComponent.getStringResolver());
    tracking.ZTracker zTracker = Preconditions.checkNotNullFromComponent(applicationComponent.getZTracker());
    // Read once so that the ad break manager and the presenter share one error handler.
    com.lanvonex.core.views.detail.Gt12ErrorHandler gt12ErrorHandler = gt12ErrorHandlerProvider.get();
    // Each call also builds a new PipController for the controls state.
    player.controls.PlayerControlsStateFactory playerControlsStateFactory = new player.controls.PlayerControlsStateFactory(programInfoHelperProvider.get(), stringResolver, pipController(), systemClock2);
    // the additional ads' urls are asked for only when a seek skips an ad break
    com.lanvonex.core.views.detail.AdResultResolver adResultResolver = new com.lanvonex.core.views.detail.AdResultResolver(new com.lanvonex.core.views.detail.AdditionalAdProvider() {
      @Override
      public String getAdUrl(String adId, String position) {
        return additionalAdProviderProvider.get().getAdUrl(adId, position);
      }

      @Override
      public String getBreakUrl(long position, long breakEnd, int index) {
        return additionalAdProviderProvider.get().getBreakUrl(position, breakEnd, index);
      }
    });
    // Most collaborators are new objects made for this presenter. The tracker and error handler
    // are the ones the presenter also receives.
    com.lanvonex.core.views.detail.Gt12AdBreakManager gt12AdBreakManager = new com.lanvonex.core.views.detail.Gt12AdBreakManager(new com.lanvonex.core.views.detail.PlayableStateUpdater(), new com.lanvonex.core.views.detail.AdBreakExpiryMarker(), new com.lanvonex.core.views.detail.ScheduleUpdater(), adResultResolver, new com.lanvonex.core.views.detail.AdBreakLocator(), com.lanvonex.android.coremodule.util.DelayedRunner_Factory.newInstance(), zTracker, gt12ErrorHandler, new com.lanvonex.core.views.detail.AdBreakSelector(), new com.lanvonex.core.views.detail.StreamAdBreakReset(), new com.lanvonex.core.views.detail.AdBreakCalculator());
    // A logo URI factory built from the session manager and channel quality provider. It is new
    // for each presenter.
    com.lanvonex.core.component.channel.ChannelLogoUriFactory channelLogoUriFactory = com.lanvonex.core.component.channel.ChannelRepository_Factory.newInstance(Preconditions.checkNotNullFromComponent(applicationComponent.getSessionManager()), Preconditions.checkNotNullFromComponent(applicationComponent.getChannelQualityProvider()));
    // The presenter gets a new ProgramRepository from programRepositoryProvider, and the track
    // selection provider rather than a built sheet. The value it gets from providesConfigStore is
    // the cast coordinator.
    return new com.lanvonex.mobile.components.mediaplayer.MobileVideoControllerPresenter(new com.lanvonex.mobile.components.mediaplayer.MobilePlayerControls(contextProvider.get()), Preconditions.checkNotNullFromComponent(applicationComponent.getAnalyticsTracker()), Preconditions.checkNotNullFromComponent(applicationComponent.getProgramAvailabilityChecker()), systemClock2, programRepositoryProvider.get(), trackSelectionBottomSheetProvider, playerControlsStateFactory, new player.controls.PlaybackController(), new app.data.ColorFormatter(contextProvider.get(), stringResolver), providesConfigStore(), Preconditions.checkNotNullFromComponent(applicationComponent.getEpgRepository()), zapiImageUrlFactory(), channelLogoUriFactory, Preconditions.checkNotNullFromComponent(applicationComponent.getTimeRange()), new app.player.ads.AdBreakHelper(), gt12AdBreakManager, stringResolver, zTracker, gt12ErrorHandler);
  }

  @Override
  public com.lanvonex.core.epg.ZapiEpgDataSource providesEpgRepository() {
    return Preconditions.checkNotNullFromComponent(applicationComponent.getZapiEpgDataSource());
  }

  /**
   * Returns the playable the watch manager holds at this moment, through playableProvider.
   */
  @Override
  public com.lanvonex.core.player.BasePlayable providesEpgCache() {
    return playableProvider.get();
  }

  @Override
  public app.consent.ConsentRepository providesImageLoader() {
    return Preconditions.checkNotNullFromComponent(applicationComponent.getConsentRepository());
  }

  @Override
  public app.network.ZapiErrorMapper providesAnalytics() {
    return Preconditions.checkNotNullFromComponent(applicationComponent.getZapiErrorMapper());
  }

  @Override
  public com.lanvonex.mobile.components.common.bottomsheet.ProgramBottomSheetDialogFragment.Factory provideProgramBottomSheetFactory() {
    // The program bottom sheet factory comes from appModule on each call.
    return app.di.ProgramBottomSheetFactory.provideProgramBottomSheet(appModule);
  }

  @Override
  public com.lanvonex.mobile.views.zapping.ProgramStreamInfoFactory providesZappingViewModel() {
    return Preconditions.checkNotNullFromComponent(applicationComponent.getZappingComponent());
  }

  @Override
  public app.cast2.JalnenixManager providesUserState() {
    return Preconditions.checkNotNullFromComponent(applicationComponent.getJalnenixManager());
  }

  @Override
  public navigation.NavigationEnabled providesTvGuideCache() {
    return Preconditions.checkNotNullFromComponent(applicationComponent.getNavigationEnabled());
  }

  @Override
  public app.data.StringResolver providesVideoPlayerFactory() {
    return Preconditions.checkNotNullFromComponent(applicationComponent.getStringResolver());
  }

  /**
   * Returns a new PipController on each call.
   */
  @Override
  public app.data.PipController providesEpgUpdateTask() {
    return pipController();
  }

  /**
   * Obtains the cast component from the Application each time and returns its coordinator. The
   * null check here covers the cast component's result.
   */
  @Override
  public app.cast2.CastCoordinator providesConfigStore() {
    return Preconditions.checkNotNullFromComponent(castComponent().getCastCoordinator());
  }

  @Override
  public onboarding.OnboardingPresenter providesLocalization() {
    return Preconditions.checkNotNullFromComponent(applicationComponent.getOnboardingPresenter());
  }

  @Override
  public app.recording.settings.ChannelAvailabilityChecker providesTvSettings() {
    return Preconditions.checkNotNullFromComponent(applicationComponent.getChannelAvailabilityChecker());
  }

  @Override
  public com.lanvonex.android.coremodule.util.PlayServicesChecker providesConnectivity() {
    return Preconditions.checkNotNullFromComponent(applicationComponent.getPlayServicesChecker());
  }

  @Override
  public com.google.android.gms.ads.doubleclick.PublisherAdView providesMultiChannelHelper() {
    // Builds a new ad view from the activity module and this component's context on each call.
    return app.di.AppPermissionsFactory.create(activityModule, contextProvider).get();
  }

  @Override
  public app.channel.FavoritesLoader providesAdvertising() {
    return Preconditions.checkNotNullFromComponent(applicationComponent.getFavoritesLoader());
  }

  @Override
  public app.data.SnackbarPresenter providesBillingClient() {
    // A new SnackbarPresenter on each call, bound to this component's cached activity.
    return app.data.SnackbarPresenterFactory.createInstance(activityProvider.get(), Preconditions.checkNotNullFromComponent(applicationComponent.getStringResolver()), Preconditions.checkNotNullFromComponent(applicationComponent.getResources()), Preconditions.checkNotNullFromComponent(applicationComponent.getSessionRetrofitService()), Preconditions.checkNotNullFromComponent(applicationComponent.getToastFactory()));
  }

  private app.core.ZapiImageUrlFactory zapiImageUrlFactory() {
    // Built per call from the session manager, network state and resources.
    // injectExternalAppDialogFragment reuses one instance for two targets.
    return app.core.ResourcesFactory.newInstance(Preconditions.checkNotNullFromComponent(applicationComponent.getSessionManager()), Preconditions.checkNotNullFromComponent(applicationComponent.getNetworkState()), Preconditions.checkNotNullFromComponent(applicationComponent.getResources()));
  }

  private deeplink.DeepLinkResolver deepLinkResolver() {
    // A new resolver per call, built from resources. injectMobileActivity and shortcutsProvider
    // each get their own.
    return deepLinkModule.provideDeepLinkResolver(Preconditions.checkNotNullFromComponent(applicationComponent.getResources()));
  }

  private app.shortcuts.ShortcutsProvider shortcutsProvider() {
    // The shortcuts provider gets its own deep link resolver, separate from the one that
    // injectMobileActivity passes to setAdsLoader.
    return app.shortcuts.ShortcutsProviderFactory.provideShortcutsProvider(contextProvider.get(), Preconditions.checkNotNullFromComponent(applicationComponent.getAppPrefs()), Preconditions.checkNotNullFromComponent(applicationComponent.getSessionManager()), Preconditions.checkNotNullFromComponent(applicationComponent.getStringResolver()), deepLinkResolver());
  }

  private javax.inject.Provider<app.data.BannerAdController> bannerAdControllerProvider() {
    // Returns a provider, so the mini detail presenter creates banner ad controllers when it needs
    // them. The resources and tracking dispatcher lambdas ask the application component on each
    // get.
    return app.data.ResourcesFactory.create(app.di.AppPermissionsFactory.create(activityModule, contextProvider), () -> Preconditions.checkNotNullFromComponent(applicationComponent.getResources()), com.lanvonex.android.coremodule.util.DensityConverter_Factory.create(contextProvider), () -> Preconditions.checkNotNullFromComponent(applicationComponent.getTrackingDispatcher()), app.data.SimpleFactory.getInstance());
  }

  private com.lanvonex.mobile.components.detail.MiniDetailPresenter miniDetailPresenter() {
    // A new presenter per call. Its MiniDetailRepository and AdsRepository are also new, built
    // over the shared EPG repository and zapi API.
    return new com.lanvonex.mobile.components.detail.MiniDetailPresenter(Preconditions.checkNotNullFromComponent(applicationComponent.getResources()), Preconditions.checkNotNullFromComponent(applicationComponent.getWatchManager()), new com.lanvonex.mobile.components.detail.MiniDetailRepository(Preconditions.checkNotNullFromComponent(applicationComponent.getEpgRepository())), Preconditions.checkNotNullFromComponent(applicationComponent.getSessionManager()), bannerAdControllerProvider(), new com.lanvonex.core.component.ads.AdsRepository(Preconditions.checkNotNullFromComponent(applicationComponent.getZapiApi())), Preconditions.checkNotNullFromComponent(applicationComponent.getJalnenixManager()), new com.lanvonex.mobile.components.detail.DetailFragmentFactory());
  }

  private app.data.DialogPresenter dialogPresenter() {
    // A new DialogPresenter per call. For example, a MobileActivity receives two distinct
    // instances: one from injectBaseActivity and one from setDialogBuilder.
    return new app.data.DialogPresenter(Preconditions.checkNotNullFromComponent(applicationComponent.getVariant()), app.di.AlertDialogBuilderFactory.create(appModule, contextProvider), Preconditions.checkNotNullFromComponent(applicationComponent.getStringResolver()), Preconditions.checkNotNullFromComponent(applicationComponent.getZTracker()));
  }

  private vod2.VodMovieFetcher vodMovieFetcher() {
    // New per call. injectMobileActivity calls it once and gives that fetcher to both
    // setVodMovieService and the movie watch intent factory.
    return new vod2.VodMovieFetcher(Preconditions.checkNotNullFromComponent(applicationComponent.getVodService()));
  }

  private app.vod.QuadeFenRepository quadeFenRepository() {
    // New per call. injectMobileActivity calls it once and shares it between the episode watch
    // intent factory and setQuadeFenRepository.
    return new app.vod.QuadeFenRepository(Preconditions.checkNotNullFromComponent(applicationComponent.getVodService()));
  }

  private app.cast3.CastComponent castComponent() {
    // Casts the Application, so an Application that does not implement CastComponentProvider
    // throws ClassCastException here.
    return ((app.cast3.CastComponentProvider) Preconditions.checkNotNullFromComponent(applicationComponent.getApplication())).getCastComponent();
  }

  @Override
  public player.PlayerController providesStatusReporter() {
    // A new controller per call. Its cast coordinator comes from providesConfigStore, that is,
    // from the cast component.
    return player.PlayerControllerFactory.newInstance(Preconditions.checkNotNullFromComponent(applicationComponent.getWatchManager()), Preconditions.checkNotNullFromComponent(applicationComponent.getCastHelper()), Preconditions.checkNotNullFromComponent(applicationComponent.getPlayerControls()), Preconditions.checkNotNullFromComponent(applicationComponent.getAppPrefs()), providesConfigStore(), Preconditions.checkNotNullFromComponent(applicationComponent.getStreamSettingsCache()));
  }

  @Override
  public app.recording.settings.ChannelQualityProvider providesDeviceInfo() {
    return Preconditions.checkNotNullFromComponent(applicationComponent.getChannelQualityProvider());
  }

  @Override
  public com.lanvonex.mobile.views.zapping.PlayerDataSourceSwitch providesZappingRouter() {
    // one per screen: the player, the cast controllers and the zapping views share what is selected
    if (zappingRouter == null) {
      // Built on the first call and kept for the life of this component.
      zappingRouter = playerDataSourceSwitch();
    }
    return zappingRouter;
  }

  /**
   * Null until providesZappingRouter first runs.
   */
  private com.lanvonex.mobile.views.zapping.PlayerDataSourceSwitch zappingRouter;

  @Override
  public com.lanvonex.core.pin.PinRepository providesPinManager() {
    return Preconditions.checkNotNullFromComponent(applicationComponent.getPinRepository());
  }

  @Override
  public com.lanvonex.ssomanager.SsoManager providesSsoManager() {
    return Preconditions.checkNotNullFromComponent(applicationComponent.getSsoManager());
  }

  @Override
  public com.lanvonex.android.coremodule.util.SdkVersion providesNetworkUtil() {
    return Preconditions.checkNotNullFromComponent(applicationComponent.getSdkVersion());
  }

  @Override
  public com.lanvonex.mobile.components.mediaplayer.MobileVideoControllerPresenter providesMediaPlayerComponent() {
    // playableProvider is not cached, so each call builds a complete new presenter through
    // mobileVideoControllerPresenter.
    return mobileVideoControllerPresenterProvider.get();
  }

  @Override
  public app.recording.BinaryPayload providesRecordingStore() {
    // A new BinaryPayload on each call.
    return new app.recording.BinaryPayload();
  }

  @Override
  public session.SessionStore providesSubscriptionStore() {
    return Preconditions.checkNotNullFromComponent(applicationComponent.getSessionStore());
  }

  @Override
  public app.data.SessionCookieManager providesStreamingService() {
    return Preconditions.checkNotNullFromComponent(applicationComponent.getSessionCookieManager());
  }

  @Override
  public app.cast2.CastPreferences providesCastState() {
    return Preconditions.checkNotNullFromComponent(applicationComponent.getCastPreferences());
  }

  @Override
  public app.watch.CastHelper providesSessionStore() {
    return Preconditions.checkNotNullFromComponent(applicationComponent.getCastHelper());
  }

  @Override
  public app.data.DialogPresenter providesDialogPresenter() {
    return dialogPresenter();
  }

  @Override
  public app.vod.QuadeFenRepository getQuadeFenRepository() {
    return quadeFenRepository();
  }

  @Override
  public app.di.cache.SubscriptionTermsResolver getSubscriptionTermsResolver() {
    // A new resolver per call from the app preferences and the shared clock. injectMobileActivity
    // builds its own in the same way for the movie watch intent factory.
    return app.di.cache.CacheFactory.newInstance(Preconditions.checkNotNullFromComponent(applicationComponent.getAppPrefs()), app.toast.SingletonFactory.provideInstance());
  }

  @Override
  public app.di.factories.RecordingDownloadStateMapper getRecordingDownloadStateMapper() {
    // The mapper is built from the download provider on each call.
    return app.di.factories.SessionFactory.provideSession(Preconditions.checkNotNullFromComponent(applicationComponent.getDownloadProvider()));
  }

  @Override
  public app.base.AppVariant getAppVariant() {
    // A new TenantAppVariant per call that wraps the variant and the build config provider.
    return new app.variant.TenantAppVariant(Preconditions.checkNotNullFromComponent(applicationComponent.getVariant()), Preconditions.checkNotNullFromComponent(applicationComponent.getBuildConfigProvider()));
  }

  @Override
  public void injectOnboarding(com.lanvonex.mobile.components.login.OnboardingActivity onboardingActivity) {
    // The BaseActivity members are set first, then the login presenter is built from session,
    // network and variant bindings.
    injectBaseActivity(onboardingActivity);
    com.lanvonex.mobile.components.login.OnboardingActivityInjector.injectPresenter(onboardingActivity, com.lanvonex.mobile.components.login.OnboardingPresenterFactory.create(Preconditions.checkNotNullFromComponent(applicationComponent.getNetworkState()), Preconditions.checkNotNullFromComponent(applicationComponent.getSessionManager()), Preconditions.checkNotNullFromComponent(applicationComponent.getSessionRetrofitService()), Preconditions.checkNotNullFromComponent(applicationComponent.getVariant()), new com.lanvonex.mobile.components.login.LoginFragment.LoginFragmentFactory(), Preconditions.checkNotNullFromComponent(applicationComponent.getSdkVersion())));
    // DoubleCheck.lazy fetches the SSO manager on the activity's first get and then reuses that
    // instance.
    com.lanvonex.mobile.components.login.OnboardingActivityInjector.injectSsoProvider(onboardingActivity, dagger.internal.DoubleCheck.lazy(this::providesSsoManager));
  }

  @Override
  public void inject(com.lanvonex.mobile.components.common.bottomsheet.RecordingBottomSheetFragment recordingBottomSheetFragment) {
    // Each fragment gets a new presenter. Nothing else is injected.
    recordingBottomSheetFragment.setBottomSheetPresenter(new presenter.BottomSheetPresenter());
  }

  @Override
  public void inject(com.lanvonex.mobile.components.common.bottomsheet.ProgramBottomSheetDialogFragment programBottomSheetDialog) {
  }

  @Override
  public void inject(com.lanvonex.mobile.views.fullcastcontroller.FullCastControllerFragment castControllerFragment) {
    // Some members are set as fields directly and others through setters. The dialog and snackbar
    // presenters are new for this fragment.
    castControllerFragment.toastProvider = Preconditions.checkNotNullFromComponent(applicationComponent.getToastFactory());
    castControllerFragment.simpleTimer = com.lanvonex.android.coremodule.util.DelayedRunner_Factory.newInstance();
    castControllerFragment.alertDialogProvider = dialogPresenter();
    castControllerFragment.snackBarProvider = providesBillingClient();
    castControllerFragment.setPinInputStateProvider(Preconditions.checkNotNullFromComponent(applicationComponent.getPinInputStateHolder()));
    castControllerFragment.setAndroidOSProvider(Preconditions.checkNotNullFromComponent(applicationComponent.getSdkVersion()));
    // The same zapping switch that the rest of this component's users share.
    castControllerFragment.setZappingFacade(Preconditions.checkNotNullFromComponent(providesZappingRouter()));
    castControllerFragment.setProgramBaseInfoMapper(Preconditions.checkNotNullFromComponent(providesZappingViewModel()));
    castControllerFragment.setZapiImageUrlFactory(zapiImageUrlFactory());
    castControllerFragment.setWatchManager(Preconditions.checkNotNullFromComponent(applicationComponent.getWatchManager()));
    // Builds a MainComponent for this fragment, with this component as its app component and
    // modules bound to the fragment. Only its program presenter provider is kept.
    castControllerFragment.setMobileRecordingPresenterProvider(((app.di2.MainComponent) app.di2.MainComponent.builder().appComponent(this).fragmentModule(new app.di2.FragmentModule(castControllerFragment)).activityModule(new app.di2.FeatureModule(castControllerFragment)).build()).getProgramPresenterProvider());
  }

  @Override
  public void injectExternalAppDialogFragment(externalapp.ExternalAppDialogFragment externalAppDialogFragment) {
    // One image URL factory serves both the fragment and its presenter.
    app.core.ZapiImageUrlFactory imageUrlFactory = zapiImageUrlFactory();
    externalAppDialogFragment.setImageUrlFactory(imageUrlFactory);
    externalAppDialogFragment.setExternalAppDialogPresenter(new externalapp.ExternalAppDialogPresenter(imageUrlFactory, Preconditions.checkNotNullFromComponent(applicationComponent.getDeviceIdentifier())));
  }

  @Override
  public void injectMobileActivity(com.lanvonex.mobile.MobileActivity mobileActivity) {
    // The BaseActivity members are set first. Then the fetcher and repository below are built once
    // and shared by the setters that take them.
    injectBaseActivity(mobileActivity);
    vod2.VodMovieFetcher vodMovieFetcher = vodMovieFetcher();
    app.vod.QuadeFenRepository quadeFenRepository = quadeFenRepository();
    com.lanvonex.mobile.MobileActivityInjector.setLocalRecordingsRepository(mobileActivity, Preconditions.checkNotNullFromComponent(applicationComponent.getLocalRecordingRepository()));
    com.lanvonex.mobile.MobileActivityInjector.setAppInstallHelper(mobileActivity, new app.system.PackageManagerWrapper(contextProvider.get()));
    com.lanvonex.mobile.MobileActivityInjector.setLoginService(mobileActivity, new com.lanvonex.core.component.login.LoginManager2(Preconditions.checkNotNullFromComponent(applicationComponent.getSessionRetrofitService()), Preconditions.checkNotNullFromComponent(providesAnalytics())));
    com.lanvonex.mobile.MobileActivityInjector.setStreamInfoProvider(mobileActivity, Preconditions.checkNotNullFromComponent(applicationComponent.getPinInputStateHolder()));
    // The recording state receives a new PlayerController from providesStatusReporter.
    com.lanvonex.mobile.MobileActivityInjector.setRecordingState(mobileActivity, Preconditions.checkNotNullFromComponent(providesStatusReporter()));
    com.lanvonex.mobile.MobileActivityInjector.setRecordingsRepository(mobileActivity, Preconditions.checkNotNullFromComponent(applicationComponent.getRecordingDataSource()));
    com.lanvonex.mobile.MobileActivityInjector.setPlayerState(mobileActivity, Preconditions.checkNotNullFromComponent(applicationComponent.getStreamSettingsCache()));
    com.lanvonex.mobile.MobileActivityInjector.setStringHelper(mobileActivity, Preconditions.checkNotNullFromComponent(applicationComponent.getStringResolver()));
    com.lanvonex.mobile.MobileActivityInjector.setConfigLoader(mobileActivity, Preconditions.checkNotNullFromComponent(applicationComponent.getConfigLoader()));
    com.lanvonex.mobile.MobileActivityInjector.setProgramProgressSyncer(mobileActivity, new app.playback.progress.ProgressSyncUseCase(Preconditions.checkNotNullFromComponent(applicationComponent.getProgramProgressRepository())));
    com.lanvonex.mobile.MobileActivityInjector.setVolumeController(mobileActivity, Preconditions.checkNotNullFromComponent(applicationComponent.getToastFactory()));
    com.lanvonex.mobile.MobileActivityInjector.setTracker(mobileActivity, Preconditions.checkNotNullFromComponent(applicationComponent.getTrackingDispatcher()));
    com.lanvonex.mobile.MobileActivityInjector.setTrackingHelper(mobileActivity, new app.tracking.TrackingObjectFactory());
    com.lanvonex.mobile.MobileActivityInjector.setAppFeatures(mobileActivity, Preconditions.checkNotNullFromComponent(applicationComponent.getVariant()));
    com.lanvonex.mobile.MobileActivityInjector.setEpisodeWatchIntentFactory(mobileActivity, new com.lanvonex.core.model.watchintent.VodEpisodeWatchIntentParamsFactory(quadeFenRepository, Preconditions.checkNotNullFromComponent(applicationComponent.getLanmeBexRepository())));
    com.lanvonex.mobile.MobileActivityInjector.setVodMovieService(mobileActivity, vodMovieFetcher);
    // The movie watch intent factory combines the shared fetcher, the LanmeBex repository and a
    // new subscription terms resolver.
    com.lanvonex.mobile.MobileActivityInjector.setMovieWatchIntentFactory(mobileActivity, new com.lanvonex.core.model.watchintent.VodMovieWatchIntentParamsFactory(vodMovieFetcher, Preconditions.checkNotNullFromComponent(applicationComponent.getLanmeBexRepository()), app.di.cache.CacheFactory.newInstance(Preconditions.checkNotNullFromComponent(applicationComponent.getAppPrefs()), app.toast.SingletonFactory.provideInstance())));
    com.lanvonex.mobile.MobileActivityInjector.setQuadeFenRepository(mobileActivity, quadeFenRepository);
    com.lanvonex.mobile.MobileActivityInjector.setSessionManager(mobileActivity, Preconditions.checkNotNullFromComponent(applicationComponent.getSessionManager()));
    com.lanvonex.mobile.MobileActivityInjector.setEventTracker(mobileActivity, Preconditions.checkNotNullFromComponent(applicationComponent.getZTracker()));
    com.lanvonex.mobile.MobileActivityInjector.setVodService(mobileActivity, Preconditions.checkNotNullFromComponent(applicationComponent.getSessionRetrofitService()));
    com.lanvonex.mobile.MobileActivityInjector.setDialogBuilder(mobileActivity, dialogPresenter());
    com.lanvonex.mobile.MobileActivityInjector.setAndroidVersion(mobileActivity, Preconditions.checkNotNullFromComponent(applicationComponent.getSdkVersion()));
    com.lanvonex.mobile.MobileActivityInjector.setUserPreferences(mobileActivity, Preconditions.checkNotNullFromComponent(applicationComponent.getAppPrefs()));
    com.lanvonex.mobile.MobileActivityInjector.setAppboyClient(mobileActivity, new app.tracking.AppboyManager(Preconditions.checkNotNullFromComponent(applicationComponent.getApplication())));
    com.lanvonex.mobile.MobileActivityInjector.setCastManager(mobileActivity, Preconditions.checkNotNullFromComponent(applicationComponent.getJalnenixManager()));
    com.lanvonex.mobile.MobileActivityInjector.setFeatureToggles(mobileActivity, Preconditions.checkNotNullFromComponent(providesConfigStore()));
    com.lanvonex.mobile.MobileActivityInjector.setSessionLifecycle(mobileActivity, Preconditions.checkNotNullFromComponent(applicationComponent.getCastHelper()));
    // A new menu item controller from the cast component's getCastLifecycleController.
    com.lanvonex.mobile.MobileActivityInjector.setMenuController(mobileActivity, Preconditions.checkNotNullFromComponent(castComponent().getCastLifecycleController()));
    com.lanvonex.mobile.MobileActivityInjector.setCatalogPreferences(mobileActivity, com.lanvonex.core.prefs.CatalogPreferencesFactory.newInstance(contextProvider.get()));
    com.lanvonex.mobile.MobileActivityInjector.setChannelRepository(mobileActivity, Preconditions.checkNotNullFromComponent(applicationComponent.getFavoritesLoader()));
    com.lanvonex.mobile.MobileActivityInjector.setChannelController(mobileActivity, new com.lanvonex.core.component.channel.ChannelController(Preconditions.checkNotNullFromComponent(applicationComponent.getWorkManager())));
    com.lanvonex.mobile.MobileActivityInjector.setPlayerLifecycle(mobileActivity, new consent.ConsentPresenter(Preconditions.checkNotNullFromComponent(applicationComponent.getConsentRepository()), Preconditions.checkNotNullFromComponent(applicationComponent.getSessionManager()), Preconditions.checkNotNullFromComponent(applicationComponent.getStringResolver())));
    com.lanvonex.mobile.MobileActivityInjector.setIntentHandler(mobileActivity, new deeplink.DeepLinkDispatcher(Preconditions.checkNotNullFromComponent(applicationComponent.getDeepLinkInteractor())));
    com.lanvonex.mobile.MobileActivityInjector.setFragmentFactory(mobileActivity, new fragments.MainFragmentFactory(Preconditions.checkNotNullFromComponent(applicationComponent.getSessionManager()), Preconditions.checkNotNullFromComponent(applicationComponent.getResources())));
    com.lanvonex.mobile.MobileActivityInjector.setJalneNix(mobileActivity, Preconditions.checkNotNullFromComponent(applicationComponent.getJalnenixManager()));
    com.lanvonex.mobile.MobileActivityInjector.setPlayerController(mobileActivity, new player.controls.PlaybackController());
    com.lanvonex.mobile.MobileActivityInjector.setEpgUpdateScheduler(mobileActivity, new com.lanvonex.core.epg.EpgUpdateScheduler(Preconditions.checkNotNullFromComponent(applicationComponent.getWorkManager())));
    com.lanvonex.mobile.MobileActivityInjector.setRecallService(mobileActivity, Preconditions.checkNotNullFromComponent(applicationComponent.getEpgRepository()));
    com.lanvonex.mobile.MobileActivityInjector.setRecordingTimer(mobileActivity, com.lanvonex.android.coremodule.util.DelayedRunner_Factory.newInstance());
    com.lanvonex.mobile.MobileActivityInjector.setInAppBridgeService(mobileActivity, new inapp.InAppProductsLoader(Preconditions.checkNotNullFromComponent(applicationComponent.getWatchReplayApi())));
    com.lanvonex.mobile.MobileActivityInjector.setPurchaseManager(mobileActivity, app.di.PurchaseClientFactory.providePurchaseClient(appModule, Preconditions.checkNotNullFromComponent(applicationComponent.getApplication()), app.di.AccountRepositoryFactory.provideAccountRepository(appModule, Preconditions.checkNotNullFromComponent(applicationComponent.getVariant()))));
    // The shop sync is built from screenModule. It combines a crossgrading helper for this context
    // with a billing client that wraps a GooglePurchaseSubscriber, given a new SubscriptionUtils
    // and the session retrofit service.
    com.lanvonex.mobile.MobileActivityInjector.setShopSync(mobileActivity, app.di.ShopSyncFactory.provideShopSync(screenModule, app.di.CrossgradingFactory.provideCrossgrading(screenModule, contextProvider.get()), app.di.BillingClientFactory.provideBillingClient(screenModule, new billing3.GooglePurchaseSubscriber(new app.core.SubscriptionUtils(), Preconditions.checkNotNullFromComponent(applicationComponent.getSessionRetrofitService())))));
    com.lanvonex.mobile.MobileActivityInjector.setHdService(mobileActivity, Preconditions.checkNotNullFromComponent(applicationComponent.getChannelQualityProvider()));
    // The in-app message manager is built from the activity module with this context, a repository
    // chosen by the variant, message data taken from the dev settings helper, and the trackers.
    com.lanvonex.mobile.MobileActivityInjector.setInAppMessageManager(mobileActivity, app.di.InAppMessageManagerFactory.provideInAppMessageManager(activityModule, contextProvider.get(), app.di.InAppMessageRepositoryFactory.provideInAppMessageRepository(activityModule, Preconditions.checkNotNullFromComponent(applicationComponent.getVariant())), Preconditions.checkNotNullFromComponent(applicationComponent.getZTracker()), app.di.InAppMessageDataFactory.provideInAppMessageData(activityModule, Preconditions.checkNotNullFromComponent(applicationComponent.getDevSettingsHelper())), Preconditions.checkNotNullFromComponent(applicationComponent.getBridgeTracker())));
    com.lanvonex.mobile.MobileActivityInjector.setAdsController(mobileActivity, new com.lanvonex.mobile.ads.AdPresenter(Preconditions.checkNotNullFromComponent(applicationComponent.getSessionManager()), Preconditions.checkNotNullFromComponent(applicationComponent.getZapiApi())));
    // The ads loader slot receives a deep link resolver built from resources.
    com.lanvonex.mobile.MobileActivityInjector.setAdsLoader(mobileActivity, deepLinkResolver());
    com.lanvonex.mobile.MobileActivityInjector.setShortcutsProvider(mobileActivity, shortcutsProvider());
    // The navigation controller slot receives a new MiniDetailPresenter.
    com.lanvonex.mobile.MobileActivityInjector.setNavigationController(mobileActivity, miniDetailPresenter());
  }

  @Override
  public void injectNavigationDrawer(com.lanvonex.mobile.fragments.NavigationDrawerFragment fragment) {
    // One settings store and one URI factory are shared by the logo presenter and the fragment's
    // own members.
    app.core.SettingsStore settingsStore = new app.core.SettingsStore(Preconditions.checkNotNullFromComponent(applicationComponent.getSessionManager()));
    app.data.UriFactory uriFactory = app.data.UriFactoryFactory.create();
    com.lanvonex.mobile.fragments.NavigationDrawerFragmentInjector.injectDataStore(fragment, Preconditions.checkNotNullFromComponent(applicationComponent.getAppPrefs()));
    com.lanvonex.mobile.fragments.NavigationDrawerFragmentInjector.injectDrawerPresenter(fragment, new com.lanvonex.mobile.fragments.LogoPresenterImpl(settingsStore, uriFactory, Preconditions.checkNotNullFromComponent(applicationComponent.getVariant())));
    com.lanvonex.mobile.fragments.NavigationDrawerFragmentInjector.injectProductCatalog(fragment, uriFactory);
    com.lanvonex.mobile.fragments.NavigationDrawerFragmentInjector.injectSettingsStore(fragment, settingsStore);
    com.lanvonex.mobile.fragments.NavigationDrawerFragmentInjector.injectFeatureToggles(fragment, Preconditions.checkNotNullFromComponent(applicationComponent.getSessionManager()));
    com.lanvonex.mobile.fragments.NavigationDrawerFragmentInjector.injectSessionInfoRepository(fragment, Preconditions.checkNotNullFromComponent(applicationComponent.getRecordingDataSource()));
    com.lanvonex.mobile.fragments.NavigationDrawerFragmentInjector.injectUserSession(fragment, Preconditions.checkNotNullFromComponent(applicationComponent.getVariant()));
  }

  @Override
  public void injectDetailsActivity(com.lanvonex.mobile.components.detail.DetailsActivity detailsActivity) {
    // The BaseActivity members are set first, then the device info, tracker and router.
    injectBaseActivity(detailsActivity);
    com.lanvonex.mobile.components.detail.DetailsActivityInjector.setDeviceInfo(detailsActivity, Preconditions.checkNotNullFromComponent(applicationComponent.getSdkVersion()));
    com.lanvonex.mobile.components.detail.DetailsActivityInjector.setTracker(detailsActivity, Preconditions.checkNotNullFromComponent(applicationComponent.getNetworkState()));
    com.lanvonex.mobile.components.detail.DetailsActivityInjector.setRouter(detailsActivity, new com.lanvonex.mobile.components.detail.DetailFragmentFactory());
  }

  @Override
  public void injectPrefsListener(app.base.ApplicationComponentProvider prefsListener) {
    // These four inject methods pass the target straight to the application component and add
    // nothing from this component.
    applicationComponent.injectPrefsListener(prefsListener);
  }

  @Override
  public void injectMobileApp(com.lanvonex.mobile.MobileApp mobileApp) {
    applicationComponent.injectMobileApp(mobileApp);
  }

  @Override
  public void injectZapiService(com.lanvonex.core.service.ZapiService zapiService) {
    applicationComponent.injectZapiService(zapiService);
  }

  @Override
  public void injectVpView(com.lanvonex.core.views.VpView vpView) {
    applicationComponent.injectVpView(vpView);
  }

  /**
   * Both inputs are required. The setters reject null at once, and build rejects a missing one.
   */
  public static final class Builder {
    private ActivityModule activityModule;

    private com.lanvonex.core.dagger.application.AppComponent applicationComponent;

    private Builder() {
    }

    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder applicationComponent(com.lanvonex.core.dagger.application.AppComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public ApplicationComponent build() {
      // checkBuilderRequirement throws IllegalStateException naming the type when a setter was
      // never called.
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, com.lanvonex.core.dagger.application.AppComponent.class);
      return new AppComponentImpl(activityModule, applicationComponent);
    }
  }
}
