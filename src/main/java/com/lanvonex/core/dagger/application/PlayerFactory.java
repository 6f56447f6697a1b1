/*
 * Builds the stream player, a PlayerControls, by resolving 24 dependency providers and passing
 * them to AppModule.providePlayer, which constructs an ExoStreamPlayer. The constructor and create
 * only store the providers, so no dependency is created until get() runs. Each get() then resolves
 * every provider and builds a new player. The static providePlayer lets a caller that already
 * holds resolved objects skip the Provider layer, and both paths end in Dagger's
 * checkNotNullFromProvides. The argument order is identical in the constructor, create, the static
 * method and AppModule.providePlayer, and a change to one must be made to all four.
 */
package com.lanvonex.core.dagger.application;

import android.content.Context;
import app.base.AppPreferences;
import app.base.DefaultTenantConfig;
import app.base.StreamSettingsCache;
import com.lanvonex.core.component.ads.ReportAdRepository;
import com.lanvonex.core.player.AdEventTracker;
import com.lanvonex.core.player.BandwidthEstimateListener;
import com.lanvonex.core.player.ImaAdsLoaderFactory;
import com.lanvonex.core.player.LatencyMeasurerFactory;
import com.lanvonex.core.player.PlayerControls;
import com.lanvonex.core.player.PlayerMediaSourceFactory;
import com.lanvonex.core.player.SimpleExoPlayerFactory;
import com.lanvonex.core.player.StreamStartupTimeReporter;
import com.lanvonex.core.player.TrackSelectorFactory;
import com.lanvonex.core.player.buffer.SmartBufferManager;
import com.lanvonex.core.prefs.SettingsPreferences;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.data.NetworkState;
import app.data.UriFactory;
import javax.inject.Provider;
import ping.PingTimeCalculator;
import app.playback.progress.PlaybackProgressUpdater;
import app.player.ads.AdBreakHelper;
import playback.telemetry.TelemetryReporter;
import app.tracking.TrackingDispatcher;
import media.tracks.MediaTrackStore;
import tracking.ZTracker;

public final class PlayerFactory implements Factory<PlayerControls> {
  /**
   * The module whose providePlayer does the actual construction; it is set once in the constructor
   * and never reassigned.
   */
  private final AppModule module;

  /**
   * First of 24 Provider fields, one for each parameter of AppModule.providePlayer, declared in
   * the same order. None is resolved before get().
   */
  private final Provider<Context> contextProvider;

  private final Provider<StreamSettingsCache> streamSettingsCacheProvider;

  private final Provider<TrackingDispatcher> trackingDispatcherProvider;

  private final Provider<StreamStartupTimeReporter> streamStartupTimeReporterProvider;

  private final Provider<SettingsPreferences> settingsPreferencesProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<NetworkState> networkStateProvider;

  private final Provider<SimpleExoPlayerFactory> simpleExoPlayerFactoryProvider;

  private final Provider<PlayerMediaSourceFactory> playerMediaSourceFactoryProvider;

  private final Provider<ImaAdsLoaderFactory> imaAdsLoaderFactoryProvider;

  /**
   * Holds a PingTimeCalculator, whatever the field name says. It fills the eleventh parameter,
   * between the IMA ads loader factory and the UriFactory.
   */
  private final Provider<PingTimeCalculator> mediaQueueOverriderFactoryProvider;

  private final Provider<UriFactory> uriFactoryProvider;

  private final Provider<DefaultTenantConfig> tenantConfigProvider;

  private final Provider<ReportAdRepository> reportAdRepositoryProvider;

  private final Provider<LatencyMeasurerFactory> latencyMeasurerFactoryProvider;

  private final Provider<BandwidthEstimateListener> bandwidthEstimateListenerProvider;

  private final Provider<TelemetryReporter> telemetryReporterProvider;

  private final Provider<SmartBufferManager> smartBufferManagerProvider;

  private final Provider<PlaybackProgressUpdater> playbackProgressUpdaterProvider;

  private final Provider<TrackSelectorFactory> trackSelectorFactoryProvider;

  private final Provider<AdEventTracker> adEventTrackerProvider;

  private final Provider<AdBreakHelper> adBreakHelperProvider;

  private final Provider<MediaTrackStore> mediaTrackStoreProvider;

  private final Provider<ZTracker> zTrackerProvider;

