/*
 * Supplies a PlayServicesChecker by handing a Context and GoogleApiAvailability, each from its own
 * provider, to AppModule.provideNetworkUtil. The constructor and create only store references. The
 * static providePlayServicesChecker accepts already-resolved values and wraps the module result in
 * Dagger's null check.
 */
package com.lanvonex.core.dagger.application;

import android.content.Context;
import com.google.android.gms.common.GoogleApiAvailability;
import com.lanvonex.android.coremodule.util.PlayServicesChecker;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PlayServicesCheckerFactory implements Factory<PlayServicesChecker> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<GoogleApiAvailability> availabilityProvider;

  public PlayServicesCheckerFactory(AppModule module, Provider<Context> contextProvider,
      Provider<GoogleApiAvailability> availabilityProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.availabilityProvider = availabilityProvider;
  }

  public static PlayServicesCheckerFactory create(AppModule module,
      Provider<Context> contextProvider, Provider<GoogleApiAvailability> availabilityProvider) {
    return new PlayServicesCheckerFactory(module, contextProvider, availabilityProvider);
  }

  public static PlayServicesChecker providePlayServicesChecker(AppModule module,
      Context context, GoogleApiAvailability availability) {
    return Preconditions.checkNotNullFromProvides(module.provideNetworkUtil(context, availability));
  }

  @Override
  public PlayServicesChecker get() {
    // Both providers are resolved on each get(), context first and then availability, so every
    // call builds a separate PlayServicesChecker.
    return providePlayServicesChecker(module, contextProvider.get(), availabilityProvider.get());
  }
}
