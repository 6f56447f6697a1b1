/*
 * Builds a BillingClient from ScreenModule. Each get() resolves a BridaVoAssistant from its
 * provider and passes it to provideBillingClient, and checkNotNullFromProvides rejects a null
 * result with an exception.
 */
package app.di;

import bridavo.BridaVoAssistant;

import billing.BillingClient;

public final class BillingClientFactory implements dagger.internal.Factory<BillingClient> {
  private final ScreenModule module;

  private final javax.inject.Provider<BridaVoAssistant> storeProvider;

  public BillingClientFactory(ScreenModule module,
      javax.inject.Provider<BridaVoAssistant> storeProvider) {
    this.module = module;
    this.storeProvider = storeProvider;
  }

  @Override
  public BillingClient get() {
    // The store is fetched before the module is called, so any failure while building it surfaces
    // here and ScreenModule is never reached.
    return provideBillingClient(module, storeProvider.get());
  }

  public static BillingClientFactory create(ScreenModule module,
      javax.inject.Provider<BridaVoAssistant> storeProvider) {
    return new BillingClientFactory(module, storeProvider);
  }

  public static BillingClient provideBillingClient(ScreenModule instance,
      BridaVoAssistant store) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideBillingClient(store));
  }
}
