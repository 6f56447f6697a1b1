package com.lanvonex.core.dagger.application;

import com.lanvonex.core.tracking.AdjustTracking;
import com.lanvonex.core.tracking.GoogleAnalyticsTracking;

import app.tracking.AppboyTrackingReporter;
import app.tracking.TrackingReporter;
import sl.a_2;
import xj.d_2;
import xj.f_2;

import java.util.Set;

public final class TrackerSetFactory implements d_2<Set<TrackingReporter>> {
  private final AppModule module;

  private final a_2<AdjustTracking> adjustProvider;

  private final a_2<AppboyTrackingReporter> trackingConfigProvider;

  private final a_2<GoogleAnalyticsTracking> analyticsProvider;

  public TrackerSetFactory(AppModule module, a_2<AdjustTracking> adjustProvider,
      a_2<AppboyTrackingReporter> trackingConfigProvider,
      a_2<GoogleAnalyticsTracking> analyticsProvider) {
    this.module = module;
    this.adjustProvider = adjustProvider;
    this.trackingConfigProvider = trackingConfigProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public Set<TrackingReporter> get() {
    return provideTrackers(module, adjustProvider.get(), trackingConfigProvider.get(), analyticsProvider.get());
  }

  public static TrackerSetFactory create(AppModule module,
      a_2<AdjustTracking> adjustProvider,
      a_2<AppboyTrackingReporter> trackingConfigProvider,
      a_2<GoogleAnalyticsTracking> analyticsProvider) {
    return new TrackerSetFactory(module, adjustProvider, trackingConfigProvider, analyticsProvider);
  }

  public static Set<TrackingReporter> provideTrackers(AppModule instance, AdjustTracking adjust,
      AppboyTrackingReporter brazeTracker, GoogleAnalyticsTracking googleAnalytics) {
    return f_2.e(instance.provideTrackers(adjust, brazeTracker, googleAnalytics));
  }

}
