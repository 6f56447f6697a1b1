/*
 * Supplies a ProgressZapiInterface by passing Retrofit to
 * NetworkModule.provideProgressZapiInterface; get() resolves Retrofit on each call and delegates
 * to the static provide.
 */
package com.lanvonex.core.dagger.application;

import app.progress2.ProgressZapiInterface;
import retrofit2.Retrofit;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RetrofitDataFactory implements Factory<ProgressZapiInterface> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public RetrofitDataFactory(NetworkModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static RetrofitDataFactory create(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    return new RetrofitDataFactory(module, retrofitProvider);
  }

  public static ProgressZapiInterface provide(NetworkModule instance, Retrofit retrofit) {
    // Null-checks the module result, so the graph never receives a null ProgressZapiInterface.
    return Preconditions.checkNotNullFromProvides(instance.provideProgressZapiInterface(retrofit));
  }

  @Override
  public ProgressZapiInterface get() {
    // No instance is cached by this factory; each call runs the module method again.
    return provide(module, retrofitProvider.get());
  }
}
