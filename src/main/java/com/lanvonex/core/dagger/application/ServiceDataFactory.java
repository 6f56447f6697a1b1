package com.lanvonex.core.dagger.application;

import com.lanvonex.core.service.retrofit.SessionRetrofitService;
import app.callback.StringConsumer;
import sl.a_2;
import xj.d_2;
import xj.f_2;

public final class ServiceDataFactory implements d_2<StringConsumer> {
  private final AppModule module;

  private final a_2<SessionRetrofitService> serviceProvider;

  public ServiceDataFactory(AppModule module, a_2<SessionRetrofitService> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  public static ServiceDataFactory create(AppModule module,
      a_2<SessionRetrofitService> serviceProvider) {
    return new ServiceDataFactory(module, serviceProvider);
  }

  public static StringConsumer provide(AppModule instance, SessionRetrofitService service) {
    return f_2.e(instance.provideRetrofitAdapter(service));
  }

  @Override
  public StringConsumer get() {
    return provide(module, serviceProvider.get());
  }
}
