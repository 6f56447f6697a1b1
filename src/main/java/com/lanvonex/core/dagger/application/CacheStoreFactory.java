/*
 * Supplies the WatchReplayApi that NetworkModule.provideWatchReplayApi builds from a Retrofit
 * instance. get() takes one Retrofit from its provider per call, and the static method throws
 * NullPointerException if the module yields null.
 */
package com.lanvonex.core.dagger.application;

import retrofit2.Retrofit;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import zapi.watch.WatchReplayApi;

public final class CacheStoreFactory implements Factory<WatchReplayApi> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public CacheStoreFactory(NetworkModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public WatchReplayApi get() {
    return provideCacheStore(module, retrofitProvider.get());
  }

  public static CacheStoreFactory create(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    return new CacheStoreFactory(module, retrofitProvider);
  }

  /**
   * Callable without a factory instance when the module and a Retrofit are already at hand.
   */
  public static WatchReplayApi provideCacheStore(NetworkModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideWatchReplayApi(retrofit));
  }

}
