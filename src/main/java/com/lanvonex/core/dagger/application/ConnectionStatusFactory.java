package com.lanvonex.core.dagger.application;

public final class ConnectionStatusFactory
    implements xj.Factory<com.lanvonex.core.service.connectionstatus.ConnectionStatusProvider> {
  private final AppModule module;

  private final sl.Provider<app.network.interceptors.RequestOutcomeInterceptor> requestOutcomeInterceptorProvider;

  public ConnectionStatusFactory(AppModule module,
      sl.Provider<app.network.interceptors.RequestOutcomeInterceptor> requestOutcomeInterceptorProvider) {
    this.module = module;
    this.requestOutcomeInterceptorProvider = requestOutcomeInterceptorProvider;
  }

  public static ConnectionStatusFactory create(AppModule module,
      sl.Provider<app.network.interceptors.RequestOutcomeInterceptor> requestOutcomeInterceptorProvider) {
    return new ConnectionStatusFactory(module, requestOutcomeInterceptorProvider);
  }

  public static com.lanvonex.core.service.connectionstatus.ConnectionStatusProvider provide(AppModule instance,
      app.network.interceptors.RequestOutcomeInterceptor requestOutcomeInterceptor) {
    return xj.Preconditions.e(instance.provideConnectionStatus(requestOutcomeInterceptor));
  }

  @Override
  public com.lanvonex.core.service.connectionstatus.ConnectionStatusProvider get() {
    return provide(module, requestOutcomeInterceptorProvider.get());
  }
}
