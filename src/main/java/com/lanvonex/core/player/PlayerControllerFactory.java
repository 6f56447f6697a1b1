/*
 * Dagger factory that assembles an AdEventTracker from a TrackingDispatcher, ToastFactory,
 * WatchManager, ZTracker, AdIdProvider, AdTypeHelper and AdTrackingPrefs. The constructor only
 * stores the providers and resolves nothing. get() reads every provider once per call and passes
 * the values to newInstance, so each call yields a new tracker. create is a static wrapper around
 * the constructor.
 */
package com.lanvonex.core.player;

import tracking.ZTracker;
import com.lanvonex.core.prefs.AdTrackingPrefs;
import com.lanvonex.core.service.retrofit.WatchManager;
import dagger.internal.Factory;
import app.data.AdIdProvider;
import app.data.AdTypeHelper;
import javax.inject.Provider;
import app.toast.ToastFactory;
import app.tracking.TrackingDispatcher;

public final class PlayerControllerFactory implements Factory<AdEventTracker> {
  /**
   * Field names do not follow the types they supply: streamApiProvider yields the
   * TrackingDispatcher and clockProvider the ZTracker. Only the positional order in get() decides
   * which constructor argument each value fills.
   */
  private final Provider<TrackingDispatcher> streamApiProvider;

  private final Provider<ToastFactory> playbackConfigProvider;

  private final Provider<WatchManager> retrofitServiceProvider;

  private final Provider<ZTracker> clockProvider;

  private final Provider<AdIdProvider> channelRepositoryProvider;

  private final Provider<AdTypeHelper> recordingRepositoryProvider;

  private final Provider<AdTrackingPrefs> preferencesProvider;

  public PlayerControllerFactory(Provider<TrackingDispatcher> streamApiProvider,
      Provider<ToastFactory> playbackConfigProvider,
      Provider<WatchManager> retrofitServiceProvider, Provider<ZTracker> clockProvider,
      Provider<AdIdProvider> channelRepositoryProvider,
      Provider<AdTypeHelper> recordingRepositoryProvider,
      Provider<AdTrackingPrefs> preferencesProvider) {
    this.streamApiProvider = streamApiProvider;
    this.playbackConfigProvider = playbackConfigProvider;
    this.retrofitServiceProvider = retrofitServiceProvider;
    this.clockProvider = clockProvider;
    this.channelRepositoryProvider = channelRepositoryProvider;
    this.recordingRepositoryProvider = recordingRepositoryProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public AdEventTracker get() {
    // The seven values go in the AdEventTracker constructor's parameter order. Because all seven
    // types differ, a reordering here fails to compile rather than miswiring a dependency.
    return newInstance(streamApiProvider.get(), playbackConfigProvider.get(), retrofitServiceProvider.get(), clockProvider.get(), channelRepositoryProvider.get(), recordingRepositoryProvider.get(), preferencesProvider.get());
  }

  public static PlayerControllerFactory create(Provider<TrackingDispatcher> streamApiProvider,
      Provider<ToastFactory> playbackConfigProvider,
      Provider<WatchManager> retrofitServiceProvider, Provider<ZTracker> clockProvider,
      Provider<AdIdProvider> channelRepositoryProvider,
      Provider<AdTypeHelper> recordingRepositoryProvider,
      Provider<AdTrackingPrefs> preferencesProvider) {
    return new PlayerControllerFactory(streamApiProvider, playbackConfigProvider, retrofitServiceProvider, clockProvider, channelRepositoryProvider, recordingRepositoryProvider, preferencesProvider);
  }

  /**
   * Builds the tracker directly from already-resolved values and skips the providers, so a caller
   * holding the seven objects needs no factory instance.
   */
  public static AdEventTracker newInstance(TrackingDispatcher streamApi,
      ToastFactory playbackConfig, WatchManager retrofitService, ZTracker clock,
      AdIdProvider channelRepository, AdTypeHelper recordingRepository,
      AdTrackingPrefs preferences) {
    return new AdEventTracker(streamApi, playbackConfig, retrofitService, clock, channelRepository, recordingRepository, preferences);
  }
}
