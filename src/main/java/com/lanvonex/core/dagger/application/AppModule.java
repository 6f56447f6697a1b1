/*
 * Builds the app's shared objects, one factory method per type, from the application object given
 * to the constructor and from objects passed in as parameters. The return and parameter types
 * chain together. The Room database from provideDatabase is the source of the progress, EPG and
 * lanmeBex DAOs. NetworkState feeds ChannelQualityProviderImpl, then ChannelAvailabilityChecker,
 * then ProgramAvailabilityChecker, which the recording and EPG repositories take. A few methods
 * choose an implementation at run time from device, Play services or crash-reporting checks. The
 * only state is the dependencies field, which is returned as the Application, the Context and the
 * ContentResolver source.
 */
package com.lanvonex.core.dagger.application;

import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Build;
import android.view.LayoutInflater;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.room.Room;
import androidx.work.WorkManager;

import account.AccountPinApi;
import app.base.AppInfo;
import app.base.AppPreferences;
import app.base.ApplicationComponentProvider;
import app.base.DefaultNetworkConfig;
import app.base.DefaultTenantConfig;
import app.base.StreamSettingsCache;
import bridge.BridgeTracker;
import app.callback.StringConsumer;
import app.recording.settings.ChannelAvailabilityChecker;
import app.recording.settings.ChannelCursorRepository;
import app.recording.settings.ChannelQualityProvider;
import app.recording.settings.ChannelQualityProviderImpl;
import app.toast.SystemClock2;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.lanvonex.android.coremodule.util.CrashLogger;
import com.lanvonex.android.coremodule.util.CrashReporter;
import com.lanvonex.android.coremodule.util.PlayServicesChecker;
import com.lanvonex.android.coremodule.util.SdkVersion;
import com.lanvonex.core.component.ads.ReportAdRepository;
import com.lanvonex.core.epg.DbEpgDataSource;
import com.lanvonex.core.epg.EpgCacheListener;
import com.lanvonex.core.epg.EpgDao;
import com.lanvonex.core.epg.EpgEntityMapper;
import com.lanvonex.core.epg.EpgRepository;
import com.lanvonex.core.epg.UpdateEpgInteractorImpl;
import com.lanvonex.core.epg.UpdateEpgUseCase;
import com.lanvonex.core.epg.ZapiEpgDataSource;
import com.lanvonex.core.model.SsoProvider;
import com.lanvonex.core.pin.PinRepository;
import com.lanvonex.core.pin.PinRepositoryImpl;
import com.lanvonex.core.player.AdEventTracker;
import com.lanvonex.core.player.BandwidthEstimateListener;
import com.lanvonex.core.player.ExoStreamPlayer;
import com.lanvonex.core.player.ImaAdsLoaderFactory;
import com.lanvonex.core.player.LatencyMeasurerFactory;
import com.lanvonex.core.player.LocalPlayerControls;
import com.lanvonex.core.player.PlayerControls;
import com.lanvonex.core.player.PlayerMediaSourceFactory;
import com.lanvonex.core.player.SimpleExoPlayerFactory;
import com.lanvonex.core.player.StreamStartupTimeReporter;
import com.lanvonex.core.player.TrackSelectorFactory;
import com.lanvonex.core.player.buffer.SmartBufferManager;
import com.lanvonex.core.prefs.SettingsPreferences;
import com.lanvonex.core.room.LanvonexRoomDatabase;
import com.lanvonex.core.service.connectionstatus.ConnectionStatusProvider;
import com.lanvonex.core.service.connectionstatus.InternetConnectionStatusProviderImpl;
import com.lanvonex.core.service.retrofit.SessionRetrofitService;
import com.lanvonex.core.tracking.AdjustTracking;
import com.lanvonex.core.tracking.GoogleAnalyticsTracking;
import com.lanvonex.core.tracking.bridge.BridgeOffStateSource;
import com.lanvonex.core.tracking.bridge.BridgeTrackerImpl;
import com.lanvonex.core.tracking.bridge.TrackingEventFactory;
import com.lanvonex.core.tracking.bridge.data.BridgeTrackerRepository;
import com.lanvonex.ssomanager.SsoConfig;
import com.lanvonex.ssomanager.SsoHost;
import com.lanvonex.ssomanager.SsoManager;
import com.lanvonex.ssomanager.SsoOptions;
import app.config2.ConfigLoader;
import app.config2.ConfigStore;
import configreader.AmazonConfigReader;
import config.ConfigReader;
import configreader.DefaultConfigReader;
import configreader.PlayServicesConfigReader;
import app.core.AppConfig;
import app.core.DateUtils;
import app.core.ProgramAvailabilityChecker;
import app.core.StandbyStateReceiver;
import app.logging.CrashlyticsLogger;
import app.logging.NoOpCrashlyticsLogger;
import app.data.AdIdProvider;
import app.data.AdTypeHelper;
import app.data.AmazonDeviceDetector;
import app.data.NetworkMonitor;
import app.data.NetworkState;
import app.data.PollingIntervals;
import app.data.StringResolver;
import app.data.TimeRange;
import app.data.UriFactory;
import deeplink.PartnerUnlinker;
import deeplink.DeepLinkInteractor;
import deviceid.DeviceIdProvider;
import deviceid.UuidGenerator;
import app.di.factories.RecordingDownloadStateMapper;
import app.environment.DefaultEnvironmentProvider;
import app.environment.ReleaseEnvironmentProvider;
import featureflags.FeatureFlags;
import app.network.interceptors.RequestOutcomeInterceptor;
import kotlinx.coroutines.Dispatchers;
import app.progress.ProgressDao;
import app.progress.ProgressRepository;
import logging.BuildConfigProvider;
import ping.PingTimeCalculator;
import util.Checks;
import app.playback.progress.PlaybackProgressUpdater;
import app.player.ads.AdBreakHelper;
import progress.ProgramProgressRepository;
import recording2.RecordedTvSeriesRepository;
import recording2.RecordingActionsProvider;
import recording2.RecordingDataSource;
import app.progress2.BroadcastProgressMapper;
import app.progress2.ProgressZapiInterface;
import session2.SessionManager;
import playback.telemetry.TelemetryReporter;
import app.tracking.AppboyTrackingReporter;
import app.tracking.TrackingDispatcher;
import app.tracking.TrackingReporter;
import media.tracks.MediaTrackStore;
import lanmebex.LanmeBexDao;
import app.zapi.service.GsonFactory;
import tracking.ZTracker;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Several methods are protected rather than package-private, so a subclass can override those
 * bindings (resources, config reader, channel checks, network state, polling intervals).
 */