  /**
   * Only stores references. A null Provider is not rejected here and would surface as a
   * NullPointerException when get() calls it.
   */
  public PlayerFactory(AppModule module, Provider<Context> contextProvider,
      Provider<StreamSettingsCache> streamSettingsCacheProvider, Provider<TrackingDispatcher> trackingDispatcherProvider,
      Provider<StreamStartupTimeReporter> streamStartupTimeReporterProvider,
      Provider<SettingsPreferences> settingsPreferencesProvider,
      Provider<AppPreferences> appPreferencesProvider, Provider<NetworkState> networkStateProvider,
      Provider<SimpleExoPlayerFactory> simpleExoPlayerFactoryProvider,
      Provider<PlayerMediaSourceFactory> playerMediaSourceFactoryProvider,
      Provider<ImaAdsLoaderFactory> imaAdsLoaderFactoryProvider,
      Provider<PingTimeCalculator> mediaQueueOverriderFactoryProvider,
      Provider<UriFactory> uriFactoryProvider, Provider<DefaultTenantConfig> tenantConfigProvider,
      Provider<ReportAdRepository> reportAdRepositoryProvider,
      Provider<LatencyMeasurerFactory> latencyMeasurerFactoryProvider,
      Provider<BandwidthEstimateListener> bandwidthEstimateListenerProvider,
      Provider<TelemetryReporter> telemetryReporterProvider,
      Provider<SmartBufferManager> smartBufferManagerProvider,
      Provider<PlaybackProgressUpdater> playbackProgressUpdaterProvider,
      Provider<TrackSelectorFactory> trackSelectorFactoryProvider,
      Provider<AdEventTracker> adEventTrackerProvider,
      Provider<AdBreakHelper> adBreakHelperProvider,
      Provider<MediaTrackStore> mediaTrackStoreProvider, Provider<ZTracker> zTrackerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.streamSettingsCacheProvider = streamSettingsCacheProvider;
    this.trackingDispatcherProvider = trackingDispatcherProvider;
    this.streamStartupTimeReporterProvider = streamStartupTimeReporterProvider;
    this.settingsPreferencesProvider = settingsPreferencesProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.networkStateProvider = networkStateProvider;
    this.simpleExoPlayerFactoryProvider = simpleExoPlayerFactoryProvider;
    this.playerMediaSourceFactoryProvider = playerMediaSourceFactoryProvider;
    this.imaAdsLoaderFactoryProvider = imaAdsLoaderFactoryProvider;
    this.mediaQueueOverriderFactoryProvider = mediaQueueOverriderFactoryProvider;
    this.uriFactoryProvider = uriFactoryProvider;
    this.tenantConfigProvider = tenantConfigProvider;
    this.reportAdRepositoryProvider = reportAdRepositoryProvider;
    this.latencyMeasurerFactoryProvider = latencyMeasurerFactoryProvider;
    this.bandwidthEstimateListenerProvider = bandwidthEstimateListenerProvider;
    this.telemetryReporterProvider = telemetryReporterProvider;
    this.smartBufferManagerProvider = smartBufferManagerProvider;
    this.playbackProgressUpdaterProvider = playbackProgressUpdaterProvider;
    this.trackSelectorFactoryProvider = trackSelectorFactoryProvider;
    this.adEventTrackerProvider = adEventTrackerProvider;
    this.adBreakHelperProvider = adBreakHelperProvider;
    this.mediaTrackStoreProvider = mediaTrackStoreProvider;
    this.zTrackerProvider = zTrackerProvider;
  }

  /**
   * Static counterpart of the constructor with identical parameters; it returns a new factory on
   * every call.
   */
  public static PlayerFactory create(AppModule module, Provider<Context> contextProvider,
      Provider<StreamSettingsCache> streamSettingsCacheProvider, Provider<TrackingDispatcher> trackingDispatcherProvider,
      Provider<StreamStartupTimeReporter> streamStartupTimeReporterProvider,
      Provider<SettingsPreferences> settingsPreferencesProvider,
      Provider<AppPreferences> appPreferencesProvider, Provider<NetworkState> networkStateProvider,
      Provider<SimpleExoPlayerFactory> simpleExoPlayerFactoryProvider,
      Provider<PlayerMediaSourceFactory> playerMediaSourceFactoryProvider,
      Provider<ImaAdsLoaderFactory> imaAdsLoaderFactoryProvider,
      Provider<PingTimeCalculator> mediaQueueOverriderFactoryProvider,
      Provider<UriFactory> uriFactoryProvider, Provider<DefaultTenantConfig> tenantConfigProvider,
      Provider<ReportAdRepository> reportAdRepositoryProvider,
      Provider<LatencyMeasurerFactory> latencyMeasurerFactoryProvider,
      Provider<BandwidthEstimateListener> bandwidthEstimateListenerProvider,
      Provider<TelemetryReporter> telemetryReporterProvider,
      Provider<SmartBufferManager> smartBufferManagerProvider,
      Provider<PlaybackProgressUpdater> playbackProgressUpdaterProvider,
      Provider<TrackSelectorFactory> trackSelectorFactoryProvider,
      Provider<AdEventTracker> adEventTrackerProvider,
      Provider<AdBreakHelper> adBreakHelperProvider,
      Provider<MediaTrackStore> mediaTrackStoreProvider, Provider<ZTracker> zTrackerProvider) {
    return new PlayerFactory(module, contextProvider, streamSettingsCacheProvider, trackingDispatcherProvider, streamStartupTimeReporterProvider, settingsPreferencesProvider, appPreferencesProvider, networkStateProvider, simpleExoPlayerFactoryProvider, playerMediaSourceFactoryProvider, imaAdsLoaderFactoryProvider, mediaQueueOverriderFactoryProvider, uriFactoryProvider, tenantConfigProvider, reportAdRepositoryProvider, latencyMeasurerFactoryProvider, bandwidthEstimateListenerProvider, telemetryReporterProvider, smartBufferManagerProvider, playbackProgressUpdaterProvider, trackSelectorFactoryProvider, adEventTrackerProvider, adBreakHelperProvider, mediaTrackStoreProvider, zTrackerProvider);
  }

