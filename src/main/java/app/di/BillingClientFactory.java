package app.di;

import bridavo.BridaVoAssistant;

import billing.BillingClient;

public final class BillingClientFactory implements xj.d_2<BillingClient> {
  private final ScreenModule module;

  private final sl.a_2<BridaVoAssistant> storeProvider;

  public BillingClientFactory(ScreenModule module,
      sl.a_2<BridaVoAssistant> storeProvider) {
    this.module = module;
    this.storeProvider = storeProvider;
  }

  @Override
  public BillingClient get() {
    return provideBillingClient(module, storeProvider.get());
  }

  public static BillingClientFactory create(ScreenModule module,
      sl.a_2<BridaVoAssistant> storeProvider) {
    return new BillingClientFactory(module, storeProvider);
  }

  public static BillingClient provideBillingClient(ScreenModule instance,
      BridaVoAssistant store) {
    return xj.f_2.e(instance.provideBillingClient(store));
  }
}