public class AppModule {
    /**
     * This one object is returned as ApplicationComponentProvider, Application and Context, so its
     * type must extend Application; the content resolver also comes from it.
     */
    private final ApplicationComponentProvider dependencies;

    public AppModule(ApplicationComponentProvider dependencies) {
        // The argument is passed through Checks.checkNotNull before being kept, and every later
        // method that returns or reads dependencies uses the stored result.
        this.dependencies = Checks.checkNotNull(dependencies);
    }

    /**
     * Despite the method name, this builds a PlayServicesChecker. provideStreamerChooser and
     * createSsoManagerConfig ask it whether Play services are available.
     */
    PlayServicesChecker provideNetworkUtil(Context appContext, GoogleApiAvailability googleApiAvailability) {
        return new PlayServicesChecker(appContext, googleApiAvailability);
    }

    Gson provideGson() {
        // Gson comes from GsonFactory rather than being built here, so any custom adapters must be
        // configured there.
        return GsonFactory.getGson();
    }

    ConnectionStatusProvider provideConnectionStatus(RequestOutcomeInterceptor outcomeInterceptor) {
        // The connection status is derived from the outcome interceptor it wraps, not from the
        // platform connectivity service.
        return new InternetConnectionStatusProviderImpl(outcomeInterceptor);
    }

