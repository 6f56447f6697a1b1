/*
 * Supplies a StringConsumer by passing a SessionRetrofitService to
 * AppModule.provideRetrofitAdapter; get() fetches the service from its provider and forwards it to
 * the static provide.
 */
package com.lanvonex.core.dagger.application;

import com.lanvonex.core.service.retrofit.SessionRetrofitService;
import app.callback.StringConsumer;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ServiceDataFactory implements Factory<StringConsumer> {
  private final AppModule module;

  private final Provider<SessionRetrofitService> serviceProvider;

  public ServiceDataFactory(AppModule module, Provider<SessionRetrofitService> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  public static ServiceDataFactory create(AppModule module,
      Provider<SessionRetrofitService> serviceProvider) {
    return new ServiceDataFactory(module, serviceProvider);
  }

  public static StringConsumer provide(AppModule instance, SessionRetrofitService service) {
    // A null module result is rejected with NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideRetrofitAdapter(service));
  }

  @Override
  public StringConsumer get() {
    // The service provider is queried anew on each call; this factory stores no result.
    return provide(module, serviceProvider.get());
  }
}
