/*
 * Supplies an AccountPinApi by passing the Retrofit instance from its provider to
 * NetworkModule.provideAccountPinApi; get() resolves Retrofit and delegates to the static provide.
 */
package com.lanvonex.core.dagger.application;

import retrofit2.Retrofit;
import javax.inject.Provider;
import account.AccountPinApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RetrofitApiFactory implements Factory<AccountPinApi> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public RetrofitApiFactory(NetworkModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static RetrofitApiFactory create(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    return new RetrofitApiFactory(module, retrofitProvider);
  }

  public static AccountPinApi provide(NetworkModule instance, Retrofit retrofit) {
    // Throws NullPointerException if the module returns null rather than injecting a null API.
    return Preconditions.checkNotNullFromProvides(instance.provideAccountPinApi(retrofit));
  }

  @Override
  public AccountPinApi get() {
    // No API instance is kept; every call reaches the module again.
    return provide(module, retrofitProvider.get());
  }
}
