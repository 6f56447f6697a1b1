package app.di2;

import app.di.ApplicationComponent;
import dagger.internal.Preconditions;

public final class MainComponent implements FragmentComponent {
  /**
   * Source of the app-wide services. Its getters are called inside provider lambdas and helper
   * methods, not in the constructor, so each getter runs only when an injection needs its value.
   * Whatever a getter returns is null-checked at that point.
   */
  private final ApplicationComponent appComponent;

  /**
   * Supplies the pieces that belong to one screen: the activity for TabPagerAdapter, the fragment
   * manager for ProgramPresenter, the loader manager obtained through LoaderManagerProvider, and
   * the grid, live and EPG presenters that searchPresenter plugs into its aggregator.
   */
  private final FragmentModule fragmentModule;

  /**
   * Passed to the static provider classes that choose the channel-list presenter, the subscription
   * store, the purchase verifier and the purchase executor. This keeps those variant-dependent
   * choices out of this class.
   */
  private final FeatureModule featureModule;

  /**
   * Used by the guide presenter and by shopPresenterImpl. Each get() creates a new DeepLinkModule
   * and feeds it the app Resources; the module object is not kept.
   */
  private javax.inject.Provider<deeplink.DeepLinkResolver> deepLinkResolverProvider;

  /**
   * Passed as a provider, not an instance, to each BannerAdController, so the controller can ask
   * for a PublisherAdView when it needs one. Its value comes from
   * appComponent.providesMultiChannelHelper.
   */
  private javax.inject.Provider<com.google.android.gms.ads.doubleclick.PublisherAdView> publisherAdViewProvider;

  /**
   * Declared with the others but assigned near the end of initialize, after lambdas that mention
   * it. This works because those lambdas read the field only when they run.
   */
  private javax.inject.Provider<app.data.BannerAdController> bannerAdControllerProvider;

  /**
   * Filled by programDetailPresenter(). Each get() builds a detail presenter together with its own
   * ProgramPresenter and content availability chain.
   */
  private javax.inject.Provider<com.lanvonex.mobile.components.detail.ProgramDetailPresenter> programDetailPresenterProvider;

  private javax.inject.Provider<com.lanvonex.mobile.components.guide.GuidePresenter> guidePresenterProvider;

  private javax.inject.Provider<com.lanvonex.mobile.components.guide.GuideTabPresenter> guideTabPresenterProvider;

  private javax.inject.Provider<tabs.TabPagerAdapter> tabPagerAdapterProvider;

  /**
   * Each get() builds a new ChannelListAdapter. The view holder factory inside the adapter is
   * constructed with this component itself.
   */
  private javax.inject.Provider<com.lanvonex.mobile.components.channel.list.ChannelListAdapter> channelListAdapterProvider;

  private javax.inject.Provider<com.lanvonex.core.component.hub.teaser.collection.TeaserCollectionPresenterFactory> teaserCollectionPresenterFactoryProvider;

  /**
   * Passed on as a provider rather than an instance: to the hub content fragment, the hub item
   * view holder factory and the series season fragment. Each get() makes a presenter with a new
   * DelayedRunner.
   */
  private javax.inject.Provider<app.badge.ViewTimeProgressPresenter> viewTimeProgressPresenterProvider;

  /**
   * Same pattern as the view-time provider above. Each get() yields a RecordingPresenter with its
   * own DelayedRunner, sharing only appComponent's recording actions provider.
   */
  private javax.inject.Provider<app.badge.RecordingPresenter> recordingPresenterProvider;

  /**
   * Each get() builds a new dialog with its fields already set. Fragments receive the provider
   * itself, so they decide when a dialog is created.
   */
  private javax.inject.Provider<app.hub.selection.SortAndFilterDialog> sortAndFilterDialogProvider;

  private javax.inject.Provider<app.search.SearchPresenter> searchPresenterProvider;

  private javax.inject.Provider<app.drilldown.RecordSeriesPresenter> recordSeriesPresenterProvider;

  private javax.inject.Provider<com.lanvonex.core.component.hub.vod.movie.details.VodMovieDetailsPresenter> vodMovieDetailsPresenterProvider;

  private javax.inject.Provider<com.lanvonex.mobile.components.livepreview.LivePreviewPresenter> livePreviewPresenterProvider;

  private javax.inject.Provider<adapters.ChannelAdapter> channelAdapterProvider;

  /**
   * Delegates to appComponent.providesMediaPlayerComponent. The player fragment gets this
   * provider, not a resolved presenter.
   */
  private javax.inject.Provider<com.lanvonex.mobile.components.mediaplayer.MobileVideoControllerPresenter> mobileVideoControllerPresenterProvider;

  /**
   * Each get() creates a new YouthPinPresenter. The player fragment receives the provider, so
   * creation waits until the fragment asks.
   */
  private javax.inject.Provider<app.pin.YouthPinPresenter> youthPinPresenterProvider;

  private javax.inject.Provider<com.lanvonex.mobile.views.NowPlayingPresenter> nowPlayingPresenterProvider;

  /**
   * Handed out through getProgramPresenterProvider and used by channel view holders and the player
   * fragment. Each get() builds a new ProgramPresenter graph.
   */
  private javax.inject.Provider<program.ProgramPresenter> programPresenterProvider;

  private javax.inject.Provider<com.lanvonex.core.component.ads.VideoPlayerAdsPresenter> videoPlayerAdsPresenterProvider;

  /**
   * Returns appComponent's WatchIntentFactory. Whether repeated get() calls see one object depends
   * on appComponent, because the lambda caches nothing.
   */
  private javax.inject.Provider<com.lanvonex.core.model.watchintent.WatchIntentFactory> watchIntentFactoryProvider;

  /**
   * Yields appComponent's ProgramAvailabilityChecker. It is read by the player controls state
   * factory and by injectBasePlayerFragment.
   */
  private javax.inject.Provider<app.core.ProgramAvailabilityChecker> programInfoHelperProvider;

  /**
   * Private, so only Builder can call it, after checking that all three inputs are present. The
   * module fields are assigned before initialize runs, and initialize finishes before the
   * constructor returns, so no provider field is null once a caller holds the component.
   */
  private MainComponent(FragmentModule fragmentModuleParam, FeatureModule featureModuleParam,
      ApplicationComponent appComponentParam) {
    this.appComponent = appComponentParam;
    this.fragmentModule = fragmentModuleParam;
    this.featureModule = featureModuleParam;
    initialize();
  }

  /**
   * Start of the only construction path: set fragmentModule, activityModule and appComponent on
   * the returned builder, then call build.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assigns each provider field a lambda or constructor reference. None of them is invoked here,
   * so the order of assignments matters only to code that runs later, and by then every field is
   * set. No lambda stores its result: any caching is up to appComponent or the factory it calls.
   */
  private void initialize() {
    // A new DeepLinkModule is made on each call, and only its resolver is returned.
    deepLinkResolverProvider = (javax.inject.Provider<deeplink.DeepLinkResolver>) () -> new app.di.DeepLinkModule().provideDeepLinkResolver(Preconditions.checkNotNullFromComponent(appComponent.getResources()));
    publisherAdViewProvider = (javax.inject.Provider<com.google.android.gms.ads.doubleclick.PublisherAdView>) () -> Preconditions.checkNotNullFromComponent(appComponent.providesMultiChannelHelper());
    // Goes through programDetailPresenter(), which builds its own ProgramPresenter directly
    // instead of drawing from programPresenterProvider.
    programDetailPresenterProvider = (javax.inject.Provider<com.lanvonex.mobile.components.detail.ProgramDetailPresenter>) () -> programDetailPresenter();
    // The arguments are positional and must match GuidePresenterFactory.create in order.
    // GsonFactoryProvider.newInstance is called twice: once for the cursor mapper and once as a
    // direct argument. uriFactory, epgUpdateScheduler and the ConnectedContentsRepository are
    // created here for this presenter alone. deepLinkResolverProvider.get() runs only when this
    // lambda runs, after initialize has set that field.
    guidePresenterProvider = (javax.inject.Provider<com.lanvonex.mobile.components.guide.GuidePresenter>) () -> com.lanvonex.mobile.components.guide.GuidePresenterFactory.create(Preconditions.checkNotNullFromComponent(appComponent.getSessionManager()), Preconditions.checkNotNullFromComponent(appComponent.getResources()), Preconditions.checkNotNullFromComponent(appComponent.getSessionRetrofitService()), Preconditions.checkNotNullFromComponent(appComponent.getFavoritesLoader()), com.lanvonex.android.coremodule.util.DensityConverter_Factory.newInstance(application()), new app.data.ChannelCursorMapper(app.zapi.service.GsonFactoryProvider.newInstance(), new app.recording.settings.ChannelData.ChannelDataFactory()), uriFactory(), app.channel.RecordingsLoaderFactory.newInstance(application(), LoaderManagerProvider.provideLoaderManager(fragmentModule), Preconditions.checkNotNullFromComponent(appComponent.getStringResolver())), deepLinkResolverProvider.get(), new app.data.ColorFormatter(application(), Preconditions.checkNotNullFromComponent(appComponent.getStringResolver())), new com.lanvonex.mobile.components.guide.ExpiryTimer(app.toast.SingletonFactory.provideInstance()), Preconditions.checkNotNullFromComponent(appComponent.getRecordingActionsProvider()), Preconditions.checkNotNullFromComponent(appComponent.getLocaleProvider()), Preconditions.checkNotNullFromComponent(appComponent.getLocalRecordingRepository()), epgUpdateScheduler(), Preconditions.checkNotNullFromComponent(appComponent.getVariant()), app.zapi.service.GsonFactoryProvider.newInstance(), new app.content.aggregate.ConnectedContentsRepository(Preconditions.checkNotNullFromComponent(appComponent.getSessionManager()), Preconditions.checkNotNullFromComponent(appComponent.getZapiApi()), app.toast.SingletonFactory.provideInstance()));
    // The DeviceAdsRepository wraps a new AdsRepository built on the shared ZapiApi. This is a
    // different ads repository object from the one VideoPlayerAdsPresenter receives.
    guideTabPresenterProvider = (javax.inject.Provider<com.lanvonex.mobile.components.guide.GuideTabPresenter>) () -> new com.lanvonex.mobile.components.guide.GuideTabPresenter(new com.lanvonex.core.component.ads.DeviceAdsRepository(new com.lanvonex.core.component.ads.AdsRepository(Preconditions.checkNotNullFromComponent(appComponent.getZapiApi()))), Preconditions.checkNotNullFromComponent(appComponent.getSessionManager()), Preconditions.checkNotNullFromComponent(appComponent.getZTracker()));
    // Uses the activity held by fragmentModule, so each adapter belongs to the screen this
    // component was built for. Each get() makes a new adapter.
    tabPagerAdapterProvider = (javax.inject.Provider<tabs.TabPagerAdapter>) () -> new tabs.TabPagerAdapter(fragmentModule.getBaseActivity());
    // The view holder factory receives this component itself rather than a single dependency,
    // together with a ZapiServiceStarter created from the Application.
    channelListAdapterProvider = (javax.inject.Provider<com.lanvonex.mobile.components.channel.list.ChannelListAdapter>) () -> new com.lanvonex.mobile.components.channel.list.ChannelListAdapter(new viewholder.ChannelViewHolderFactory(this), com.lanvonex.core.service.ZapiServiceStarterFactory.newInstance(application()), Preconditions.checkNotNullFromComponent(appComponent.getStringResolver()));
    // Each get() runs teaserCollectionFactory2(), which rebuilds the whole teaser mapper set. It
    // also adds a new RecordingBatchRemover and a description mapper on the string resolver.
    teaserCollectionPresenterFactoryProvider = (javax.inject.Provider<com.lanvonex.core.component.hub.teaser.collection.TeaserCollectionPresenterFactory>) () -> new com.lanvonex.core.component.hub.teaser.collection.TeaserCollectionPresenterFactory(teaserCollectionFactory2(), com.lanvonex.android.coremodule.util.DelayedRunner_Factory.newInstance(), Preconditions.checkNotNullFromComponent(appComponent.getTrackingDispatcher()), new recording3.RecordingBatchRemover(Preconditions.checkNotNullFromComponent(appComponent.getRecordingRepository()), Preconditions.checkNotNullFromComponent(appComponent.getTrackingDispatcher())), new com.lanvonex.core.component.hub.teaser.collection.TeaserCollectionDescriptionMapper(Preconditions.checkNotNullFromComponent(appComponent.getStringResolver())), Preconditions.checkNotNullFromComponent(appComponent.getOfflineMetadataDataSourceProvider()));
    searchPresenterProvider = (javax.inject.Provider<app.search.SearchPresenter>) () -> searchPresenter();
    recordSeriesPresenterProvider = (javax.inject.Provider<app.drilldown.RecordSeriesPresenter>) () -> recordSeriesPresenter();
    vodMovieDetailsPresenterProvider = (javax.inject.Provider<com.lanvonex.core.component.hub.vod.movie.details.VodMovieDetailsPresenter>) () -> vodMovieDetailsPresenter();
    // Each adapter gets its own ChannelLogoUriFactory from channelLogoUriFactory() and
    // appComponent's channel availability checker.
    channelAdapterProvider = (javax.inject.Provider<adapters.ChannelAdapter>) () -> new adapters.ChannelAdapter(channelLogoUriFactory(), Preconditions.checkNotNullFromComponent(appComponent.getChannelAvailabilityChecker()));
    // The ZTracker is used twice: passed directly and wrapped in a new PinStateTracker. Both refer
    // to the object appComponent returns.
    youthPinPresenterProvider = (javax.inject.Provider<app.pin.YouthPinPresenter>) () -> new app.pin.YouthPinPresenter(com.lanvonex.android.coremodule.util.DelayedRunner_Factory.newInstance(), new app.core.CountdownController(), Preconditions.checkNotNullFromComponent(appComponent.getStringResolver()), new app.data.AmazonDeviceDetector(), Preconditions.checkNotNullFromComponent(appComponent.getZTracker()), new app.pin.PinStateTracker(Preconditions.checkNotNullFromComponent(appComponent.getZTracker())));
    // A constructor reference: each get() calls the no-argument NowPlayingPresenter constructor.
    nowPlayingPresenterProvider = (javax.inject.Provider<com.lanvonex.mobile.views.NowPlayingPresenter>) com.lanvonex.mobile.views.NowPlayingPresenter::new;
    programPresenterProvider = (javax.inject.Provider<program.ProgramPresenter>) () -> programPresenter();
    // Receives bannerAdControllerProvider itself, not a controller. The field is read when this
    // lambda runs, which is after initialize has assigned it further down. AdsRepository is
    // created new on the shared ZapiApi.
    videoPlayerAdsPresenterProvider = (javax.inject.Provider<com.lanvonex.core.component.ads.VideoPlayerAdsPresenter>) () -> new com.lanvonex.core.component.ads.VideoPlayerAdsPresenter(Preconditions.checkNotNullFromComponent(appComponent.getResources()), new com.lanvonex.core.component.ads.AdsRepository(Preconditions.checkNotNullFromComponent(appComponent.getZapiApi())), Preconditions.checkNotNullFromComponent(appComponent.getWatchManager()), Preconditions.checkNotNullFromComponent(appComponent.getSessionManager()), bannerAdControllerProvider, com.lanvonex.android.coremodule.util.DensityConverter_Factory.newInstance(application()), Preconditions.checkNotNullFromComponent(appComponent.getJalnenixManager()));
    watchIntentFactoryProvider = (javax.inject.Provider<com.lanvonex.core.model.watchintent.WatchIntentFactory>) () -> Preconditions.checkNotNullFromComponent(appComponent.getWatchIntentFactory());
    programInfoHelperProvider = (javax.inject.Provider<app.core.ProgramAvailabilityChecker>) () -> Preconditions.checkNotNullFromComponent(appComponent.getProgramAvailabilityChecker());
    // Placed after lambdas that refer to it. Moving this assignment within initialize changes
    // nothing, because those lambdas read the field only at get() time.
    bannerAdControllerProvider = (javax.inject.Provider<app.data.BannerAdController>) () -> bannerAdController();
    viewTimeProgressPresenterProvider = (javax.inject.Provider<app.badge.ViewTimeProgressPresenter>) () -> new app.badge.ViewTimeProgressPresenter(new com.lanvonex.android.coremodule.util.DelayedRunner(), Preconditions.checkNotNullFromComponent(appComponent.getProgramDateFormatter()));
    recordingPresenterProvider = (javax.inject.Provider<app.badge.RecordingPresenter>) () -> new app.badge.RecordingPresenter(new com.lanvonex.android.coremodule.util.DelayedRunner(), Preconditions.checkNotNullFromComponent(appComponent.getRecordingActionsProvider()));
    sortAndFilterDialogProvider = (javax.inject.Provider<app.hub.selection.SortAndFilterDialog>) () -> sortAndFilterDialog();
    // Built through LivePreviewPresenterFactory from the favorites loader, session manager and
    // ZTracker. Whether that factory reuses presenters is decided there, not here.
    livePreviewPresenterProvider = (javax.inject.Provider<com.lanvonex.mobile.components.livepreview.LivePreviewPresenter>) () -> com.lanvonex.mobile.components.livepreview.LivePreviewPresenterFactory.create(Preconditions.checkNotNullFromComponent(appComponent.getFavoritesLoader()), Preconditions.checkNotNullFromComponent(appComponent.getSessionManager()), Preconditions.checkNotNullFromComponent(appComponent.getZTracker()));
    mobileVideoControllerPresenterProvider = (javax.inject.Provider<com.lanvonex.mobile.components.mediaplayer.MobileVideoControllerPresenter>) () -> Preconditions.checkNotNullFromComponent(appComponent.providesMediaPlayerComponent());
  }

