/*
 * Supplies a BridaVoAssistant from ScreenModule.provideService by combining a ServiceConfig with a
 * SessionRetrofitService, both resolved from providers on each get(). BridaVoAssistant is the same
 * type BillingClientFactory takes as its store. A null result throws from
 * checkNotNullFromProvides.
 */
package app.di;

import com.lanvonex.core.service.retrofit.SessionRetrofitService;

import app.core.ServiceConfig;
import bridavo.BridaVoAssistant;

public final class ServiceFactory implements dagger.internal.Factory<BridaVoAssistant> {
  private final ScreenModule module;

  private final javax.inject.Provider<ServiceConfig> configProvider;

  private final javax.inject.Provider<SessionRetrofitService> retrofitProvider;

  public ServiceFactory(ScreenModule module, javax.inject.Provider<ServiceConfig> configProvider,
      javax.inject.Provider<SessionRetrofitService> retrofitProvider) {
    this.module = module;
    this.configProvider = configProvider;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public BridaVoAssistant get() {
    // The config is resolved before the Retrofit service, and a failure in either stops the call
    // before the module runs.
    return provideService(module, configProvider.get(), retrofitProvider.get());
  }

  public static ServiceFactory create(ScreenModule module, javax.inject.Provider<ServiceConfig> configProvider,
      javax.inject.Provider<SessionRetrofitService> retrofitProvider) {
    return new ServiceFactory(module, configProvider, retrofitProvider);
  }

  public static BridaVoAssistant provideService(ScreenModule instance, ServiceConfig config,
      SessionRetrofitService retrofit) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideService(config, retrofit));
  }
}
