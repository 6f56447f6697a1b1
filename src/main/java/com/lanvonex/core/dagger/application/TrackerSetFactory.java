/*
 * Supplies a Set of TrackingReporter that AppModule.provideTrackers builds from three individual
 * reporters: AdjustTracking, AppboyTrackingReporter and GoogleAnalyticsTracking. get() resolves
 * each provider once, in that order. The static provideTrackers throws NullPointerException if the
 * module returns a null set. The module, not this factory, decides what the set contains,
 * including whether all three reporters end up in it.
 */
package com.lanvonex.core.dagger.application;

import com.lanvonex.core.tracking.AdjustTracking;
import com.lanvonex.core.tracking.GoogleAnalyticsTracking;

import app.tracking.AppboyTrackingReporter;
import app.tracking.TrackingReporter;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

public final class TrackerSetFactory implements Factory<Set<TrackingReporter>> {
  private final AppModule module;

  private final Provider<AdjustTracking> adjustProvider;

  /**
   * Holds the AppboyTrackingReporter passed as the module's second argument.
   */
  private final Provider<AppboyTrackingReporter> trackingConfigProvider;

  private final Provider<GoogleAnalyticsTracking> analyticsProvider;

  public TrackerSetFactory(AppModule module, Provider<AdjustTracking> adjustProvider,
      Provider<AppboyTrackingReporter> trackingConfigProvider,
      Provider<GoogleAnalyticsTracking> analyticsProvider) {
    this.module = module;
    this.adjustProvider = adjustProvider;
    this.trackingConfigProvider = trackingConfigProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public Set<TrackingReporter> get() {
    // A set is requested from the module on each call; this factory keeps no copy.
    return provideTrackers(module, adjustProvider.get(), trackingConfigProvider.get(), analyticsProvider.get());
  }

  public static TrackerSetFactory create(AppModule module,
      Provider<AdjustTracking> adjustProvider,
      Provider<AppboyTrackingReporter> trackingConfigProvider,
      Provider<GoogleAnalyticsTracking> analyticsProvider) {
    return new TrackerSetFactory(module, adjustProvider, trackingConfigProvider, analyticsProvider);
  }

  public static Set<TrackingReporter> provideTrackers(AppModule instance, AdjustTracking adjust,
      AppboyTrackingReporter brazeTracker, GoogleAnalyticsTracking googleAnalytics) {
    return Preconditions.checkNotNullFromProvides(instance.provideTrackers(adjust, brazeTracker, googleAnalytics));
  }

}
