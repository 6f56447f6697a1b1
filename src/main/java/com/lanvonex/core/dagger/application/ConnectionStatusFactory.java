/*
 * Produces the ConnectionStatusProvider by passing a RequestOutcomeInterceptor into
 * AppModule.provideConnectionStatus. get() resolves the interceptor from its provider and
 * delegates to the static provide method. checkNotNullFromProvides turns a null module result into
 * a NullPointerException.
 */
package com.lanvonex.core.dagger.application;

public final class ConnectionStatusFactory
    implements dagger.internal.Factory<com.lanvonex.core.service.connectionstatus.ConnectionStatusProvider> {
  private final AppModule module;

  private final javax.inject.Provider<app.network.interceptors.RequestOutcomeInterceptor> requestOutcomeInterceptorProvider;

  public ConnectionStatusFactory(AppModule module,
      javax.inject.Provider<app.network.interceptors.RequestOutcomeInterceptor> requestOutcomeInterceptorProvider) {
    this.module = module;
    this.requestOutcomeInterceptorProvider = requestOutcomeInterceptorProvider;
  }

  public static ConnectionStatusFactory create(AppModule module,
      javax.inject.Provider<app.network.interceptors.RequestOutcomeInterceptor> requestOutcomeInterceptorProvider) {
    return new ConnectionStatusFactory(module, requestOutcomeInterceptorProvider);
  }

  public static com.lanvonex.core.service.connectionstatus.ConnectionStatusProvider provide(AppModule instance,
      app.network.interceptors.RequestOutcomeInterceptor requestOutcomeInterceptor) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideConnectionStatus(requestOutcomeInterceptor));
  }

  @Override
  public com.lanvonex.core.service.connectionstatus.ConnectionStatusProvider get() {
    // The interceptor is fetched on every call, so the module method runs once per get(), with no
    // caching in this factory.
    return provide(module, requestOutcomeInterceptorProvider.get());
  }
}
