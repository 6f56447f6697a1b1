/*
 * Dagger factory for TrackerSink that needs no module instance: it calls provideZTrackerLogger on
 * the TrackerModule.INSTANCE field, passing the AppConfig from its provider.
 */
package com.lanvonex.core.dagger.application;

import app.core.AppConfig;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import tracking.util.TrackerSink;

public final class ProvideZTrackerLoggerFactory implements Factory<TrackerSink> {
  /**
   * Supplies the AppConfig passed to provideZTrackerLogger.
   */
  private final Provider<AppConfig> dataProvider;

  public ProvideZTrackerLoggerFactory(Provider<AppConfig> dataProvider) {
    this.dataProvider = dataProvider;
  }

  @Override
  public TrackerSink get() {
    return proxyProvideZTrackerLogger(dataProvider.get());
  }

  public static ProvideZTrackerLoggerFactory create(Provider<AppConfig> dataProvider) {
    return new ProvideZTrackerLoggerFactory(dataProvider);
  }

  public static TrackerSink proxyProvideZTrackerLogger(AppConfig data) {
    // The static INSTANCE field takes the place of a module parameter, which is why the
    // constructor and create take only the provider. A null result still throws a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(TrackerModule.INSTANCE.provideZTrackerLogger(data));
  }
}
