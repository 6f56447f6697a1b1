package app.di;

import android.app.Application;

import com.lanvonex.android.iab.purchase.GooglePurchaseInteractor;

import variant.VariantProvider;

public final class PurchaseClientFactory implements dagger.internal.Factory<GooglePurchaseInteractor> {
  public static GooglePurchaseInteractor providePurchaseClient(AppModule instance,
      Application application, VariantProvider accountRepository) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.providePurchaseClient(application, accountRepository));
  }
}