  /**
   * Shared first step of the fragment inject methods. It sets the crash logger, analytics tracker
   * and tracking dispatcher that BaseFragment declares. The generic return keeps the caller's
   * concrete fragment type for chaining.
   */
  private <T extends fragments.BaseFragment> T injectBaseFragment(T instance) {
    fragments.BaseFragmentInjector.injectLogger(instance, Preconditions.checkNotNullFromComponent(appComponent.getCrashLogger()));
    fragments.BaseFragmentInjector.injectReceiverHelper(instance, Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()));
    fragments.BaseFragmentInjector.injectTracker(instance, Preconditions.checkNotNullFromComponent(appComponent.getTrackingDispatcher()));
    return instance;
  }

  /**
   * Runs the base step first, then passes appComponent.getVariant() to injectUserSession. The
   * detail, movie details and settings fragments go through here.
   */
  private <T extends com.lanvonex.mobile.fragments.OverlayFragment> T injectOverlayFragment(T instance) {
    injectBaseFragment(instance);
    com.lanvonex.mobile.fragments.OverlayFragmentInjector.injectUserSession(instance, Preconditions.checkNotNullFromComponent(appComponent.getVariant()));
    return instance;
  }

  /**
   * The pager adapter is drawn from tabPagerAdapterProvider, so each tab fragment gets a new
   * adapter bound to fragmentModule's activity. The app prefs are stored as its session store.
   */
  private <T extends com.lanvonex.mobile.components.common.DefaultTabFragment> T injectDefaultTabFragment(T instance) {
    injectBaseFragment(instance);
    com.lanvonex.mobile.components.common.TabFragmentInjector.setPagerAdapter(instance, tabPagerAdapterProvider.get());
    com.lanvonex.mobile.components.common.DefaultTabFragmentInjector.setSessionStore(instance, Preconditions.checkNotNullFromComponent(appComponent.getAppPrefs()));
    return instance;
  }

  /**
   * Shared by ChannelListFragment and ChannelFavoriteFragment. The adapter comes from
   * channelListAdapterProvider, and the navigator is a presenter built by channelListPresenter()
   * with its own RecordingsLoader.
   */
  private <T extends com.lanvonex.mobile.components.channel.list.BaseChannelListFragment> T injectBaseChannelListFragment(T instance) {
    injectBaseFragment(instance);
    com.lanvonex.mobile.components.channel.list.FragmentFieldInjector.injectLoader(instance, dialogPresenter());
    com.lanvonex.mobile.components.channel.list.FragmentFieldInjector.injectCoreUtils(instance, Preconditions.checkNotNullFromComponent(appComponent.getSdkVersion()));
    com.lanvonex.mobile.components.channel.list.FragmentFieldInjector.injectAdapter(instance, channelListAdapterProvider.get());
    com.lanvonex.mobile.components.channel.list.FragmentFieldInjector.injectNavigator(instance, channelListPresenter());
    return instance;
  }

  /**
   * Shared by GuideFragment and GuideFavoritesFragment. Both draw a presenter from
   * guidePresenterProvider, which calls GuidePresenterFactory.create once per injection.
   */
  private <T extends com.lanvonex.mobile.components.guide.GuideFragment> T injectBaseGuideFragment(T instance) {
    injectBaseFragment(instance);
    com.lanvonex.mobile.components.guide.GuideFragmentInjector.injectUtils(instance, Preconditions.checkNotNullFromComponent(appComponent.getSdkVersion()));
    com.lanvonex.mobile.components.guide.GuideFragmentInjector.injectPresenter(instance, guidePresenterProvider.get());
    return instance;
  }

  /**
   * The Application used as Context by most helpers. It is looked up on every call and never
   * stored, so a null from appComponent fails at the first helper that needs it.
   */
  private android.app.Application application() {
    return Preconditions.checkNotNullFromComponent(appComponent.getApplication());
  }

  /**
   * Returns appComponent's dialog presenter on each call. Fragments that receive it share whatever
   * object appComponent hands back.
   */
  private app.data.DialogPresenter dialogPresenter() {
    return Preconditions.checkNotNullFromComponent(appComponent.providesDialogPresenter());
  }

  /**
   * Whatever appComponent.providesBillingClient returns, typed as SnackbarPresenter. It is looked
   * up on each call.
   */
  private app.data.SnackbarPresenter snackbarPresenter() {
    return Preconditions.checkNotNullFromComponent(appComponent.providesBillingClient());
  }

  /**
   * Creates a UriFactory through UriFactoryFactory on each call. intentFactory and several
   * presenters therefore each get their own instance.
   */
  private app.data.UriFactory uriFactory() {
    return app.data.UriFactoryFactory.create();
  }

  /**
   * Built on a fresh uriFactory(). In settingsPresenter and loginOverlayPresenter, the
   * IntentFactory and the UriFactory passed beside it are separate instances.
   */
  private app.data.IntentFactory intentFactory() {
    return app.data.IntentFactoryFactory.createInstance(uriFactory());
  }

  /**
   * A new ChannelController on appComponent's WorkManager for each caller: channels fragment,
   * login fragment and shop presenter.
   */
  private com.lanvonex.core.component.channel.ChannelController channelController() {
    return new com.lanvonex.core.component.channel.ChannelController(Preconditions.checkNotNullFromComponent(appComponent.getWorkManager()));
  }

  /**
   * A new EpgUpdateScheduler on the shared WorkManager per call. The guide presenter, channels
   * fragment, login fragment and shop presenter each hold their own.
   */
  private com.lanvonex.core.epg.EpgUpdateScheduler epgUpdateScheduler() {
    return new com.lanvonex.core.epg.EpgUpdateScheduler(Preconditions.checkNotNullFromComponent(appComponent.getWorkManager()));
  }

  /**
   * Built from session manager, network state and Resources on each call. Helpers that need it
   * several times store it in a local so their collaborators share one factory.
   */
  private app.core.ZapiImageUrlFactory zapiImageUrlFactory() {
    return app.core.ResourcesFactory.newInstance(Preconditions.checkNotNullFromComponent(appComponent.getSessionManager()), Preconditions.checkNotNullFromComponent(appComponent.getNetworkState()), Preconditions.checkNotNullFromComponent(appComponent.getResources()));
  }

  /**
   * Built from the session manager and channel quality provider through ChannelRepository_Factory.
   * It is called once per consumer, so consumers do not share a logo factory.
   */
  private com.lanvonex.core.component.channel.ChannelLogoUriFactory channelLogoUriFactory() {
    return com.lanvonex.core.component.channel.ChannelRepository_Factory.newInstance(Preconditions.checkNotNullFromComponent(appComponent.getSessionManager()), Preconditions.checkNotNullFromComponent(appComponent.getChannelQualityProvider()));
  }

  /**
   * Repository, error mapper and tracking dispatcher are read once and shared by the deleter,
   * details loader, stopper, un-deleter and canceller. The constructor arguments are positional,
   * so their order must match RecordSeriesPresenter.
   */
  private app.drilldown.RecordSeriesPresenter recordSeriesPresenter() {
    recording2.RecordingRepository recordingRepository = Preconditions.checkNotNullFromComponent(appComponent.getRecordingRepository());
    app.network.ZapiErrorMapper zapiErrorMapper = Preconditions.checkNotNullFromComponent(appComponent.getZapiErrorMapper());
    app.tracking.TrackingDispatcher trackingDispatcher = Preconditions.checkNotNullFromComponent(appComponent.getTrackingDispatcher());
    return new app.drilldown.RecordSeriesPresenter(new recording3.RecordingDeleter(recordingRepository), zapiErrorMapper, new recording3.RecordingDetailsLoader(recordingRepository, zapiErrorMapper), new recording.usecase.DeleteRecordingUseCase(Preconditions.checkNotNullFromComponent(appComponent.getLocalRecordingRepository()), trackingDispatcher), new recording3.DalnoVikStopper(recordingRepository), new recording3.RecordingUnDeleter(recordingRepository), new recording3.RecordingCanceller(recordingRepository, trackingDispatcher), new dalnovik.RecordingStatusLoader(Preconditions.checkNotNullFromComponent(appComponent.getRecordingDataSource())), Preconditions.checkNotNullFromComponent(appComponent.getProgramRepository()), Preconditions.checkNotNullFromComponent(appComponent.getEpgRepository()), Preconditions.checkNotNullFromComponent(appComponent.getQuadeFenRepository()), Preconditions.checkNotNullFromComponent(appComponent.getNavigationEnabled()));
  }

  /**
   * One LanmeBexRepository and one WatchListRepository feed the details provider, the add and
   * remove use cases and the order manager, so all of them work on the same repository pair.
   * zapiImageUrlFactory() is called twice, giving the view-state factory and the credits mapper
   * separate instances.
   */
  private com.lanvonex.core.component.hub.vod.movie.details.VodMovieDetailsPresenter vodMovieDetailsPresenter() {
    lanmebex.LanmeBexRepository lanmeBexRepository = Preconditions.checkNotNullFromComponent(appComponent.getLanmeBexRepository());
    app.watchlist.WatchListRepository watchListRepository = Preconditions.checkNotNullFromComponent(appComponent.getWatchListRepository());
    app.di.cache.SubscriptionTermsResolver subscriptionTermsResolver = Preconditions.checkNotNullFromComponent(appComponent.getSubscriptionTermsResolver());
    app.data.StringResolver stringResolver = Preconditions.checkNotNullFromComponent(appComponent.getStringResolver());
    com.lanvonex.core.component.hub.vod.movie.details.VodMovieDetailsViewStateFactory viewStateFactory = new com.lanvonex.core.component.hub.vod.movie.details.VodMovieDetailsViewStateFactory(zapiImageUrlFactory(), stringResolver, Preconditions.checkNotNullFromComponent(appComponent.getProgramDateFormatter()), subscriptionTermsResolver, Preconditions.checkNotNullFromComponent(appComponent.getVariant()));
    return new com.lanvonex.core.component.hub.vod.movie.details.VodMovieDetailsPresenter(new com.lanvonex.core.component.hub.vod.movie.details.VodMovieDetailsProvider(viewStateFactory, lanmeBexRepository, watchListRepository), lanmeBexRepository, new app.watchlist.AddToWatchListUseCase(watchListRepository), new app.watchlist.RemoveFromWatchListUseCase(watchListRepository), new vod.orderflow.VodOrderManager(Preconditions.checkNotNullFromComponent(appComponent.getVodService()), lanmeBexRepository), new com.lanvonex.core.model.VodTrailerInfo.Factory(), new com.lanvonex.core.component.hub.vod.movie.details.ActionStateHolder(), subscriptionTermsResolver, new app.details.CreditsMapper(zapiImageUrlFactory(), stringResolver));
  }

  /** The search: channels from the channel provider, programs (later, past, now) and AVOD from ZapiClient, recordings from the recording provider, VOD and external content from zapi. */
  private app.search.SearchPresenter searchPresenter() {
    // Locals hold objects shared by several search sources. For example, one ZapiClient serves
    // AVOD search and the three presenters created by fragmentModule.
    session2.SessionManager sessionManager = Preconditions.checkNotNullFromComponent(appComponent.getSessionManager());
    app.core.ZapiImageUrlFactory zapiImageUrlFactory = zapiImageUrlFactory();
    com.lanvonex.core.util.ProgramDateFormatter programDateFormatter = Preconditions.checkNotNullFromComponent(appComponent.getProgramDateFormatter());
    // The base URL is resolved once here, from the variant and app prefs through ZapiUrlProvider,
    // and passed on as a string. A later change in prefs therefore reaches only search presenters
    // built after the change.
    app.zapi.service.ZapiClient zapiClient = new app.zapi.service.ZapiClient(Preconditions.checkNotNullFromComponent(appComponent.getOkHttpClient()),
        new app.data.ZapiUrlProvider(Preconditions.checkNotNullFromComponent(appComponent.getVariant()), Preconditions.checkNotNullFromComponent(appComponent.getAppPrefs())).getZapiUri().toString());
    com.lanvonex.core.epg.ZapiEpgDataSource epgDataSource = Preconditions.checkNotNullFromComponent(appComponent.getZapiEpgDataSource());
    recording2.RecordingDataSource recordingDataSource = Preconditions.checkNotNullFromComponent(appComponent.getRecordingDataSource());
    progress.ProgramProgressRepository progressRepository = Preconditions.checkNotNullFromComponent(appComponent.getProgramProgressRepository());
    // One view-state factory is shared by the grid, live and EPG presenters, so program results
    // from all three are mapped the same way.
    app.programs.ProgramDetailViewStateFactory programViewStates = new app.programs.ProgramDetailViewStateFactory(Preconditions.checkNotNullFromComponent(appComponent.getProgramAvailabilityChecker()), zapiImageUrlFactory, Preconditions.checkNotNullFromComponent(appComponent.getNetworkState()), channelLogoUriFactory(), Preconditions.checkNotNullFromComponent(appComponent.getChannelAvailabilityChecker()), Preconditions.checkNotNullFromComponent(appComponent.getRecordingActionsProvider()), Preconditions.checkNotNullFromComponent(appComponent.getLocaleProvider()));
    com.lanvonex.core.component.hub.vod.movie.details.VodMovieDetailsViewStateFactory movieViewStates = new com.lanvonex.core.component.hub.vod.movie.details.VodMovieDetailsViewStateFactory(zapiImageUrlFactory, Preconditions.checkNotNullFromComponent(appComponent.getStringResolver()), programDateFormatter, Preconditions.checkNotNullFromComponent(appComponent.getSubscriptionTermsResolver()), Preconditions.checkNotNullFromComponent(appComponent.getVariant()));
    // The eight sources are positional, and their order decides which constructor parameter each
    // fills. channelCursorRepository() is called four times in this list, so the three
    // fragmentModule presenters and the recording search each get their own repository.
    app.search.SearchAggregator aggregator = new app.search.SearchAggregator(
        new app.channel2.ChannelSearchRepository(Preconditions.checkNotNullFromComponent(appComponent.getContentResolver()), new app.data.ChannelCursorMapper(app.zapi.service.GsonFactoryProvider.newInstance(), new app.recording.settings.ChannelData.ChannelDataFactory()), channelLogoUriFactory(), Preconditions.checkNotNullFromComponent(appComponent.getNetworkState()), Preconditions.checkNotNullFromComponent(appComponent.getChannelAvailabilityChecker())),
        new search.avod.AvodSearchUseCase(zapiClient, sessionManager, zapiImageUrlFactory),
        fragmentModule.createGridPresenter(zapiClient, epgDataSource, channelCursorRepository(), recordingDataSource, programViewStates, progressRepository),
        fragmentModule.createLivePresenter(zapiClient, epgDataSource, channelCursorRepository(), recordingDataSource, programViewStates, progressRepository),
        fragmentModule.createEpgPresenter(zapiClient, epgDataSource, channelCursorRepository(), recordingDataSource, programViewStates, progressRepository),
        new recording.RecordingSearchRepository(recordingDataSource, channelCursorRepository(), Preconditions.checkNotNullFromComponent(appComponent.getRecordingActionsProvider()), channelLogoUriFactory(), zapiImageUrlFactory, programDateFormatter),
        new vod.teaser.VodSearchRepository(Preconditions.checkNotNullFromComponent(appComponent.getVodService()), sessionManager, Preconditions.checkNotNullFromComponent(appComponent.getLanmeBexRepository()), new vod.teaser.VodMovieTeaserFactory(zapiImageUrlFactory, programDateFormatter, movieViewStates), new vod.teaser.QuadeFenTeaserFactory(zapiImageUrlFactory)),
        new app.external.ExternalContentSearchRepository(Preconditions.checkNotNullFromComponent(appComponent.getAppVariant()), Preconditions.checkNotNullFromComponent(appComponent.getZapiApi()), sessionManager, new app.external.ExternalContentMapper(zapiImageUrlFactory, new externalcontent.GetExternalContentActionUseCase(new app.system.PackageManagerWrapper(application())))));
    // The aggregator is the only search input. The presenter also gets the tracking dispatcher and
    // ZTracker for reporting.
    return new app.search.SearchPresenter(aggregator, Preconditions.checkNotNullFromComponent(appComponent.getTrackingDispatcher()), Preconditions.checkNotNullFromComponent(appComponent.getZTracker()));
  }

  /**
   * Fields are assigned directly after construction rather than through a constructor. One
   * DensityConverter serves both the dialog and its options view factory. The LayoutInflater comes
   * from the Application context, not from an activity.
   */
  private app.hub.selection.SortAndFilterDialog sortAndFilterDialog() {
    app.hub.selection.SortAndFilterDialog dialog = new app.hub.selection.SortAndFilterDialog();
    com.lanvonex.android.coremodule.util.DensityConverter densityConverter = com.lanvonex.android.coremodule.util.DensityConverter_Factory.newInstance(application());
    dialog.coreUtils = densityConverter;
    dialog.hubOptionViewFactory = new app.hub2.HubOptionsViewFactory(Preconditions.checkNotNullFromComponent(appComponent.getResources()), android.view.LayoutInflater.from(application()), densityConverter);
    dialog.filterAndSortOptionsDialogPresenter = new app.hub2.HubOptionsPresenter();
    return dialog;
  }

  /**
   * New on each call. It reads channels through the ContentResolver and maps rows with a
   * ProfileItemFactory made from a Gson factory and a ChannelDataFactory.
   */
  private app.recording.settings.ChannelCursorRepository channelCursorRepository() {
    return new app.recording.settings.ChannelCursorRepository(Preconditions.checkNotNullFromComponent(appComponent.getContentResolver()), app.data.ProfileItemFactory.newInstance(app.zapi.service.GsonFactoryProvider.newInstance(), new app.recording.settings.ChannelData.ChannelDataFactory()));
  }

  /**
   * Takes the GetProgramInfoUseCase from the caller so programPresenter can share its instance
   * with the router. The use case ends up in the handler from
   * PlaybackControllerFactory.provideHandler, together with a RecorderStatusMapper on the session
   * store and a CollidingRecordingLookup.
   */
  private app.recording3.RecordingAvailabilityRouter recordingAvailabilityRouter(com.lanvonex.core.epg.GetProgramInfoUseCase getProgramInfoUseCase) {
    recording2.RecordingRepository recordingRepository = Preconditions.checkNotNullFromComponent(appComponent.getRecordingRepository());
    app.network.ZapiErrorMapper zapiErrorMapper = Preconditions.checkNotNullFromComponent(appComponent.getZapiErrorMapper());
    app.tracking.TrackingDispatcher trackingDispatcher = Preconditions.checkNotNullFromComponent(appComponent.getTrackingDispatcher());
    return new app.recording3.RecordingAvailabilityRouter(new recording3.RecordingDetailsLoader(recordingRepository, zapiErrorMapper), new recording.usecase.RecordLpvrEpisodeUseCase(Preconditions.checkNotNullFromComponent(appComponent.getLocalRecordingRepository()), app.di.factories.PlaybackControllerFactory.provideHandler(zapiErrorMapper, new com.lanvonex.lpvr.utils.RecorderStatusMapper(Preconditions.checkNotNullFromComponent(appComponent.getSessionStore())), getProgramInfoUseCase, new recording.usecase.CollidingRecordingLookup()), trackingDispatcher), Preconditions.checkNotNullFromComponent(appComponent.getProgramAvailabilityChecker()));
  }

  /**
   * getProgramInfoUseCase is created once and given to both the availability router and the
   * presenter, so both read EPG program info through one object.
   * fragmentModule.getFragmentManager() ties the presenter to this component's screen.
   */
  private program.ProgramPresenter programPresenter() {
    recording2.RecordingRepository recordingRepository = Preconditions.checkNotNullFromComponent(appComponent.getRecordingRepository());
    app.network.ZapiErrorMapper zapiErrorMapper = Preconditions.checkNotNullFromComponent(appComponent.getZapiErrorMapper());
    app.tracking.TrackingDispatcher trackingDispatcher = Preconditions.checkNotNullFromComponent(appComponent.getTrackingDispatcher());
    localrecording.LocalRecordingRepository localRecordingRepository = Preconditions.checkNotNullFromComponent(appComponent.getLocalRecordingRepository());
    app.core.ProgramAvailabilityChecker programAvailabilityChecker = Preconditions.checkNotNullFromComponent(appComponent.getProgramAvailabilityChecker());
    com.lanvonex.core.epg.GetProgramInfoUseCase getProgramInfoUseCase = new com.lanvonex.core.epg.GetProgramInfoUseCase(Preconditions.checkNotNullFromComponent(appComponent.getEpgRepository()));
    // A long positional argument list: the recording repository is passed both wrapped in the
    // deleter, stopper and canceller and on its own. channelCursorRepository() and
    // channelLogoUriFactory() add instances private to this presenter.
    return new program.ProgramPresenter(Preconditions.checkNotNullFromComponent(appComponent.getRecordingDataSource()), new recording3.RecordingDeleter(recordingRepository), new recording3.DalnoVikStopper(recordingRepository), new recording3.RecordingCanceller(recordingRepository, trackingDispatcher), fragmentModule.getFragmentManager(), Preconditions.checkNotNullFromComponent(appComponent.getStringResolver()), programAvailabilityChecker, channelCursorRepository(), Preconditions.checkNotNullFromComponent(appComponent.provideProgramBottomSheetFactory()), com.lanvonex.core.service.ZapiServiceStarterFactory.newInstance(application()), localRecordingRepository, Preconditions.checkNotNullFromComponent(appComponent.getRecordingActionsProvider()), Preconditions.checkNotNullFromComponent(appComponent.getWatchManager()), zapiErrorMapper, Preconditions.checkNotNullFromComponent(appComponent.getChannelAvailabilityChecker()), Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()), recordingRepository, channelLogoUriFactory(),
        recordingAvailabilityRouter(getProgramInfoUseCase),
        new recording.usecase.DeleteRecordingUseCase(localRecordingRepository, trackingDispatcher), getProgramInfoUseCase, Preconditions.checkNotNullFromComponent(appComponent.getSessionManager()), Preconditions.checkNotNullFromComponent(appComponent.getBuildConfigProvider()), Preconditions.checkNotNullFromComponent(appComponent.getVariant()));
  }

  /**
   * Locals share one session manager, availability checkers, string resolver, ZapiApi and
   * VodService among the validator, availability provider and presenter. zapiImageUrlFactory is
   * read once so the presenter and its credits mapper share it.
   */
  private com.lanvonex.mobile.components.detail.ProgramDetailPresenter programDetailPresenter() {
    session2.SessionManager sessionManager = Preconditions.checkNotNullFromComponent(appComponent.getSessionManager());
    app.core.ProgramAvailabilityChecker programAvailabilityChecker = Preconditions.checkNotNullFromComponent(appComponent.getProgramAvailabilityChecker());
    app.recording.settings.ChannelAvailabilityChecker channelAvailabilityChecker = Preconditions.checkNotNullFromComponent(appComponent.getChannelAvailabilityChecker());
    app.data.StringResolver stringResolver = Preconditions.checkNotNullFromComponent(appComponent.getStringResolver());
    com.lanvonex.core.service.retrofit.ZapiApi zapiApi = Preconditions.checkNotNullFromComponent(appComponent.getZapiApi());
    app.vod.api.VodService vodService = Preconditions.checkNotNullFromComponent(appComponent.getVodService());
    app.core.ZapiImageUrlFactory zapiImageUrlFactory = zapiImageUrlFactory();
    // Combines the Zapi and database EPG data sources with the analytics tracker. It is wrapped
    // below in UpdateEpgInteractorImpl together with the IO dispatcher from
    // AppDispatchers.INSTANCE.
    com.lanvonex.core.epg.UpdateEpgUseCase updateEpgUseCase = new com.lanvonex.core.epg.UpdateEpgUseCase(sessionManager, Preconditions.checkNotNullFromComponent(appComponent.getZapiEpgDataSource()), Preconditions.checkNotNullFromComponent(appComponent.getDbEpgDataSource()), Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()));
    // Merges connected contents, VOD movies, VOD episodes, external content and subscription terms
    // into one availability source. The movie fetcher and episode repository both run on the same
    // VodService.
    app.content.aggregate.ContentAvailabilityProvider contentAvailabilityProvider = new app.content.aggregate.ContentAvailabilityProvider(new app.content.aggregate.ConnectedContentsRepository(sessionManager, zapiApi, app.toast.SingletonFactory.provideInstance()), new vod2.VodMovieFetcher(vodService), new com.lanvonex.core.component.hub.vod.series.season.VodEpisodeRepository(vodService), Preconditions.checkNotNullFromComponent(appComponent.getLanmeBexRepository()), Preconditions.checkNotNullFromComponent(appComponent.getSubscriptionTermsResolver()), new externalcontent.ExternalContentRepository(zapiApi, sessionManager), Preconditions.checkNotNullFromComponent(appComponent.getVariant()));
    // Checks watch intent parameters against a new channel cursor repository, the availability
    // checkers and network state.
    com.lanvonex.core.model.watchintent.WatchIntentParamsValidator watchIntentParamsValidator = new com.lanvonex.core.model.watchintent.WatchIntentParamsValidator(channelCursorRepository(), programAvailabilityChecker, Preconditions.checkNotNullFromComponent(appComponent.getNetworkState()), channelAvailabilityChecker);
    // programPresenter() is called directly, so the detail presenter owns a ProgramPresenter
    // separate from the one a player fragment gets through programPresenterProvider.
    return new com.lanvonex.mobile.components.detail.ProgramDetailPresenter(programPresenter(), sessionManager, programAvailabilityChecker, stringResolver, new app.details.DetailTracker(Preconditions.checkNotNullFromComponent(appComponent.getTrackingDispatcher()), channelAvailabilityChecker), dialogPresenter(), Preconditions.checkNotNullFromComponent(appComponent.getFavoritesLoader()), new app.recording.settings.ChannelData.ChannelDataFactory(), watchIntentParamsValidator,
        Preconditions.checkNotNullFromComponent(appComponent.getEpgRepository()), new com.lanvonex.core.model.watchintent.WatchIntentParamsFactory(), Preconditions.checkNotNullFromComponent(appComponent.getProgramDateFormatter()), zapiImageUrlFactory, channelLogoUriFactory(), channelAvailabilityChecker, new app.details.CreditsMapper(zapiImageUrlFactory, stringResolver), new com.lanvonex.core.epg.UpdateEpgInteractorImpl(updateEpgUseCase, logging.AppDispatchers.INSTANCE.getIo()), contentAvailabilityProvider,
        new externalcontent.GetExternalContentActionUseCase(new app.system.PackageManagerWrapper(application())), new app.watchbutton.RecordingProgressCalculator(programAvailabilityChecker), new app.watchbutton.WatchButtonsStateMapper(programAvailabilityChecker, channelAvailabilityChecker), Preconditions.checkNotNullFromComponent(appComponent.getProgramProgressRepository()));
  }

  /**
   * Takes publisherAdViewProvider as a provider, so ad views are made only when the controller
   * asks. Each controller gets a new AdRequestBuilderProvider and DensityConverter.
   */
  private app.data.BannerAdController bannerAdController() {
    return new app.data.BannerAdController(publisherAdViewProvider, Preconditions.checkNotNullFromComponent(appComponent.getResources()), com.lanvonex.android.coremodule.util.DensityConverter_Factory.newInstance(application()), Preconditions.checkNotNullFromComponent(appComponent.getTrackingDispatcher()), new app.data.AdRequestBuilderProvider());
  }

  /**
   * Reads its collaborators once into locals. All thirteen mappers and factories below receive the
   * same session manager, program availability checker, SDK version, image URL factory, channel
   * logo factory and channel availability checker, so teasers of every kind share that logic.
   */
  private app.teaser2.TeaserFactoryDispatcher teaserFactoryDispatcher() {
    session2.SessionManager sessionManager = Preconditions.checkNotNullFromComponent(appComponent.getSessionManager());
    app.core.ProgramAvailabilityChecker programAvailabilityChecker = Preconditions.checkNotNullFromComponent(appComponent.getProgramAvailabilityChecker());
    com.lanvonex.android.coremodule.util.SdkVersion sdkVersion = Preconditions.checkNotNullFromComponent(appComponent.getSdkVersion());
    app.core.ZapiImageUrlFactory zapiImageUrlFactory = zapiImageUrlFactory();
    com.lanvonex.core.component.channel.ChannelLogoUriFactory channelLogoUriFactory = channelLogoUriFactory();
    app.recording.settings.ChannelAvailabilityChecker channelAvailabilityChecker = Preconditions.checkNotNullFromComponent(appComponent.getChannelAvailabilityChecker());
    app.data.StringResolver stringResolver = Preconditions.checkNotNullFromComponent(appComponent.getStringResolver());
    com.lanvonex.core.util.ProgramDateFormatter programDateFormatter = Preconditions.checkNotNullFromComponent(appComponent.getProgramDateFormatter());
    app.di.cache.SubscriptionTermsResolver subscriptionTermsResolver = Preconditions.checkNotNullFromComponent(appComponent.getSubscriptionTermsResolver());
    // One wrapper is shared by the external app mapper and the GetExternalContentActionUseCase
    // that the external content mapper uses.
    app.system.PackageManagerWrapper packageManagerWrapper = new app.system.PackageManagerWrapper(application());
    // The thirteen arguments are positional, ending with DefaultTeaserFactory. Only the VOD movie
    // factory builds its own VodMovieDetailsViewStateFactory, from the shared locals plus the
    // variant.
    return new app.teaser2.TeaserFactoryDispatcher(new app.teaser2.ProgramTeaserMapper(sessionManager, programAvailabilityChecker, sdkVersion, zapiImageUrlFactory, channelLogoUriFactory, Preconditions.checkNotNullFromComponent(appComponent.getRecordingActionsProvider()), channelAvailabilityChecker, Preconditions.checkNotNullFromComponent(appComponent.getNetworkState()), new app.watchbutton.RecordingProgressCalculator(programAvailabilityChecker)), new app.teaser2.SeriesTeaserMapper(sessionManager, programAvailabilityChecker, sdkVersion, zapiImageUrlFactory, channelLogoUriFactory, channelAvailabilityChecker), new app.teaser2.AvodTeaserFactory(sessionManager, programAvailabilityChecker, sdkVersion, zapiImageUrlFactory, channelLogoUriFactory, channelAvailabilityChecker), new app.teaser2.EditorialPageTeaserFactory(sessionManager, programAvailabilityChecker, sdkVersion, zapiImageUrlFactory, channelLogoUriFactory, channelAvailabilityChecker), new app.teaser2.EditorialCollectionTeaserFactory(sessionManager, programAvailabilityChecker, sdkVersion, zapiImageUrlFactory, channelLogoUriFactory, channelAvailabilityChecker), new app.teaser2.VodMovieTeaserFactory(sessionManager, programAvailabilityChecker, sdkVersion, zapiImageUrlFactory, channelLogoUriFactory, channelAvailabilityChecker, new com.lanvonex.core.component.hub.vod.movie.details.VodMovieDetailsViewStateFactory(zapiImageUrlFactory, stringResolver, programDateFormatter, subscriptionTermsResolver, Preconditions.checkNotNullFromComponent(appComponent.getVariant())), subscriptionTermsResolver), new app.teaser2.QuadeFenTeaserFactory(sessionManager, programAvailabilityChecker, sdkVersion, zapiImageUrlFactory, channelLogoUriFactory, channelAvailabilityChecker), new app.teaser2.TvMetaChannelTeaserFactory(sessionManager, programAvailabilityChecker, sdkVersion, zapiImageUrlFactory, channelLogoUriFactory, channelAvailabilityChecker, Preconditions.checkNotNullFromComponent(appComponent.getNetworkState())), new app.teaser2.LocalRecordingTeaserMapper(sessionManager, programAvailabilityChecker, sdkVersion, zapiImageUrlFactory, channelLogoUriFactory, channelAvailabilityChecker, Preconditions.checkNotNullFromComponent(appComponent.getRecordingDownloadStateMapper())), new app.teaser2.ExternalAppTeaserMapper(sessionManager, programAvailabilityChecker, sdkVersion, zapiImageUrlFactory, channelLogoUriFactory, channelAvailabilityChecker, packageManagerWrapper), new app.teaser2.ExternalContentTeaserMapper(sessionManager, programAvailabilityChecker, sdkVersion, zapiImageUrlFactory, channelLogoUriFactory, channelAvailabilityChecker, new externalcontent.GetExternalContentActionUseCase(packageManagerWrapper)), new app.teaser2.VodEpisodeTeaserFactory(sessionManager, programAvailabilityChecker, sdkVersion, zapiImageUrlFactory, channelLogoUriFactory, channelAvailabilityChecker, subscriptionTermsResolver, programDateFormatter, stringResolver), new app.teaser2.DefaultTeaserFactory(sessionManager, programAvailabilityChecker, sdkVersion, zapiImageUrlFactory, channelLogoUriFactory, channelAvailabilityChecker));
  }

  /**
   * The data source is passed as a lambda Provider, so the factory can create a
   * TeaserCollectionDataSource per get() on ZapiApi and the sessionManager captured here. A fresh
   * teaserFactoryDispatcher and channel cursor repository come with each factory.
   */
  private com.lanvonex.core.component.hub.teaser.collection.TeaserCollectionFactory2 teaserCollectionFactory2() {
    session2.SessionManager sessionManager = Preconditions.checkNotNullFromComponent(appComponent.getSessionManager());
    localrecording.LocalRecordingRepository localRecordingRepository = Preconditions.checkNotNullFromComponent(appComponent.getLocalRecordingRepository());
    return new com.lanvonex.core.component.hub.teaser.collection.TeaserCollectionFactory2((javax.inject.Provider<com.lanvonex.core.component.hub.teaser.collection.TeaserCollectionDataSource>) () -> new com.lanvonex.core.component.hub.teaser.collection.TeaserCollectionDataSource(Preconditions.checkNotNullFromComponent(appComponent.getZapiApi()), sessionManager), teaserFactoryDispatcher(), channelCursorRepository(), new com.lanvonex.core.component.hub.teaser.collection.RecordingTeaserCollection(Preconditions.checkNotNullFromComponent(appComponent.getRecordingDataSource()), Preconditions.checkNotNullFromComponent(appComponent.getWatchManager()), localRecordingRepository), new com.lanvonex.core.component.hub.teaser.collection.DalnoVikActiveMapper(new dalnovik.IsDalnoVikActiveUseCase(sessionManager, Preconditions.checkNotNullFromComponent(appComponent.getRecordingRepository()))), Preconditions.checkNotNullFromComponent(appComponent.getLanmeBexRepository()), Preconditions.checkNotNullFromComponent(appComponent.getProgramProgressRepository()), localRecordingRepository, new com.lanvonex.core.component.hub.teaser.collection.LocalRecordingTeaserMapper(), new app.teaser2.CollectionTeaserMapper(zapiImageUrlFactory()), Preconditions.checkNotNullFromComponent(appComponent.getVariant()));
  }

  /**
   * Builds its own TeaserCollectionFactory2 graph, separate from the one behind
   * teaserCollectionPresenterFactoryProvider, so marquee teasers and collection teasers do not
   * share the factory or its mappers.
   */
  private com.lanvonex.mobile.components.hub.marquee.presenter.MarqueeTeaserPresenterFactory marqueeTeaserPresenterFactory() {
    return new com.lanvonex.mobile.components.hub.marquee.presenter.MarqueeTeaserPresenterFactory(new usecase.LoadMarqueeTeaserViewStateUseCase(new teaser2.TeaserCollectionRepository(teaserCollectionFactory2())));
  }

  /**
   * Creates a RecordingsLoader bound to fragmentModule's loader manager on each call.
   * ChannelListPresenterProvider uses featureModule to pick the presenter it returns.
   */
  private com.lanvonex.mobile.components.channel.list.ChannelListPresenter channelListPresenter() {
    app.channel.RecordingsLoader recordingsLoader = app.channel.RecordingsLoaderFactory.newInstance(application(), LoaderManagerProvider.provideLoaderManager(fragmentModule), Preconditions.checkNotNullFromComponent(appComponent.getStringResolver()));
    return ChannelListPresenterProvider.provideChannelListPresenter(featureModule, Preconditions.checkNotNullFromComponent(appComponent.getFavoritesLoader()), Preconditions.checkNotNullFromComponent(appComponent.getNetworkState()), Preconditions.checkNotNullFromComponent(appComponent.getEpgRepository()), recordingsLoader, Preconditions.checkNotNullFromComponent(appComponent.getChannelAvailabilityChecker()));
  }

  /**
   * The SSO manager is wrapped with DoubleCheck.lazy. appComponent.providesSsoManager therefore
   * runs only when the Lazy is first read, and the presenter then keeps reusing that result.
   * Unlike the other arguments, it is not null-checked here.
   */
  private com.lanvonex.core.component.login.LoginPresenter ssoLoginPresenter() {
    return new com.lanvonex.core.component.login.LoginPresenter(Preconditions.checkNotNullFromComponent(appComponent.getPlayerSettings()), Preconditions.checkNotNullFromComponent(appComponent.getStringResolver()), Preconditions.checkNotNullFromComponent(appComponent.getSessionManager()), Preconditions.checkNotNullFromComponent(appComponent.getSessionRetrofitService()), Preconditions.checkNotNullFromComponent(appComponent.getNetworkState()), Preconditions.checkNotNullFromComponent(appComponent.getVariant()), Preconditions.checkNotNullFromComponent(appComponent.getPlayServicesChecker()), new app.data.HtmlFormatter(), Preconditions.checkNotNullFromComponent(appComponent.getCrashLogger()), dagger.internal.DoubleCheck.lazy(appComponent::providesSsoManager), Preconditions.checkNotNullFromComponent(appComponent.getZTracker()));
  }

  /**
   * One string resolver is shared by all states. The base login state wraps a new
   * ssoLoginPresenter(), and the forgot-password state wraps a new ResetPasswordPresenter on the
   * network state and session retrofit service.
   */
  private com.lanvonex.mobile.components.login.LoginPresenter loginPresenter() {
    app.data.StringResolver stringResolver = Preconditions.checkNotNullFromComponent(appComponent.getStringResolver());
    com.lanvonex.core.component.login.BaseLoginStateView baseLoginStateView = new com.lanvonex.core.component.login.BaseLoginStateView(ssoLoginPresenter(), stringResolver, Preconditions.checkNotNullFromComponent(appComponent.getToastFactory()));
    com.lanvonex.core.component.login.ResetPasswordPresenter resetPasswordPresenter = new com.lanvonex.core.component.login.ResetPasswordPresenter(stringResolver, Preconditions.checkNotNullFromComponent(appComponent.getNetworkState()), Preconditions.checkNotNullFromComponent(appComponent.getSessionRetrofitService()));
    return new com.lanvonex.mobile.components.login.LoginPresenter(stringResolver, baseLoginStateView, new com.lanvonex.core.component.login.InProgressLoginState(stringResolver), new com.lanvonex.core.component.login.BaseForgotPasswordStateView(resetPasswordPresenter, stringResolver), dialogPresenter(), Preconditions.checkNotNullFromComponent(appComponent.getVariant()));
  }

  /**
   * Gets an IntentFactory and a separate UriFactory, each newly created, together with the string
   * resolver and variant.
   */
  private com.lanvonex.mobile.components.login.LoginOverlayPresenter loginOverlayPresenter() {
    return new com.lanvonex.mobile.components.login.LoginOverlayPresenter(Preconditions.checkNotNullFromComponent(appComponent.getStringResolver()), intentFactory(), uriFactory(), Preconditions.checkNotNullFromComponent(appComponent.getVariant()));
  }

  /**
   * Gathers prefs, session, EPG update task, consent, cast and tracking services. uriFactory() and
   * intentFactory() add their own new instances, and the package name provider is built from the
   * Application.
   */
  private com.lanvonex.mobile.components.settings.SettingsPresenter settingsPresenter() {
    return new com.lanvonex.mobile.components.settings.SettingsPresenter(Preconditions.checkNotNullFromComponent(appComponent.getAppPrefs()), Preconditions.checkNotNullFromComponent(appComponent.getSessionManager()), Preconditions.checkNotNullFromComponent(appComponent.getSessionRetrofitService()), Preconditions.checkNotNullFromComponent(appComponent.providesEpgUpdateTask()), Preconditions.checkNotNullFromComponent(appComponent.getVariant()), Preconditions.checkNotNullFromComponent(appComponent.getStringResolver()), Preconditions.checkNotNullFromComponent(appComponent.getConsentRepository()), Preconditions.checkNotNullFromComponent(appComponent.getTrackingDispatcher()), uriFactory(), intentFactory(), app.data.PackageNameProviderFactory.create(application()), Preconditions.checkNotNullFromComponent(appComponent.getNetworkState()), Preconditions.checkNotNullFromComponent(appComponent.getCastPreferences()), Preconditions.checkNotNullFromComponent(appComponent.getZTracker()));
  }

  /**
   * Three featureModule-driven steps: pick the VariantProvider from the variant, build the
   * purchase verifier from a new SubscriptionUtils and the session retrofit service, and combine
   * both with the Application into the executor.
   */
  private com.lanvonex.android.iab.lanvonex.mobile.executor.PurchaseExecutor purchaseExecutor() {
    variant.VariantProvider variantProvider = SubscriptionStoreProvider.provideSubscriptionStore(featureModule, Preconditions.checkNotNullFromComponent(appComponent.getVariant()));
    bridavo.BridaVoAssistant purchaseVerifier = PurchaseVerifierProvider.providePurchaseVerifier(featureModule, new app.core.SubscriptionUtils(), Preconditions.checkNotNullFromComponent(appComponent.getSessionRetrofitService()));
    return IabExecutorProvider.provideIabExecutor(featureModule, application(), variantProvider, purchaseVerifier);
  }

  /**
   * Each call builds a full purchase chain through purchaseExecutor(), plus a new
   * ChannelController and EpgUpdateScheduler. The onboarding webview and the shop webview
   * therefore each hold an independent presenter.
   */
  private shop.ShopPresenterImpl shopPresenterImpl() {
    return new shop.ShopPresenterImpl(Preconditions.checkNotNullFromComponent(appComponent.getStringResolver()), Preconditions.checkNotNullFromComponent(appComponent.getVariant()), Preconditions.checkNotNullFromComponent(appComponent.getSessionManager()), uriFactory(), deepLinkResolverProvider.get(), Preconditions.checkNotNullFromComponent(appComponent.getSessionCookieManager()), Preconditions.checkNotNullFromComponent(appComponent.getSessionRetrofitService()), Preconditions.checkNotNullFromComponent(appComponent.getTrackingDispatcher()), channelController(), epgUpdateScheduler(), purchaseExecutor(), Preconditions.checkNotNullFromComponent(appComponent.getZTracker()));
  }

  @Override
  public void injectChannelListComponent(com.lanvonex.mobile.components.channel.list.ChannelListFragment channelListFragment) {
    // All the work is done by injectBaseChannelListFragment, the same path ChannelFavoriteFragment
    // takes.
    injectBaseChannelListFragment(channelListFragment);
  }

  @Override
  public void injectChannelViewHolder(com.lanvonex.mobile.components.channel.list.ChannelViewHolder channelViewHolder) {
    // A view holder, not a fragment, so the base step is skipped. programPresenterProvider.get()
    // gives each view holder's channel presenter a new ProgramPresenter and its own logo URI
    // factory.
    com.lanvonex.mobile.components.channel.list.ChannelViewHolderInjector.injectDelegate(channelViewHolder, dialogPresenter());
    com.lanvonex.mobile.components.channel.list.ChannelViewHolderInjector.injectPresenter(channelViewHolder, com.lanvonex.mobile.components.channel.list.ChannelPresenterFactory.newPresenter(Preconditions.checkNotNullFromComponent(appComponent.getNetworkState()), Preconditions.checkNotNullFromComponent(appComponent.getStringResolver()), programPresenterProvider.get(), Preconditions.checkNotNullFromComponent(appComponent.getProgramAvailabilityChecker()), channelLogoUriFactory(), Preconditions.checkNotNullFromComponent(appComponent.getChannelAvailabilityChecker())));
    com.lanvonex.mobile.components.channel.list.ChannelViewHolderInjector.injectProvider(channelViewHolder, snackbarPresenter());
    com.lanvonex.mobile.components.channel.list.ChannelViewHolderInjector.injectEventSink(channelViewHolder, Preconditions.checkNotNullFromComponent(appComponent.getToastFactory()));
  }

  @Override
  public void injectGuideComponent(com.lanvonex.mobile.components.guide.GuideTabsFragment guideTabsFragment) {
    // The default-tab step runs first and sets the pager adapter and app prefs. After that come
    // the banner ad provider and a new GuideTabPresenter.
    injectDefaultTabFragment(guideTabsFragment);
    com.lanvonex.mobile.components.guide.PresenterFieldSetter.injectPublisherAdViewBuilderProvider(guideTabsFragment, bannerAdControllerProvider);
    com.lanvonex.mobile.components.guide.PresenterFieldSetter.injectPresenter(guideTabsFragment, guideTabPresenterProvider.get());
  }

  @Override
  public void injectGuideFragment(com.lanvonex.mobile.components.guide.GuideFragment guideFragment) {
    // Identical to the favorites guide path. Both fragments draw a presenter from
    // guidePresenterProvider.
    injectBaseGuideFragment(guideFragment);
  }

  @Override
  public void injectGuideFavoritesFragment(com.lanvonex.mobile.components.guide.GuideFavoritesFragment guideFavoritesFragment) {
    injectBaseGuideFragment(guideFavoritesFragment);
  }

  @Override
  public void injectChannelFavoriteFragment(com.lanvonex.mobile.components.channel.list.ChannelFavoriteFragment channelFavoriteFragment) {
    // Shares the whole channel-list path with ChannelListFragment, including a new adapter from
    // channelListAdapterProvider.
    injectBaseChannelListFragment(channelFavoriteFragment);
  }

  @Override
  public void injectChannelsFragment(com.lanvonex.mobile.components.channel.ChannelsFragment channelsFragment) {
    // After the base step, the fragment gets the banner ad provider itself, so it creates
    // controllers as needed. It also gets a new ChannelController and EpgUpdateScheduler and a
    // ZapiServiceStarter made from the Application.
    injectBaseFragment(channelsFragment);
    com.lanvonex.mobile.components.channel.ChannelsFragmentInjector.setAdViewFactory(channelsFragment, bannerAdControllerProvider);
    com.lanvonex.mobile.components.channel.ChannelsFragmentInjector.setChannelListPresenter(channelsFragment, Preconditions.checkNotNullFromComponent(appComponent.getAppPrefs()));
    com.lanvonex.mobile.components.channel.ChannelsFragmentInjector.setChannelListLoader(channelsFragment, channelController());
    com.lanvonex.mobile.components.channel.ChannelsFragmentInjector.setNetworkState(channelsFragment, Preconditions.checkNotNullFromComponent(appComponent.getNetworkState()));
    com.lanvonex.mobile.components.channel.ChannelsFragmentInjector.setProgramGuideLoader(channelsFragment, epgUpdateScheduler());
    com.lanvonex.mobile.components.channel.ChannelsFragmentInjector.setEpgManager(channelsFragment, Preconditions.checkNotNullFromComponent(appComponent.getEpgRepository()));
    com.lanvonex.mobile.components.channel.ChannelsFragmentInjector.setLocaleProvider(channelsFragment, Preconditions.checkNotNullFromComponent(appComponent.getLocaleProvider()));
    com.lanvonex.mobile.components.channel.ChannelsFragmentInjector.setStringProvider(channelsFragment, Preconditions.checkNotNullFromComponent(appComponent.getStringResolver()));
    com.lanvonex.mobile.components.channel.ChannelsFragmentInjector.setToaster(channelsFragment, Preconditions.checkNotNullFromComponent(appComponent.getToastFactory()));
    com.lanvonex.mobile.components.channel.ChannelsFragmentInjector.setAdManager(channelsFragment, Preconditions.checkNotNullFromComponent(appComponent.getSessionManager()));
    com.lanvonex.mobile.components.channel.ChannelsFragmentInjector.setTracker(channelsFragment, Preconditions.checkNotNullFromComponent(appComponent.getZTracker()));
    com.lanvonex.mobile.components.channel.ChannelsFragmentInjector.setBannerAdRequester(channelsFragment, com.lanvonex.core.service.ZapiServiceStarterFactory.newInstance(application()));
  }

  @Override
  public seasons.SeasonPageListener createSeriesComponent(com.lanvonex.core.component.hub.series.SeriesModule seriesModule) {
    // A null module is rejected at once with NullPointerException. Each call returns a new
    // SeriesComponentImpl bound to that module, which still uses this component's providers.
    Preconditions.checkNotNull(seriesModule);
    return new SeriesComponentImpl(seriesModule);
  }

  @Override
  public void injectDetailFragment(com.lanvonex.mobile.components.detail.DetailFragment detailFragment) {
    // The overlay step runs first and covers the base fields and variant. The navigator comes from
    // programDetailPresenterProvider, so each detail fragment gets a new detail presenter graph.
    injectOverlayFragment(detailFragment);
    com.lanvonex.mobile.components.detail.DetailFragmentInjector.setPresenter(detailFragment, dialogPresenter());
    com.lanvonex.mobile.components.detail.DetailFragmentInjector.setNavigator(detailFragment, programDetailPresenterProvider.get());
    com.lanvonex.mobile.components.detail.DetailFragmentInjector.setRecordingController(detailFragment, snackbarPresenter());
    com.lanvonex.mobile.components.detail.DetailFragmentInjector.setPlaybackController(detailFragment, Preconditions.checkNotNullFromComponent(appComponent.getStringResolver()));
    com.lanvonex.mobile.components.detail.DetailFragmentInjector.setImageLoader(detailFragment, Preconditions.checkNotNullFromComponent(appComponent.getToastFactory()));
  }

  @Override
  public com.lanvonex.mobile.components.hub.HubComponent createHubComponent(com.lanvonex.mobile.components.hub.HubModule hubModule) {
    // Same contract as createSeriesComponent: a null HubModule throws NullPointerException, and
    // each call yields a new HubComponentImpl.
    Preconditions.checkNotNull(hubModule);
    return new HubComponentImpl(hubModule);
  }

  @Override
  public void injectHubComponent(com.lanvonex.mobile.components.hub.HubViewComponent hubViewComponent) {
  }

  @Override
  public void injectMovieDetailsComponent(com.lanvonex.mobile.components.hub.vod.movie.details.MovieDetailsFragment movieDetailsFragment) {
    // After the overlay step, a new VodMovieDetailsPresenter graph from
    // vodMovieDetailsPresenterProvider is set along with the dialog and toast providers.
    injectOverlayFragment(movieDetailsFragment);
    com.lanvonex.mobile.components.hub.vod.movie.details.MovieDetailsFieldSetters.setPresenter(movieDetailsFragment, vodMovieDetailsPresenterProvider.get());
    com.lanvonex.mobile.components.hub.vod.movie.details.MovieDetailsFieldSetters.setAlertDialogProvider(movieDetailsFragment, dialogPresenter());
    com.lanvonex.mobile.components.hub.vod.movie.details.MovieDetailsFieldSetters.setToastProvider(movieDetailsFragment, Preconditions.checkNotNullFromComponent(appComponent.getToastFactory()));
  }

  @Override
  public void injectHubContentComponent(com.lanvonex.mobile.components.hub.hubcontent.HubContentFragment hubContentFragment) {
    // Fields are assigned directly. The progress, recording and sort-and-filter providers are
    // passed as providers, so the fragment can draw new objects later. The teaser collection
    // presenter factory is resolved once here, so this fragment holds a single factory.
    injectBaseFragment(hubContentFragment);
    hubContentFragment.teaserCollectionPresenterFactory = teaserCollectionPresenterFactoryProvider.get();
    hubContentFragment.liveProgressTimeViewPresenterProvider = viewTimeProgressPresenterProvider;
    hubContentFragment.recordingStatusLiveIconPresenterProvider = recordingPresenterProvider;
    hubContentFragment.zapiImageUrlFactory = zapiImageUrlFactory();
    hubContentFragment.filterAndSortOptionsDialogProvider = sortAndFilterDialogProvider;
    hubContentFragment.alertDialogProvider = dialogPresenter();
    hubContentFragment.dateFormatHelper = Preconditions.checkNotNullFromComponent(appComponent.getProgramDateFormatter());
    hubContentFragment.toastProvider = Preconditions.checkNotNullFromComponent(appComponent.getToastFactory());
  }

  @Override
  public void injectLivePreviewComponent(com.lanvonex.mobile.components.livepreview.LivePreviewScreen livePreviewScreen) {
    // A tab fragment, so it gets a new pager adapter and the app prefs through the default-tab
    // step and nothing else.
    injectDefaultTabFragment(livePreviewScreen);
  }

  @Override
  public void injectLivePreviewFragment(com.lanvonex.mobile.components.livepreview.LivePreviewFragment livePreviewFragment) {
    // After the base step, the fragment gets a new ChannelAdapter and a live preview presenter
    // from LivePreviewPresenterFactory.
    injectBaseFragment(livePreviewFragment);
    com.lanvonex.mobile.components.livepreview.LivePreviewFragmentInjector.injectAdapter(livePreviewFragment, channelAdapterProvider.get());
    com.lanvonex.mobile.components.livepreview.LivePreviewFragmentInjector.injectPresenter(livePreviewFragment, livePreviewPresenterProvider.get());
    com.lanvonex.mobile.components.livepreview.LivePreviewFragmentInjector.injectToastFactory(livePreviewFragment, Preconditions.checkNotNullFromComponent(appComponent.getToastFactory()));
  }

  @Override
  public void injectSearchResultsFragment(app.search2.SearchResultsFragment searchResultsFragment) {
    // The presenter comes from searchPresenterProvider, so each results fragment builds its own
    // aggregator and ZapiClient. A new SearchResultsAdapter is assigned along with appComponent
    // services.
    injectBaseFragment(searchResultsFragment);
    searchResultsFragment.searchPresenter = searchPresenterProvider.get();
    searchResultsFragment.searchResultsAdapterProvider = Preconditions.checkNotNullFromComponent(appComponent.getVariant());
    searchResultsFragment.searchResultsAdapterFactory = Preconditions.checkNotNullFromComponent(appComponent.getLocaleProvider());
    searchResultsFragment.searchResultsListAdapter = new app.search2.SearchResultsAdapter();
    searchResultsFragment.searchSettingsProvider = Preconditions.checkNotNullFromComponent(appComponent.getChannelAvailabilityChecker());
    searchResultsFragment.alertDialogProvider = dialogPresenter();
  }

  @Override
  public void injectFragmentComponent(com.lanvonex.mobile.fragments.MobilePlayerFragment mobilePlayerFragment) {
    // The base step runs first, and injectBasePlayerFragment runs last for the BasePlayerFragment
    // fields. stringResolver and pipController are read once so the injections below share them.
    // The mobile video controller and youth pin dependencies are passed as providers; the rest are
    // resolved here.
    injectBaseFragment(mobilePlayerFragment);
    app.data.StringResolver stringResolver = Preconditions.checkNotNullFromComponent(appComponent.getStringResolver());
    // Read once so the picture-in-picture injection and the controls state factory further down
    // receive the same object.
    app.data.PipController pipController = Preconditions.checkNotNullFromComponent(appComponent.providesEpgUpdateTask());
    com.lanvonex.mobile.fragments.FragmentDependencyInjector.injectAdsManager(mobilePlayerFragment, videoPlayerAdsPresenterProvider.get());
    com.lanvonex.mobile.fragments.FragmentDependencyInjector.injectAuthStore(mobilePlayerFragment, Preconditions.checkNotNullFromComponent(appComponent.providesConfigStore()));
    com.lanvonex.mobile.fragments.FragmentDependencyInjector.injectCastHelper(mobilePlayerFragment, Preconditions.checkNotNullFromComponent(appComponent.getCastHelper()));
    com.lanvonex.mobile.fragments.FragmentDependencyInjector.injectCastWrapper(mobilePlayerFragment, Preconditions.checkNotNullFromComponent(appComponent.getFlagSource()));
    com.lanvonex.mobile.fragments.FragmentDependencyInjector.injectChannelLogoUriFactory(mobilePlayerFragment, channelLogoUriFactory());
    com.lanvonex.mobile.fragments.FragmentDependencyInjector.injectChannelsDataProvider(mobilePlayerFragment, Preconditions.checkNotNullFromComponent(appComponent.getFavoritesLoader()));
    com.lanvonex.mobile.fragments.FragmentDependencyInjector.injectChannelsDataSource(mobilePlayerFragment, channelCursorRepository());
    com.lanvonex.mobile.fragments.FragmentDependencyInjector.injectConnectivityProvider(mobilePlayerFragment, Preconditions.checkNotNullFromComponent(appComponent.getNetworkState()));
    com.lanvonex.mobile.fragments.FragmentDependencyInjector.injectConsentManager(mobilePlayerFragment, Preconditions.checkNotNullFromComponent(appComponent.getJalnenixManager()));
    com.lanvonex.mobile.fragments.FragmentDependencyInjector.injectJalnenixOnboardingPresenter(mobilePlayerFragment, Preconditions.checkNotNullFromComponent(appComponent.getOnboardingPresenter()));
    // Each player fragment gets a new NowPlayingPresenter, and a new ProgramPresenter on the
    // following line.
    com.lanvonex.mobile.fragments.FragmentDependencyInjector.injectMobilePlayerPresenter(mobilePlayerFragment, nowPlayingPresenterProvider.get());
    com.lanvonex.mobile.fragments.FragmentDependencyInjector.injectMobileRecordingPresenter(mobilePlayerFragment, programPresenterProvider.get());
    com.lanvonex.mobile.fragments.FragmentDependencyInjector.injectMobileVideoControllerPresenterProvider(mobilePlayerFragment, mobileVideoControllerPresenterProvider);
    com.lanvonex.mobile.fragments.FragmentDependencyInjector.injectPictureInPictureProvider(mobilePlayerFragment, pipController);
    com.lanvonex.mobile.fragments.FragmentDependencyInjector.injectPlaybackConfig(mobilePlayerFragment, zapiImageUrlFactory());
    com.lanvonex.mobile.fragments.FragmentDependencyInjector.injectPlaybackOrchestrator(mobilePlayerFragment, Preconditions.checkNotNullFromComponent(appComponent.providesStatusReporter()));
    com.lanvonex.mobile.fragments.FragmentDependencyInjector.injectPlayerControlStreamInfoViewStateProvider(mobilePlayerFragment, new player.controls.PlaybackController());
    // The controls state factory combines the program availability checker, the shared string
    // resolver, the shared pipController and the SingletonFactory instance.
    com.lanvonex.mobile.fragments.FragmentDependencyInjector.injectPlayerControlViewStateProvider(mobilePlayerFragment, new player.controls.PlayerControlsStateFactory(programInfoHelperProvider.get(), stringResolver, pipController, app.toast.SingletonFactory.provideInstance()));
    com.lanvonex.mobile.fragments.FragmentDependencyInjector.injectProgramBaseInfoMapper(mobilePlayerFragment, Preconditions.checkNotNullFromComponent(appComponent.providesZappingViewModel()));
    com.lanvonex.mobile.fragments.FragmentDependencyInjector.injectSnackbarPresenter(mobilePlayerFragment, snackbarPresenter());
    com.lanvonex.mobile.fragments.FragmentDependencyInjector.injectStreamSettingsCache(mobilePlayerFragment, Preconditions.checkNotNullFromComponent(appComponent.getStreamSettingsCache()));
    com.lanvonex.mobile.fragments.FragmentDependencyInjector.injectStringProvider(mobilePlayerFragment, stringResolver);
    com.lanvonex.mobile.fragments.FragmentDependencyInjector.injectTrackingHelper(mobilePlayerFragment, Preconditions.checkNotNullFromComponent(appComponent.getTrackingDispatcher()));
    com.lanvonex.mobile.fragments.FragmentDependencyInjector.injectVariant(mobilePlayerFragment, Preconditions.checkNotNullFromComponent(appComponent.getVariant()));
    com.lanvonex.mobile.fragments.FragmentDependencyInjector.injectWatchIntentFactory(mobilePlayerFragment, watchIntentFactoryProvider.get());
    com.lanvonex.mobile.fragments.FragmentDependencyInjector.injectYouthPinPresenterProvider(mobilePlayerFragment, youthPinPresenterProvider);
    com.lanvonex.mobile.fragments.FragmentDependencyInjector.injectZappingFacade(mobilePlayerFragment, Preconditions.checkNotNullFromComponent(appComponent.providesZappingRouter()));
    com.lanvonex.mobile.fragments.FragmentDependencyInjector.injectAndroidOSProvider(mobilePlayerFragment, Preconditions.checkNotNullFromComponent(appComponent.getSdkVersion()));
    // Sets the fields declared by BasePlayerFragment, which the mobile player fragment extends.
    injectBasePlayerFragment(mobilePlayerFragment);
  }

  /**
   * One WatchManager is shared by the PlayerHostPresenter, the PlayerViewPresenter and
   * setServiceApi, so those three parts of the player use the same watch service.
   */
  private void injectBasePlayerFragment(com.lanvonex.core.player.BasePlayerFragment playerFragment) {
    com.lanvonex.core.service.retrofit.WatchManager watchManager = Preconditions.checkNotNullFromComponent(appComponent.getWatchManager());
    app.tracking.TrackingDispatcher trackingDispatcher = Preconditions.checkNotNullFromComponent(appComponent.getTrackingDispatcher());
    com.lanvonex.core.player.PlayerSessionSetters.setPlaybackInfo(playerFragment, dialogPresenter());
    com.lanvonex.core.player.PlayerSessionSetters.setEpgSource(playerFragment, Preconditions.checkNotNullFromComponent(appComponent.getEpgRepository()));
    com.lanvonex.core.player.PlayerSessionSetters.setStreamQuality(playerFragment, Preconditions.checkNotNullFromComponent(appComponent.getPinInputStateHolder()));
    // A new PlayerHostPresenter per injection. It gets a StreamPlaybackController on stream
    // settings and prefs, a channel from ChannelProvider with a no-op listener factory, and a
    // PlaybackStartTracker on the EPG repository and ZTracker.
    com.lanvonex.core.player.PlayerSessionSetters.setMediaSource(playerFragment, new com.lanvonex.core.player.PlayerHostPresenter(watchManager, watchIntentFactoryProvider.get(), Preconditions.checkNotNullFromComponent(appComponent.getFlagSource()), new app.base.StreamPlaybackController(Preconditions.checkNotNullFromComponent(appComponent.getStreamSettingsCache()), Preconditions.checkNotNullFromComponent(appComponent.getAppPrefs())), com.lanvonex.mobile.components.channel.ChannelProvider.provideChannel(new com.lanvonex.mobile.components.channel.NoOpListenerFactory()), trackingDispatcher, Preconditions.checkNotNullFromComponent(appComponent.getPendingTracking()), new com.lanvonex.core.component.language.UpdateLanguageNamesUseCase(Preconditions.checkNotNullFromComponent(appComponent.getLanguageRepository())), new playback.PlaybackStartTracker(Preconditions.checkNotNullFromComponent(appComponent.getEpgRepository()), Preconditions.checkNotNullFromComponent(appComponent.getZTracker()))));
    // The overlay presenter gets its own DelayedRunner and the shared WatchManager.
    com.lanvonex.core.player.PlayerSessionSetters.setOverlayView(playerFragment, new com.lanvonex.core.views.PlayerViewPresenter(watchManager, com.lanvonex.android.coremodule.util.DelayedRunner_Factory.newInstance(), Preconditions.checkNotNullFromComponent(appComponent.getAppPrefs()), Preconditions.checkNotNullFromComponent(appComponent.getChannelAvailabilityChecker())));
    com.lanvonex.core.player.PlayerSessionSetters.setFenriVex(playerFragment, programInfoHelperProvider.get());
    com.lanvonex.core.player.PlayerSessionSetters.setDownloadManager(playerFragment, Preconditions.checkNotNullFromComponent(appComponent.getToastFactory()));
    com.lanvonex.core.player.PlayerSessionSetters.setServiceApi(playerFragment, watchManager);
    com.lanvonex.core.player.PlayerSessionSetters.setControlsView(playerFragment, Preconditions.checkNotNullFromComponent(appComponent.getPlayerControls()));
  }

  @Override
  public void injectDrillDownFragment(app.drilldown.DrillDownFragment drillDownFragment) {
    // Fields are assigned directly after the base step. The drill-down presenter comes from
    // recordSeriesPresenterProvider, so each fragment gets a new recording use-case graph.
    injectBaseFragment(drillDownFragment);
    drillDownFragment.drillDownPresenter = recordSeriesPresenterProvider.get();
    drillDownFragment.trackingLabelFactory = new app.tracking.TrackingObjectFactory();
    drillDownFragment.trackingHelper = Preconditions.checkNotNullFromComponent(appComponent.getTrackingDispatcher());
    drillDownFragment.alertDialogProvider = dialogPresenter();
    drillDownFragment.snackBarProvider = snackbarPresenter();
    drillDownFragment.toastProvider = Preconditions.checkNotNullFromComponent(appComponent.getToastFactory());
    drillDownFragment.packageManagerWrapper = new app.system.PackageManagerWrapper(application());
  }

  @Override
  public void injectSettingsFragment(com.lanvonex.mobile.components.settings.SettingsFragment settingsFragment) {
    // The overlay step runs first. The settings presenter is built new through
    // settingsPresenter(), and AppboyManager and the app version provider are created from the
    // Application and a new AmazonDeviceDetector.
    injectOverlayFragment(settingsFragment);
    com.lanvonex.mobile.components.settings.SettingsFragmentInjector.injectNavigator(settingsFragment, dialogPresenter());
    com.lanvonex.mobile.components.settings.SettingsFragmentInjector.injectSettingsStore(settingsFragment, Preconditions.checkNotNullFromComponent(appComponent.getAppPrefs()));
    com.lanvonex.mobile.components.settings.SettingsFragmentInjector.injectPlaybackController(settingsFragment, new app.tracking.AppboyManager(application()));
    com.lanvonex.mobile.components.settings.SettingsFragmentInjector.injectAccountService(settingsFragment, app.data.AppVersionProvider_Factory.newInstance(new app.data.AmazonDeviceDetector()));
    com.lanvonex.mobile.components.settings.SettingsFragmentInjector.injectSubscriptionService(settingsFragment, app.zapi.service.GsonFactoryProvider.newInstance());
    com.lanvonex.mobile.components.settings.SettingsFragmentInjector.injectSettingsPresenter(settingsFragment, settingsPresenter());
    com.lanvonex.mobile.components.settings.SettingsFragmentInjector.injectResourceProvider(settingsFragment, Preconditions.checkNotNullFromComponent(appComponent.getStringResolver()));
    com.lanvonex.mobile.components.settings.SettingsFragmentInjector.injectUserRepository(settingsFragment, Preconditions.checkNotNullFromComponent(appComponent.getToastFactory()));
    com.lanvonex.mobile.components.settings.SettingsFragmentInjector.injectTracker(settingsFragment, Preconditions.checkNotNullFromComponent(appComponent.getTrackingDispatcher()));
    com.lanvonex.mobile.components.settings.SettingsFragmentInjector.injectFeatureFlags(settingsFragment, Preconditions.checkNotNullFromComponent(appComponent.getVariant()));
    com.lanvonex.mobile.components.settings.SettingsFragmentInjector.injectSchedulers(settingsFragment, Preconditions.checkNotNullFromComponent(appComponent.getSessionManager()));
    com.lanvonex.mobile.components.settings.SettingsFragmentInjector.injectConsentService(settingsFragment, Preconditions.checkNotNullFromComponent(appComponent.getSessionRetrofitService()));
  }

  @Override
  public void injectLoginFragment(com.lanvonex.mobile.components.login.LoginFragment loginFragment) {
    // After the base step, a new ChannelController, EpgUpdateScheduler, overlay presenter and
    // login presenter are set. The login presenter brings its own ssoLoginPresenter chain.
    injectBaseFragment(loginFragment);
    com.lanvonex.mobile.components.login.LoginFragmentInjector.injectChannelPresenter(loginFragment, channelController());
    com.lanvonex.mobile.components.login.LoginFragmentInjector.injectEpgHelper(loginFragment, epgUpdateScheduler());
    com.lanvonex.mobile.components.login.LoginFragmentInjector.injectForgotPresenter(loginFragment, loginOverlayPresenter());
    com.lanvonex.mobile.components.login.LoginFragmentInjector.injectLoginPresenter(loginFragment, loginPresenter());
    com.lanvonex.mobile.components.login.LoginFragmentInjector.injectAlertDialogProvider(loginFragment, Preconditions.checkNotNullFromComponent(appComponent.getStringResolver()));
  }

  @Override
  public void injectOnboardingWebview(com.lanvonex.mobile.components.login.OnboardingWebviewFragment onboardingWebviewFragment) {
    // The onboarding fragment gets its own ssoLoginPresenter, separate from the one inside
    // loginPresenter, and a full shopPresenterImpl chain with a new purchase executor.
    injectBaseFragment(onboardingWebviewFragment);
    com.lanvonex.mobile.components.login.OnboardingWebviewFragmentInjector.injectAlertDialogProvider(onboardingWebviewFragment, dialogPresenter());
    com.lanvonex.mobile.components.login.OnboardingWebviewFragmentInjector.injectLoginProvider(onboardingWebviewFragment, ssoLoginPresenter());
    com.lanvonex.mobile.components.login.OnboardingWebviewFragmentInjector.injectSessionProvider(onboardingWebviewFragment, new app.data.ColorFormatter(application(), Preconditions.checkNotNullFromComponent(appComponent.getStringResolver())));
    com.lanvonex.mobile.components.login.OnboardingWebviewFragmentInjector.injectTrackingHelper(onboardingWebviewFragment, shopPresenterImpl());
    com.lanvonex.mobile.components.login.OnboardingWebviewFragmentInjector.injectToastProvider(onboardingWebviewFragment, Preconditions.checkNotNullFromComponent(appComponent.getToastFactory()));
  }

  @Override
  public void injectSupportComponent(shop.ShopWebViewFragment shopWebViewFragment) {
    // Fields are assigned directly after the base step. The presenter is a new shopPresenterImpl,
    // and the session cookie manager comes from appComponent.
    injectBaseFragment(shopWebViewFragment);
    shopWebViewFragment.presenter = shopPresenterImpl();
    shopWebViewFragment.featureToggles = dialogPresenter();
    shopWebViewFragment.cookieStoreProvider = Preconditions.checkNotNullFromComponent(appComponent.getSessionCookieManager());
    shopWebViewFragment.analyticsLogger = Preconditions.checkNotNullFromComponent(appComponent.getToastFactory());
  }

  /** The recording presenters of a fragment that is not one of the app's BaseFragments (the full cast controller's pages). */
  public javax.inject.Provider<program.ProgramPresenter> getProgramPresenterProvider() {
    return programPresenterProvider;
  }

  /**
   * Collects the three required inputs. Each setter rejects null right away with
   * NullPointerException and returns the builder for chaining.
   */
  public static final class Builder {
    private FragmentModule fragmentModule;

    private FeatureModule featureModule;

    private ApplicationComponent appComponent;

    private Builder() {
    }

    public Builder fragmentModule(FragmentModule fragmentModule) {
      this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    /**
     * Stores the FeatureModule; the method name is the one callers use.
     */
    public Builder activityModule(FeatureModule featureModule) {
      this.featureModule = Preconditions.checkNotNull(featureModule);
      return this;
    }

    public Builder appComponent(ApplicationComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Throws IllegalStateException for the first input that was never set, checked in the order
     * fragment module, feature module, app component. Each successful call creates a separate
     * component.
     */
    public FragmentComponent build() {
      Preconditions.checkBuilderRequirement(fragmentModule, FragmentModule.class);
      Preconditions.checkBuilderRequirement(featureModule, FeatureModule.class);
      Preconditions.checkBuilderRequirement(appComponent, ApplicationComponent.class);
      return new MainComponent(fragmentModule, featureModule, appComponent);
    }
  }

  /**
   * An inner class, so it uses the enclosing component's appComponent, helpers and provider
   * fields. Only the page loader and the tab navigation view-state factory come from its
   * HubModule.
   */
  private final class HubComponentImpl implements com.lanvonex.mobile.components.hub.HubComponent {
    private final com.lanvonex.mobile.components.hub.HubModule hubModule;

    private javax.inject.Provider<com.lanvonex.core.component.hub.HubPresenter> hubPresenterProvider;

    private javax.inject.Provider<com.lanvonex.mobile.components.hub.HubItemViewHolderFactory> hubItemViewHolderFactoryProvider;

    private javax.inject.Provider<com.lanvonex.core.component.recording.recordingnumber.RecordingNumberViewPresenter> recordingNumberViewPresenterProvider;

    private HubComponentImpl(com.lanvonex.mobile.components.hub.HubModule hubModuleParam) {
      this.hubModule = hubModuleParam;
      initialize();
    }

    /**
     * Same pattern as the outer initialize: only lambdas are assigned here, and each get() builds
     * anew.
     */
    private void initialize() {
      hubPresenterProvider = (javax.inject.Provider<com.lanvonex.core.component.hub.HubPresenter>) () -> hubPresenter();
      // Receives the outer progress, recording and banner ad providers as providers, resolves one
      // teaser collection presenter factory, and builds a separate marquee factory graph.
      hubItemViewHolderFactoryProvider = (javax.inject.Provider<com.lanvonex.mobile.components.hub.HubItemViewHolderFactory>) () -> new com.lanvonex.mobile.components.hub.HubItemViewHolderFactory(viewTimeProgressPresenterProvider, recordingPresenterProvider, Preconditions.checkNotNullFromComponent(appComponent.getProgramDateFormatter()), teaserCollectionPresenterFactoryProvider.get(), marqueeTeaserPresenterFactory(), bannerAdControllerProvider);
      recordingNumberViewPresenterProvider = (javax.inject.Provider<com.lanvonex.core.component.recording.recordingnumber.RecordingNumberViewPresenter>) () -> recordingNumberViewPresenter();
    }

    /**
     * Shares one recording repository, error mapper and tracking dispatcher among the recording
     * use cases. The highlights ads repository wraps a new AdsRepository, and the loader comes
     * from a fresh hubLoader().
     */
    private com.lanvonex.core.component.hub.HubPresenter hubPresenter() {
      recording2.RecordingRepository recordingRepository = Preconditions.checkNotNullFromComponent(appComponent.getRecordingRepository());
      app.network.ZapiErrorMapper zapiErrorMapper = Preconditions.checkNotNullFromComponent(appComponent.getZapiErrorMapper());
      app.tracking.TrackingDispatcher trackingDispatcher = Preconditions.checkNotNullFromComponent(appComponent.getTrackingDispatcher());
      hub2.HubLoader hubLoader = hubLoader();
      return new com.lanvonex.core.component.hub.HubPresenter(new recording3.RecordingDeleter(recordingRepository), zapiErrorMapper, new com.lanvonex.core.component.ads.HighlightsAdRepository(new com.lanvonex.core.component.ads.AdsRepository(Preconditions.checkNotNullFromComponent(appComponent.getZapiApi()))), new recording3.RecordingDetailsLoader(recordingRepository, zapiErrorMapper), new recording.usecase.DeleteRecordingUseCase(Preconditions.checkNotNullFromComponent(appComponent.getLocalRecordingRepository()), trackingDispatcher), new recording3.DalnoVikStopper(recordingRepository), new recording3.RecordingUnDeleter(recordingRepository), new recording3.RecordingCanceller(recordingRepository, trackingDispatcher), new dalnovik.RecordingStatusLoader(Preconditions.checkNotNullFromComponent(appComponent.getRecordingDataSource())), hubLoader, Preconditions.checkNotNullFromComponent(appComponent.getProgramRepository()), Preconditions.checkNotNullFromComponent(appComponent.getEpgRepository()), Preconditions.checkNotNullFromComponent(appComponent.getQuadeFenRepository()), Preconditions.checkNotNullFromComponent(appComponent.getNavigationEnabled()), Preconditions.checkNotNullFromComponent(appComponent.getZTracker()));
    }

    /**
     * New on each call, so the hub presenter and the sub-menu presenter each get their own
     * HubLoader.
     */
    private hub2.HubLoader hubLoader() {
      recording2.RecordingRepository recordingRepository = Preconditions.checkNotNullFromComponent(appComponent.getRecordingRepository());
      app.network.ZapiErrorMapper zapiErrorMapper = Preconditions.checkNotNullFromComponent(appComponent.getZapiErrorMapper());
      // The page loader is made by hubModule from a Zapi page data source and a page mapper. The
      // mapper's view-state factory uses the tab navigation factory that hubModule supplies.
      com.lanvonex.core.component.hub.HubPageLoader hubPageLoader = hubModule.createPageLoader(new com.lanvonex.core.component.hub.PageZapiDataSource(Preconditions.checkNotNullFromComponent(appComponent.getZapiApi()), Preconditions.checkNotNullFromComponent(appComponent.getSessionManager())), new com.lanvonex.core.component.hub.HubPageMapper(new com.lanvonex.core.component.hub.HubViewStateFactory(hubModule.createTabNavigationViewStateFactory())), zapiErrorMapper);
      return new hub2.HubLoader(hubPageLoader, recordingRepository, Preconditions.checkNotNullFromComponent(appComponent.getLanmeBexRepository()), Preconditions.checkNotNullFromComponent(appComponent.getWatchListRepository()), new app.di.cache.VodSubscriptionRepository(Preconditions.checkNotNullFromComponent(appComponent.getVodService()), Preconditions.checkNotNullFromComponent(appComponent.getAppPrefs())));
    }

    @Override
    public void inject(app.hub.submenu.HubSubMenuFragment hubSubMenuFragment) {
      injectBaseFragment(hubSubMenuFragment);
      hubSubMenuFragment.hubItemSubNavigationViewPresenter = new com.lanvonex.core.component.hub.subnavigation.SubNavigationPresenter(new com.lanvonex.core.component.hub.subnavigation.SubNavigationRepository(new com.lanvonex.core.component.hub.subnavigation.SubNavigationZapiDataSource(Preconditions.checkNotNullFromComponent(appComponent.getZapiApi()))), new com.lanvonex.android.coremodule.util.DelayedRunner(), Preconditions.checkNotNullFromComponent(appComponent.getTrackingDispatcher()));
      hubSubMenuFragment.hubToggleSwitchPresenter = new hub.HubContentPresenter(Preconditions.checkNotNullFromComponent(appComponent.getAppPrefs()), Preconditions.checkNotNullFromComponent(appComponent.getTrackingDispatcher()));
      hubSubMenuFragment.hubSubMenuPresenter = new com.lanvonex.core.component.hub.submenu.SubmenuPresenter(hubLoader(), new app.hub.HubContentFactory());
    }

    /**
     * The repository counts recordings from the recording data source, session manager and prefs.
     * Local storage usage combines the session store with a byte-size formatter and the shared
     * string resolver.
     */
    private com.lanvonex.core.component.recording.recordingnumber.RecordingNumberViewPresenter recordingNumberViewPresenter() {
      app.data.StringResolver stringResolver = Preconditions.checkNotNullFromComponent(appComponent.getStringResolver());
      return new com.lanvonex.core.component.recording.recordingnumber.RecordingNumberViewPresenter(new com.lanvonex.core.component.recording.recordingnumber.RecordingNumberRepository(Preconditions.checkNotNullFromComponent(appComponent.getRecordingDataSource()), Preconditions.checkNotNullFromComponent(appComponent.getSessionManager()), Preconditions.checkNotNullFromComponent(appComponent.getAppPrefs())), stringResolver, Preconditions.checkNotNullFromComponent(appComponent.getAppVariant()), new app.localstorage.LocalStorageUsageProvider(Preconditions.checkNotNullFromComponent(appComponent.getSessionStore()), new app.localstorage.LocalStorageUsageFactory(new app.core.ByteSizeFormatter(), stringResolver)));
    }

    @Override
    public void inject(com.lanvonex.mobile.components.hub.HubFragment hubFragment) {
      injectBaseFragment(hubFragment);
      hubFragment.hubPresenter = hubPresenterProvider.get();
      hubFragment.hubItemViewHolderFactory = hubItemViewHolderFactoryProvider.get();
      hubFragment.recordingNumberViewPresenter = recordingNumberViewPresenterProvider.get();
      hubFragment.alertDialogProvider = dialogPresenter();
      hubFragment.snackBarProvider = snackbarPresenter();
      hubFragment.appPrefs = Preconditions.checkNotNullFromComponent(appComponent.getAppPrefs());
      hubFragment.zSessionManager = Preconditions.checkNotNullFromComponent(appComponent.getSessionManager());
      hubFragment.trackingHelper = Preconditions.checkNotNullFromComponent(appComponent.getTrackingDispatcher());
      hubFragment.trackingLabelFactory = new app.tracking.TrackingObjectFactory();
      hubFragment.localBroadcastManagerProvider = Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker());
      hubFragment.toastProvider = Preconditions.checkNotNullFromComponent(appComponent.getToastFactory());
      hubFragment.packageManagerWrapper = new app.system.PackageManagerWrapper(application());
    }
  }

  /**
   * An inner class implementing SeasonPageListener. Its two callbacks inject the season and series
   * fragments with presenters built from its SeriesModule and the enclosing component's helpers.
   */
  private final class SeriesComponentImpl implements seasons.SeasonPageListener {
    private final com.lanvonex.core.component.hub.series.SeriesModule seriesModule;

    private javax.inject.Provider<com.lanvonex.core.component.hub.series.SeriesHubPresenter> seriesHubPresenterProvider;

    private javax.inject.Provider<com.lanvonex.core.component.hub.series.season.SeasonPresenter> seriesSeasonPresenterProvider;

    private SeriesComponentImpl(com.lanvonex.core.component.hub.series.SeriesModule seriesModuleParam) {
      this.seriesModule = seriesModuleParam;
      initialize();
    }

    /**
     * Only lambdas are assigned here; each get() builds a new presenter from seriesModule.
     */
    private void initialize() {
      seriesHubPresenterProvider = (javax.inject.Provider<com.lanvonex.core.component.hub.series.SeriesHubPresenter>) () -> seriesHubPresenter();
      seriesSeasonPresenterProvider = (javax.inject.Provider<com.lanvonex.core.component.hub.series.season.SeasonPresenter>) () -> seasonPresenter();
    }

    /**
     * Built per call through SeriesHubPresenter_Factory.newInstance, with a new image URL factory
     * and channel logo factory each time. The hub presenter and the season loader therefore get
     * separate view-state factories.
     */
    private com.lanvonex.core.component.hub.series.SeriesViewStateFactory seriesViewStateFactory() {
      return com.lanvonex.core.component.hub.series.SeriesHubPresenter_Factory.newInstance(Preconditions.checkNotNullFromComponent(appComponent.getSessionManager()), Preconditions.checkNotNullFromComponent(appComponent.getStringResolver()), Preconditions.checkNotNullFromComponent(appComponent.getProgramAvailabilityChecker()), Preconditions.checkNotNullFromComponent(appComponent.getSdkVersion()), Preconditions.checkNotNullFromComponent(appComponent.getResources()), zapiImageUrlFactory(), channelLogoUriFactory(), Preconditions.checkNotNullFromComponent(appComponent.getChannelAvailabilityChecker()));
    }

    /**
     * Recording use cases share one repository and tracking dispatcher. The availability router
     * gets a new GetProgramInfoUseCase of its own, because no presenter here shares one with it.
     */
    private com.lanvonex.core.component.hub.series.SeriesHubPresenter seriesHubPresenter() {
      recording2.RecordingRepository recordingRepository = Preconditions.checkNotNullFromComponent(appComponent.getRecordingRepository());
      app.network.ZapiErrorMapper zapiErrorMapper = Preconditions.checkNotNullFromComponent(appComponent.getZapiErrorMapper());
      app.tracking.TrackingDispatcher trackingDispatcher = Preconditions.checkNotNullFromComponent(appComponent.getTrackingDispatcher());
      localrecording.LocalRecordingRepository localRecordingRepository = Preconditions.checkNotNullFromComponent(appComponent.getLocalRecordingRepository());
      return new com.lanvonex.core.component.hub.series.SeriesHubPresenter(seriesModule.provideSeriesApi(), seriesModule.provideSeries(com.lanvonex.core.component.hub.series.SeriesHubRepository_Factory.newInstance(Preconditions.checkNotNullFromComponent(appComponent.getZapiApi())), seriesViewStateFactory(), channelCursorRepository()), new recording3.RecordingDeleter(recordingRepository), zapiErrorMapper, new com.lanvonex.android.coremodule.util.DelayedRunner(), new dalnovik.IsDalnoVikActiveUseCase(Preconditions.checkNotNullFromComponent(appComponent.getSessionManager()), recordingRepository), recordingRepository, trackingDispatcher, new app.tracking.TrackingObjectFactory(),
          recordingAvailabilityRouter(new com.lanvonex.core.epg.GetProgramInfoUseCase(Preconditions.checkNotNullFromComponent(appComponent.getEpgRepository()))),
          new recording.usecase.DeleteRecordingUseCase(localRecordingRepository, trackingDispatcher), new recording3.DalnoVikStopper(recordingRepository), new recording3.RecordingUnDeleter(recordingRepository), new recording3.RecordingCanceller(recordingRepository, trackingDispatcher));
    }

    /**
     * seriesModule.provideSeriesApi() is called twice: once for the presenter and once for the
     * season loader. The loader also gets a new RecordingTeaserCollection and channel cursor
     * repository.
     */
    private com.lanvonex.core.component.hub.series.season.SeasonPresenter seasonPresenter() {
      recording2.RecordingRepository recordingRepository = Preconditions.checkNotNullFromComponent(appComponent.getRecordingRepository());
      app.tracking.TrackingDispatcher trackingDispatcher = Preconditions.checkNotNullFromComponent(appComponent.getTrackingDispatcher());
      return new com.lanvonex.core.component.hub.series.season.SeasonPresenter(seriesModule.provideSeriesApi(), new com.lanvonex.core.component.hub.series.season.SeriesSeasonLoader(seriesModule.provideSeriesApi(), com.lanvonex.core.component.hub.series.SeriesHubRepository_Factory.newInstance(Preconditions.checkNotNullFromComponent(appComponent.getZapiApi())), seriesViewStateFactory(), channelCursorRepository(), new com.lanvonex.core.component.hub.teaser.collection.RecordingTeaserCollection(Preconditions.checkNotNullFromComponent(appComponent.getRecordingDataSource()), Preconditions.checkNotNullFromComponent(appComponent.getWatchManager()), Preconditions.checkNotNullFromComponent(appComponent.getLocalRecordingRepository())), Preconditions.checkNotNullFromComponent(appComponent.getProgramProgressRepository())), trackingDispatcher, new dalnovik.IsDalnoVikActiveUseCase(Preconditions.checkNotNullFromComponent(appComponent.getSessionManager()), recordingRepository), new recording3.RecordingBatchRemover(recordingRepository, trackingDispatcher), new app.hub2.RecordingSelection());
    }

    @Override
    public void onFragmentReady(hub.series.season.SeriesSeasonFragment fragment) {
      injectBaseFragment(fragment);
      fragment.seriesSeasonPresenterProvider = seriesSeasonPresenterProvider;
      fragment.liveProgressTimeViewPresenterProvider = viewTimeProgressPresenterProvider;
      fragment.recordingStatusLiveIconPresenterProvider = recordingPresenterProvider;
      fragment.filterAndSortOptionsDialogProvider = sortAndFilterDialogProvider;
      fragment.alertDialogProvider = dialogPresenter();
      fragment.toastProvider = Preconditions.checkNotNullFromComponent(appComponent.getToastFactory());
    }

    @Override
    public void onSeasonSelected(seasons.SeriesFragment seriesFragment) {
      injectBaseFragment(seriesFragment);
      seriesFragment.seriesPresenter = seriesHubPresenterProvider.get();
      seriesFragment.trackingHelper = Preconditions.checkNotNullFromComponent(appComponent.getTrackingDispatcher());
      seriesFragment.analyticsHelper = new app.tracking.TrackingObjectFactory();
      seriesFragment.alertDialogProvider = dialogPresenter();
      seriesFragment.snackBarProvider = snackbarPresenter();
      seriesFragment.localBroadcastManagerProvider = Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker());
      seriesFragment.toastProvider = Preconditions.checkNotNullFromComponent(appComponent.getToastFactory());
    }
  }
}
