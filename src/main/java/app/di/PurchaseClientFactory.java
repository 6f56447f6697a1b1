package app.di;

import android.app.Application;

import com.lanvonex.android.iab.purchase.GooglePurchaseInteractor;

import account.AccountRepository;

public final class PurchaseClientFactory implements xj.d_2<GooglePurchaseInteractor> {
  public static GooglePurchaseInteractor providePurchaseClient(AppModule instance,
      Application application, AccountRepository accountRepository) {
    return xj.f_2.e(instance.providePurchaseClient(application, accountRepository));
  }
}