  /**
   * Each of the 24 parameters has a different declared type, so the compiler catches most
   * reordering mistakes against AppModule.providePlayer. It cannot catch them if one of these
   * types is assignable to another.
   */
  public static PlayerControls providePlayer(AppModule module, Context context,
      StreamSettingsCache streamSettingsCache, TrackingDispatcher trackingDispatcher,
      StreamStartupTimeReporter streamStartupTimeReporter,
      SettingsPreferences settingsPreferences, AppPreferences appPreferences,
      NetworkState networkState, SimpleExoPlayerFactory simpleExoPlayerFactory,
      PlayerMediaSourceFactory playerMediaSourceFactory,
      ImaAdsLoaderFactory imaAdsLoaderFactory, PingTimeCalculator mediaQueueOverriderFactory,
      UriFactory uriFactory,
      DefaultTenantConfig tenantConfig, ReportAdRepository reportAdRepository,
      LatencyMeasurerFactory latencyMeasurerFactory,
      BandwidthEstimateListener bandwidthEstimateListener, TelemetryReporter telemetryReporter,
      SmartBufferManager smartBufferManager, PlaybackProgressUpdater playbackProgressUpdater,
      TrackSelectorFactory trackSelectorFactory, AdEventTracker adEventTracker,
      AdBreakHelper adBreakHelper, MediaTrackStore mediaTrackStore, ZTracker zTracker) {
    // The module's result passes through checkNotNullFromProvides, which throws rather than
    // letting a null player reach the caller.
    return Preconditions.checkNotNullFromProvides(module.providePlayer(context, streamSettingsCache, trackingDispatcher, streamStartupTimeReporter, settingsPreferences, appPreferences, networkState, simpleExoPlayerFactory, playerMediaSourceFactory, imaAdsLoaderFactory, mediaQueueOverriderFactory, uriFactory, tenantConfig, reportAdRepository, latencyMeasurerFactory, bandwidthEstimateListener, telemetryReporter, smartBufferManager, playbackProgressUpdater, trackSelectorFactory, adEventTracker, adBreakHelper, mediaTrackStore, zTracker));
  }

  @Override
  public PlayerControls get() {
    // Java evaluates the arguments left to right, so the providers are resolved in declaration
    // order, context first and zTracker last. Any provider that creates its object on demand does
    // so in that order, and each call produces a fresh player.
    return providePlayer(module, contextProvider.get(), streamSettingsCacheProvider.get(), trackingDispatcherProvider.get(), streamStartupTimeReporterProvider.get(), settingsPreferencesProvider.get(), appPreferencesProvider.get(), networkStateProvider.get(), simpleExoPlayerFactoryProvider.get(), playerMediaSourceFactoryProvider.get(), imaAdsLoaderFactoryProvider.get(), mediaQueueOverriderFactoryProvider.get(), uriFactoryProvider.get(), tenantConfigProvider.get(), reportAdRepositoryProvider.get(), latencyMeasurerFactoryProvider.get(), bandwidthEstimateListenerProvider.get(), telemetryReporterProvider.get(), smartBufferManagerProvider.get(), playbackProgressUpdaterProvider.get(), trackSelectorFactoryProvider.get(), adEventTrackerProvider.get(), adBreakHelperProvider.get(), mediaTrackStoreProvider.get(), zTrackerProvider.get());
  }
}
