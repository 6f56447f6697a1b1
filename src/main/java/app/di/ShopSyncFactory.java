package app.di;

import com.lanvonex.android.iab.crossgrading.CrossGrader;
import com.lanvonex.mobile.components.shop.sync.ShopSync;

import billing.BillingClient;

public final class ShopSyncFactory implements xj.d_2<ShopSync> {
  private final ScreenModule module;

  private final sl.a_2<CrossGrader> crossgradingProvider;

  private final sl.a_2<BillingClient> billingProvider;

  public ShopSyncFactory(ScreenModule module, sl.a_2<CrossGrader> crossgradingProvider,
      sl.a_2<BillingClient> billingProvider) {
    this.module = module;
    this.crossgradingProvider = crossgradingProvider;
    this.billingProvider = billingProvider;
  }

  @Override
  public ShopSync get() {
    return provideShopSync(module, crossgradingProvider.get(), billingProvider.get());
  }

  public static ShopSyncFactory create(ScreenModule module,
      sl.a_2<CrossGrader> crossgradingProvider, sl.a_2<BillingClient> billingProvider) {
    return new ShopSyncFactory(module, crossgradingProvider, billingProvider);
  }

  public static ShopSync provideShopSync(ScreenModule instance, CrossGrader crossgrading,
      BillingClient billingClient) {
    return xj.f_2.e(instance.provideShopSync(crossgrading, billingClient));
  }
}
