/*
 * Supplies the GooglePurchaseInteractor. Each get() resolves the Application and a
 * VariantProvider, and AppModule.providePurchaseClient hands both to
 * GooglePurchaseInteractorFactory.create; checkNotNullFromProvides rejects a null result.
 * VariantProvider is the type AccountRepositoryFactory builds from the tenant config.
 */
package app.di;

import android.app.Application;

import com.lanvonex.android.iab.purchase.GooglePurchaseInteractor;

import variant.VariantProvider;

public final class PurchaseClientFactory implements dagger.internal.Factory<GooglePurchaseInteractor> {
  private final AppModule module;

  private final javax.inject.Provider<Application> applicationProvider;

  private final javax.inject.Provider<VariantProvider> accountRepositoryProvider;

  public PurchaseClientFactory(AppModule module, javax.inject.Provider<Application> applicationProvider, javax.inject.Provider<VariantProvider> accountRepositoryProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
  }

  @Override
  public GooglePurchaseInteractor get() {
    // The Application is resolved before the VariantProvider, matching the parameter order the
    // module and GooglePurchaseInteractorFactory.create expect. Both values are fetched anew on
    // every call.
    return providePurchaseClient(module, applicationProvider.get(), accountRepositoryProvider.get());
  }

  public static PurchaseClientFactory create(AppModule module, javax.inject.Provider<Application> applicationProvider, javax.inject.Provider<VariantProvider> accountRepositoryProvider) {
    return new PurchaseClientFactory(module, applicationProvider, accountRepositoryProvider);
  }

  public static GooglePurchaseInteractor providePurchaseClient(AppModule instance,
      Application application, VariantProvider accountRepository) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.providePurchaseClient(application, accountRepository));
  }
}
