/*
 * Dagger factory that supplies RemoteApiService by passing the Retrofit instance from its provider
 * to NetworkModule.provideRemoteApiService, which calls retrofit.create for that interface.
 */
package com.lanvonex.core.dagger.application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import remote.RemoteApiService;
import retrofit2.Retrofit;

public final class ProvideRemoteApiServiceFactory implements Factory<RemoteApiService> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ProvideRemoteApiServiceFactory(NetworkModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public RemoteApiService get() {
    // Retrofit is fetched on each get(); the returned proxy uses that instance's base URL, client
    // and converters.
    return proxyProvideRemoteApiService(module, retrofitProvider.get());
  }

  public static ProvideRemoteApiServiceFactory create(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ProvideRemoteApiServiceFactory(module, retrofitProvider);
  }

  public static RemoteApiService proxyProvideRemoteApiService(NetworkModule instance, Retrofit retrofit) {
    // A null service raises a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideRemoteApiService(retrofit));
  }
}
