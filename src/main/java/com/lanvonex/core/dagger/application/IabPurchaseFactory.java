/*
 * Provides the purchase interactor by handing the Application from its provider to
 * ApplicationModule.providePurchaseInteractor. That method forwards it to
 * AmazonPurchaseInteractor.Companion.create. The dependency is typed as Application rather than
 * Context, so the graph must bind Application itself. A null result fails in
 * checkNotNullFromProvides.
 */
package com.lanvonex.core.dagger.application;

import android.app.Application;

public final class IabPurchaseFactory
    implements dagger.internal.Factory<com.lanvonex.android.iab.purchase.AmazonPurchaseInteractor> {
  private final ApplicationModule module;

  private final javax.inject.Provider<Application> applicationProvider;

  public IabPurchaseFactory(ApplicationModule module,
      javax.inject.Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  public static IabPurchaseFactory create(ApplicationModule module,
      javax.inject.Provider<Application> applicationProvider) {
    return new IabPurchaseFactory(module, applicationProvider);
  }

  public static com.lanvonex.android.iab.purchase.AmazonPurchaseInteractor provide(ApplicationModule instance,
      Application application) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.providePurchaseInteractor(application));
  }

  @Override
  public com.lanvonex.android.iab.purchase.AmazonPurchaseInteractor get() {
    // The Application is resolved on each call, and a new create call runs every time.
    return provide(module, applicationProvider.get());
  }
}
