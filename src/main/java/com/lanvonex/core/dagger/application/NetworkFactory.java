/*
 * Builds a tracking.ZTracker from an enabled flag, a debug flag, a set of trackers and a sink. It
 * calls createZTracker on the TrackerModule Kotlin object singleton, so unlike the module-backed
 * factories it holds no module instance. Each get call resolves all four providers again and then
 * delegates to the static provide method.
 */
package com.lanvonex.core.dagger.application;

import java.util.Set;

public final class NetworkFactory implements dagger.internal.Factory<tracking.ZTracker> {
  /**
   * The enabled and debug providers share the type Provider<Boolean>, so only their position tells
   * them apart, and a swapped argument would still compile.
   */
  private final javax.inject.Provider<Boolean> enabledProvider;

  private final javax.inject.Provider<Boolean> debugProvider;

  private final javax.inject.Provider<Set<tracker.Tracker>> trackersProvider;

  private final javax.inject.Provider<tracking.util.TrackerSink> trackerSinkProvider;

  public NetworkFactory(javax.inject.Provider<Boolean> enabledProvider, javax.inject.Provider<Boolean> debugProvider,
                        javax.inject.Provider<Set<tracker.Tracker>> trackersProvider, javax.inject.Provider<tracking.util.TrackerSink> trackerSinkProvider) {
    this.enabledProvider = enabledProvider;
    this.debugProvider = debugProvider;
    this.trackersProvider = trackersProvider;
    this.trackerSinkProvider = trackerSinkProvider;
  }

  public static NetworkFactory create(javax.inject.Provider<Boolean> enabledProvider, javax.inject.Provider<Boolean> debugProvider,
                                      javax.inject.Provider<Set<tracker.Tracker>> trackersProvider, javax.inject.Provider<tracking.util.TrackerSink> trackerSinkProvider) {
    return new NetworkFactory(enabledProvider, debugProvider, trackersProvider, trackerSinkProvider);
  }

  public static tracking.ZTracker provide(boolean enabled, boolean debug, Set<tracker.Tracker> trackers,
                                 tracking.util.TrackerSink sink) {
    // A null ZTracker from createZTracker is turned into a NullPointerException here.
    return dagger.internal.Preconditions.checkNotNullFromProvides(TrackerModule.INSTANCE.createZTracker(enabled, debug, trackers, sink));
  }

  @Override
  public tracking.ZTracker get() {
    // Both Boolean values are unboxed into provide's boolean parameters, so a null from either
    // provider throws a NullPointerException before any tracker is created.
    return provide(enabledProvider.get(), debugProvider.get(), trackersProvider.get(),
        trackerSinkProvider.get());
  }
}
