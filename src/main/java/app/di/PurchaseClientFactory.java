package app.di;

import android.app.Application;

import com.lanvonex.android.iab.purchase.GooglePurchaseInteractor;

import account.AccountRepository;

public final class PurchaseClientFactory implements dagger.internal.Factory<GooglePurchaseInteractor> {
  public static GooglePurchaseInteractor providePurchaseClient(AppModule instance,
      Application application, AccountRepository accountRepository) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.providePurchaseClient(application, accountRepository));
  }
}
