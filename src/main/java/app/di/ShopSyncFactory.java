/*
 * Supplies a ShopSync from ScreenModule.provideShopSync by combining a CrossGrader with a
 * BillingClient. These are the types CrossgradingFactory and BillingClientFactory produce; when
 * those factories supply them, building one ShopSync also pulls in a Context and a
 * BridaVoAssistant. A null result throws from checkNotNullFromProvides.
 */
package app.di;

import com.lanvonex.android.iab.crossgrading.CrossGrader;
import com.lanvonex.mobile.components.shop.sync.ShopSync;

import billing.BillingClient;

public final class ShopSyncFactory implements dagger.internal.Factory<ShopSync> {
  private final ScreenModule module;

  private final javax.inject.Provider<CrossGrader> crossgradingProvider;

  private final javax.inject.Provider<BillingClient> billingProvider;

  public ShopSyncFactory(ScreenModule module, javax.inject.Provider<CrossGrader> crossgradingProvider,
      javax.inject.Provider<BillingClient> billingProvider) {
    this.module = module;
    this.crossgradingProvider = crossgradingProvider;
    this.billingProvider = billingProvider;
  }

  @Override
  public ShopSync get() {
    // The CrossGrader is resolved first, then the BillingClient. This factory keeps no instance,
    // so both are requested again on every get().
    return provideShopSync(module, crossgradingProvider.get(), billingProvider.get());
  }

  public static ShopSyncFactory create(ScreenModule module,
      javax.inject.Provider<CrossGrader> crossgradingProvider, javax.inject.Provider<BillingClient> billingProvider) {
    return new ShopSyncFactory(module, crossgradingProvider, billingProvider);
  }

  public static ShopSync provideShopSync(ScreenModule instance, CrossGrader crossgrading,
      BillingClient billingClient) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideShopSync(crossgrading, billingClient));
  }
}
