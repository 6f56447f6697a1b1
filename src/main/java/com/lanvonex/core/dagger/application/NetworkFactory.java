package com.lanvonex.core.dagger.application;

import java.util.Set;

public final class NetworkFactory implements xj.Factory<fj.ZTracker> {
  private final sl.Provider<Boolean> enabledProvider;

  private final sl.Provider<Boolean> debugProvider;

  private final sl.Provider<Set<hj.Tracker>> trackersProvider;

  private final sl.Provider<tracking.util.TrackerSink> trackerSinkProvider;

  public NetworkFactory(sl.Provider<Boolean> enabledProvider, sl.Provider<Boolean> debugProvider,
                        sl.Provider<Set<hj.Tracker>> trackersProvider, sl.Provider<tracking.util.TrackerSink> trackerSinkProvider) {
    this.enabledProvider = enabledProvider;
    this.debugProvider = debugProvider;
    this.trackersProvider = trackersProvider;
    this.trackerSinkProvider = trackerSinkProvider;
  }

  public static NetworkFactory create(sl.Provider<Boolean> enabledProvider, sl.Provider<Boolean> debugProvider,
                                      sl.Provider<Set<hj.Tracker>> trackersProvider, sl.Provider<tracking.util.TrackerSink> trackerSinkProvider) {
    return new NetworkFactory(enabledProvider, debugProvider, trackersProvider, trackerSinkProvider);
  }

  public static fj.ZTracker provide(boolean enabled, boolean debug, Set<hj.Tracker> trackers,
                                 tracking.util.TrackerSink sink) {
    return xj.Preconditions.e(TrackingModule.INSTANCE.createZTracker(enabled, debug, trackers, sink));
  }

  @Override
  public fj.ZTracker get() {
    return provide(enabledProvider.get(), debugProvider.get(), trackersProvider.get(),
        trackerSinkProvider.get());
  }
}
