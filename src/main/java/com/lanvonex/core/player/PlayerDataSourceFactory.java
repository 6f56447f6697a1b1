/*
 * Dagger factory for StreamStartupTimeReporter, built from an OkHttpClient and a SystemClock2.
 * get() resolves both providers on every call and passes them in that order to newInstance, which
 * constructs a new reporter. create only wraps the two providers.
 */
package com.lanvonex.core.player;

import dagger.internal.Factory;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import app.toast.SystemClock2;

public final class PlayerDataSourceFactory implements Factory<StreamStartupTimeReporter> {
  private final Provider<OkHttpClient> clientProvider;

  /**
   * Supplies the SystemClock2 that becomes the reporter's second constructor argument.
   */
  private final Provider<SystemClock2> dataProvider;

  public PlayerDataSourceFactory(Provider<OkHttpClient> clientProvider,
      Provider<SystemClock2> dataProvider) {
    this.clientProvider = clientProvider;
    this.dataProvider = dataProvider;
  }

  @Override
  public StreamStartupTimeReporter get() {
    return newInstance(clientProvider.get(), dataProvider.get());
  }

  public static PlayerDataSourceFactory create(Provider<OkHttpClient> clientProvider,
      Provider<SystemClock2> dataProvider) {
    return new PlayerDataSourceFactory(clientProvider, dataProvider);
  }

  public static StreamStartupTimeReporter newInstance(OkHttpClient client, SystemClock2 data) {
    return new StreamStartupTimeReporter(client, data);
  }
}