    LayoutInflater provideLayoutInflater(Context context) {
        // getSystemService returns Object, so the cast is needed; the inflater's theme follows
        // whatever Context is passed.
        return (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    LocalBroadcastManager provideLocalBroadcastManager(Context context) {
        // LocalBroadcastManager.getInstance hands back one process-wide instance, so every caller
        // shares the same broadcast bus.
        return LocalBroadcastManager.getInstance(context);
    }

    protected TimeRange provideOnboardingConfig() {
        // Returns a shared singleton typed as TimeRange; callers get the same instance on each
        // call.
        return PollingIntervals.INSTANCE;
    }

    CrashReporter provideSystemInfo() {
        return CrashReporter.INSTANCE;
    }

    PinRepository providePinManager(AccountPinApi accountPinApi) {
        return new PinRepositoryImpl(accountPinApi);
    }

    ProgramAvailabilityChecker provideChannelRepository(SessionManager sessionManager, StringResolver resourcesProvider, ChannelAvailabilityChecker channelAvailabilityChecker) {
        return new ProgramAvailabilityChecker(sessionManager, resourcesProvider, channelAvailabilityChecker);
    }

    /**
     * This DAO, like epgDao and lanmeBexDao below, comes from the database passed in, so all three
     * share one Room instance when given the same database.
     */
    ProgressDao provideRecordingDao(LanvonexRoomDatabase database) {
        return database.progressDao();
    }

    ProgramProgressRepository provideDataSource(ProgressZapiInterface progressZapiInterface,
                                                       DateUtils dateUtils,
                                                       ProgressDao progressDao) {
        // Two classes are both named ProgressRepository. This one, from app.progress2, is written
        // with its full package and reads from the API through the mapper and dateUtils. The
        // imported one, from app.progress, is backed by the Room DAO.
        app.progress2.ProgressRepository apiDataSource = new app.progress2.ProgressRepository(progressZapiInterface, BroadcastProgressMapper.INSTANCE, dateUtils);
        ProgressRepository roomDataSource = new ProgressRepository(progressDao);
        // The combined repository receives the API source first and the Room source second;
        // swapping them would reverse which one it treats as which.
        return new ProgramProgressRepository(apiDataSource, roomDataSource);
    }

    RecordedTvSeriesRepository provideTrackingCache() {
        return new RecordedTvSeriesRepository();
    }

    RecordingDataSource provideContentProvider(ContentResolver contentResolver) {
        return new RecordingDataSource(contentResolver);
    }

    RecordingActionsProvider provideRepository(
            SessionManager sessionManager,
            ProgramAvailabilityChecker programAvailabilityChecker,
            RecordingDownloadStateMapper recordingDownloadStateMapper,
            RecordedTvSeriesRepository recordedTvSeriesRepository) {
        // The availability checker passed here is the same type built by provideChannelRepository,
        // which itself depends on ChannelAvailabilityChecker.
        return new RecordingActionsProvider(sessionManager, programAvailabilityChecker, recordingDownloadStateMapper, recordedTvSeriesRepository);
    }

    protected Resources provideResources(Context context) {
        return context.getResources();
    }

    FeatureFlags provideFeatureFlags(FeatureFlags.Config featureFlagConfig) {
        return new FeatureFlags(featureFlagConfig);
    }

    /**
     * Reads the platform Build.SERIAL field; this is one of two methods returning a plain String,
     * the other being provideAppName.
     */
    String provideDeviceSerial() {
        // noinspection deprecation
        return Build.SERIAL;
    }

    ConfigLoader provideConfigLoader(Context context) {
        return new ConfigLoader(context);
    }

    ConfigStore provideDeviceInfo(Context context, ConfigLoader configLoader) {
        // importConfig runs on the loader before the ConfigStore is created. Each call of this
        // method repeats the import, and the store is built only after the import returns.
        configLoader.importConfig();
        return new ConfigStore(context);
    }

    Set<TrackingReporter> provideTrackers(AdjustTracking adjust, AppboyTrackingReporter appboy,
                                          GoogleAnalyticsTracking ga) {
        // The result is a HashSet, so iteration order is not the argument order; if the same
        // instance were passed twice it would appear once.
        return new HashSet<>(Arrays.asList(adjust, appboy, ga));
    }

    EpgCacheListener provideEpgRepository(UpdateEpgUseCase updateEpgUseCase) {
        // Dispatchers.getIO is the Java accessor for the Kotlin coroutines Dispatchers.IO, which
        // the interactor receives alongside the use case.
        return new UpdateEpgInteractorImpl(updateEpgUseCase, Dispatchers.getIO());
    }

    LanmeBexDao provideWatchlistDao(LanvonexRoomDatabase database) {
        return database.lanmeBexDao();
    }

    WorkManager provideWorkManager(Context context) {
        // WorkManager.getInstance returns the process-wide instance, so all callers share one work
        // queue.
        return WorkManager.getInstance(context);
    }

    SsoConfig createSsoManagerConfig(DefaultTenantConfig config, PlayServicesChecker playServicesChecker, Context context) {
        SsoHost ssoHost = new SsoHost(context);
        // All four SSO flags come from the tenant's provider list. For example, a list holding
        // only GOOGLE and FACEBOOK gives amazon false, Google true, Google JWT false and Facebook
        // true.
        boolean amazonEnabled = config.getSsoProviders().contains(SsoProvider.AMAZON);
        // Whether Google is enabled and whether Play services are available are passed as separate
        // flags, so Google can be configured on while Play services are missing.
        SsoOptions ssoOptions = new SsoOptions(
                config.getSsoProviders().contains(SsoProvider.GOOGLE),
                playServicesChecker.isAvailable(),
                config.getSsoProviders().contains(SsoProvider.GOOGLE_JWT),
                config.getGoogleClientId());
        boolean facebookEnabled = config.getSsoProviders().contains(SsoProvider.FACEBOOK);
        return new SsoConfig(ssoHost, amazonEnabled, ssoOptions, facebookEnabled);
    }

    SsoManager provideSsoManager(Context context, SsoConfig ssoConfig) {
        SsoManager ssoManager = new SsoManager(context, ssoConfig);
        // inject is called before the manager is returned, so every caller receives a manager on
        // which it has already run.
        ssoManager.inject();
        return ssoManager;
    }

    PlayerControls providePlayer(Context context, StreamSettingsCache streamSettingsCache,
                                 TrackingDispatcher trackingDispatcher,
                                 StreamStartupTimeReporter streamStartupTimeReporter,
                                 SettingsPreferences settingsPreferences, AppPreferences appPreferences,
                                 NetworkState networkState, SimpleExoPlayerFactory simpleExoPlayerFactory,
                                 PlayerMediaSourceFactory playerMediaSourceFactory,
                                 ImaAdsLoaderFactory imaAdsLoaderFactory, PingTimeCalculator mediaQueueOverriderFactory,
                                 UriFactory uriFactory, DefaultTenantConfig tenantConfig,
                                 ReportAdRepository reportAdRepository,
                                 LatencyMeasurerFactory latencyMeasurerFactory,
                                 BandwidthEstimateListener bandwidthEstimateListener, TelemetryReporter telemetryReporter,
                                 SmartBufferManager smartBufferManager,
                                 PlaybackProgressUpdater playbackProgressUpdater,
                                 TrackSelectorFactory trackSelectorFactory,
                                 AdEventTracker adEventTracker, AdBreakHelper adBreakHelper,
                                 MediaTrackStore mediaTrackStore, ZTracker zTracker) {
        // Each call builds a new ExoStreamPlayer wrapped in LocalPlayerControls. Arguments are
        // passed positionally in the same order as the parameters, so adding or reordering one
        // means keeping both lists aligned.
        return new LocalPlayerControls(new ExoStreamPlayer(context, streamSettingsCache, trackingDispatcher,
                streamStartupTimeReporter, settingsPreferences, appPreferences, networkState,
                simpleExoPlayerFactory, playerMediaSourceFactory, imaAdsLoaderFactory, mediaQueueOverriderFactory,
                uriFactory, tenantConfig, reportAdRepository, latencyMeasurerFactory,
                bandwidthEstimateListener, telemetryReporter, smartBufferManager,
                playbackProgressUpdater, trackSelectorFactory, adEventTracker, adBreakHelper, mediaTrackStore, zTracker));
    }

    AdTypeHelper provideTimeProvider() {
        return new AdTypeHelper();
    }

    LanvonexRoomDatabase provideDatabase(Context context) {
        // The file name fixes where data lives; renaming it opens a new, empty database.
        return Room.databaseBuilder(context, LanvonexRoomDatabase.class, "lanvonex.db")
                .fallbackToDestructiveMigration()
                .build();
    }

    AdIdProvider provideClock() {
        return new AdIdProvider();
    }

    protected ConfigReader provideStreamerChooser(
            Context context,
            PlayServicesChecker playServicesChecker,
            AmazonDeviceDetector amazonDeviceDetector) {
        // Amazon is checked first. An Amazon device that also reports Play services gets the
        // Amazon reader; only non-Amazon devices with Play services get the Play services reader;
        // anything else gets the default reader.
        if (amazonDeviceDetector.isAmazon()) {
            return new AmazonConfigReader(context);
        }
        if (playServicesChecker.isAvailable()) {
            return new PlayServicesConfigReader(context);
        }
        return new DefaultConfigReader();
    }

    SdkVersion provideAppUtils() {
        return new SdkVersion();
    }

    ApplicationComponentProvider provideDependencies() {
        return dependencies;
    }

    AppPreferences provideAppPreferences(
            final SharedPreferences prefs,
            final DeviceIdProvider deviceIdProvider,
            final AppConfig appConfig
    ) {
        // Both environment providers are created here rather than taken as parameters, so they
        // cannot be swapped from outside this method.
        final DefaultEnvironmentProvider defaultEnvironmentProvider =
                new DefaultEnvironmentProvider();
        final ReleaseEnvironmentProvider releaseEnvironmentProvider =
                new ReleaseEnvironmentProvider();

        return new AppPreferences(
                prefs,
                defaultEnvironmentProvider,
                releaseEnvironmentProvider,
                deviceIdProvider,
                appConfig
        );
    }

    SharedPreferences providePreferences(Context context) {
        // Uses the application context so the preferences are not tied to a shorter-lived context;
        // renaming the file would leave values saved under the old name unread.
        return context.getApplicationContext().getSharedPreferences("lanvonex.prefs", Context.MODE_PRIVATE);
    }

    Application provideApplication() {
        return dependencies;
    }

    BridgeTracker provideTrackingBridge(
            ConnectionStatusProvider connectionStatusProvider,
            BridgeOffStateSource bridgeOffStateSource,
            TrackingEventFactory trackingEventFactory,
            SystemClock2 systemClock2,
            BridgeTrackerRepository bridgeTrackerRepository,
            StandbyStateReceiver standbyStateReceiver
    ) {
        // Arguments go to BridgeTrackerImpl in the same order as the parameters; a new tracker is
        // built on each call.
        return new BridgeTrackerImpl(
                connectionStatusProvider,
                bridgeOffStateSource,
                trackingEventFactory,
                systemClock2,
                bridgeTrackerRepository,
                standbyStateReceiver
        );
    }

    BuildConfigProvider provideSettingsProvider() {
        // AppInfo is returned under the BuildConfigProvider type.
        return new AppInfo();
    }

    protected ChannelAvailabilityChecker provideRequestHelper(
            ChannelQualityProvider channelQualityProvider
    ) {
        return new ChannelAvailabilityChecker(channelQualityProvider);
    }

    protected ChannelQualityProvider provideRequestFactory(
            NetworkState networkState

    ) {
        return new ChannelQualityProviderImpl(networkState);
    }

    StringConsumer provideRetrofitAdapter(SessionRetrofitService sessionRetrofitService) {
        // The PartnerUnlinker built here is returned as a StringConsumer, the parameter type
        // provideCallAdapter takes to create the DeepLinkInteractor.
        return new PartnerUnlinker(sessionRetrofitService);
    }

    protected NetworkState provideConnectionMonitor(Context context) {
        // NetworkMonitor is the NetworkState that provideRequestFactory and providePlayer accept;
        // it is built from the given context.
        return new NetworkMonitor(context);
    }

    ContentResolver provideContentResolver() {
        return dependencies.getContentResolver();
    }

    Context provideContext() {
        return dependencies;
    }

    CrashLogger provideConnectionCheck(AppPreferences preferences,
                                       DefaultTenantConfig tenantConfig) {
        // Both flags must be true to get the Crashlytics logger. With reporting enabled for the
        // tenant but disabled in preferences, for example, the no-op logger is returned instead.
        if (tenantConfig.isCrashReportingEnabled() && preferences.isCrashlyticsEnabled()) {
            return new CrashlyticsLogger();
        }
        return new NoOpCrashlyticsLogger();
    }

    DbEpgDataSource provideEpgManager(
            EpgDao epgDao,
            EpgEntityMapper epgEntityMapper) {
        return new DbEpgDataSource(epgDao, epgEntityMapper);
    }

    DeepLinkInteractor provideCallAdapter(StringConsumer partnerUnlinker) {
        // Companion.create is how Java reaches a Kotlin companion object's factory.
        return DeepLinkInteractor.Companion.create(partnerUnlinker);
    }

    AppConfig provideAppSettings(Context context) {
        DefaultNetworkConfig defaultNetworkConfig = DefaultNetworkConfig.INSTANCE;
        // initialize is called on the shared DefaultNetworkConfig singleton on every call, then
        // that same singleton is returned as AppConfig.
        defaultNetworkConfig.initialize(context);
        return defaultNetworkConfig;
    }

    EpgDao provideEpgDao(LanvonexRoomDatabase appDatabase) {
        return appDatabase.epgDao();
    }

    EpgRepository provideEpgStore(DbEpgDataSource epgCacheSource,
                                  ZapiEpgDataSource zapiEpgDataSource,
                                  ProgramAvailabilityChecker programAvailabilityChecker,
                                  ChannelCursorRepository channelCursorHolder) {
        // The repository combines the database-backed source with the ZAPI source, the
        // availability checker and the channel cursor repository.
        return new EpgRepository(epgCacheSource, zapiEpgDataSource, programAvailabilityChecker, channelCursorHolder);
    }

    FirebaseAnalytics provideFirebaseAnalytics(Context context) {
        // FirebaseAnalytics.getInstance returns a single shared instance for the app.
        return FirebaseAnalytics.getInstance(context);
    }

    UuidGenerator provideProgramCache() {
        return new UuidGenerator();
    }

    GoogleApiAvailability provideGoogleApi() {
        return GoogleApiAvailability.getInstance();
    }

    String provideAppName() {
        // A fixed name string; provideDeviceSerial also returns String, so the two bindings can
        // only be told apart by method, not by type.
        return "telmaUiMobileApp";
    }
}
