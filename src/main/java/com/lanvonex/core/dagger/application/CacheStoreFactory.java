package com.lanvonex.core.dagger.application;

import retrofit2.r_2;
import sl.a_2;
import xj.d_2;
import xj.f_2;
import zapi.watch.WatchReplayApi;

public final class CacheStoreFactory implements d_2<WatchReplayApi> {
  private final NetworkModule module;

  private final a_2<r_2> retrofitProvider;

  public CacheStoreFactory(NetworkModule module, a_2<r_2> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public WatchReplayApi get() {
    return provideCacheStore(module, retrofitProvider.get());
  }

  public static CacheStoreFactory create(NetworkModule module,
      a_2<r_2> retrofitProvider) {
    return new CacheStoreFactory(module, retrofitProvider);
  }

  public static WatchReplayApi provideCacheStore(NetworkModule instance, r_2 retrofit) {
    return f_2.e(instance.provideWatchReplayApi(retrofit));
  }

}
