/*
 * Builds a ZapiEpgDataSource from a PowerGuideService, a SessionManager and a Gson instance,
 * passed to its constructor in that order. Each get() resolves all three providers and constructs
 * a new data source, so this factory never shares instances.
 */
package com.lanvonex.core.epg;

import com.google.gson.Gson;
import dagger.internal.Factory;
import javax.inject.Provider;
import session2.SessionManager;

public final class EpgDataSourceFactory implements Factory<ZapiEpgDataSource> {
  private final Provider<PowerGuideService> remoteSourceProvider;

  private final Provider<SessionManager> zapiClientProvider;

  private final Provider<Gson> gsonProvider;

  public EpgDataSourceFactory(Provider<PowerGuideService> remoteSourceProvider, Provider<SessionManager> zapiClientProvider, Provider<Gson> gsonProvider) {
    this.remoteSourceProvider = remoteSourceProvider;
    this.zapiClientProvider = zapiClientProvider;
    this.gsonProvider = gsonProvider;
  }

  public static EpgDataSourceFactory create(Provider<PowerGuideService> remoteSourceProvider, Provider<SessionManager> zapiClientProvider, Provider<Gson> gsonProvider) {
    return new EpgDataSourceFactory(remoteSourceProvider, zapiClientProvider, gsonProvider);
  }

  /**
   * Unlike the module-backed factories, this calls the constructor directly and has no null check,
   * because a constructor cannot return null.
   */
  public static ZapiEpgDataSource provideEpgDataSource(PowerGuideService remoteSource, SessionManager zapiClient, Gson gson) {
    return new ZapiEpgDataSource(remoteSource, zapiClient, gson);
  }

  @Override
  public ZapiEpgDataSource get() {
    return provideEpgDataSource(remoteSourceProvider.get(), zapiClientProvider.get(), gsonProvider.get());
  }
}
