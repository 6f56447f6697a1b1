package app.di;

import com.lanvonex.core.service.retrofit.SessionRetrofitService;

import app.core.ServiceConfig;
import bridavo.BridaVoAssistant;

public final class ServiceFactory implements xj.d_2<BridaVoAssistant> {
  private final ScreenModule module;

  private final sl.a_2<ServiceConfig> configProvider;

  private final sl.a_2<SessionRetrofitService> retrofitProvider;

  public ServiceFactory(ScreenModule module, sl.a_2<ServiceConfig> configProvider,
      sl.a_2<SessionRetrofitService> retrofitProvider) {
    this.module = module;
    this.configProvider = configProvider;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public BridaVoAssistant get() {
    return provideService(module, configProvider.get(), retrofitProvider.get());
  }

  public static ServiceFactory create(ScreenModule module, sl.a_2<ServiceConfig> configProvider,
      sl.a_2<SessionRetrofitService> retrofitProvider) {
    return new ServiceFactory(module, configProvider, retrofitProvider);
  }

  public static BridaVoAssistant provideService(ScreenModule instance, ServiceConfig config,
      SessionRetrofitService retrofit) {
    return xj.f_2.e(instance.provideService(config, retrofit));
  }
}
