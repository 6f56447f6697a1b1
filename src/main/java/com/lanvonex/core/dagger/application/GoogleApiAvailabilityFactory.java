/*
 * Supplies GoogleApiAvailability through AppModule.provideGoogleApi, which returns the library's
 * shared instance, so repeated get() calls give back that same object. checkNotNullFromProvides
 * rejects a null result.
 */
package com.lanvonex.core.dagger.application;

import com.google.android.gms.common.GoogleApiAvailability;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GoogleApiAvailabilityFactory implements Factory<GoogleApiAvailability> {
  private final AppModule module;

  public GoogleApiAvailabilityFactory(AppModule module) {
    this.module = module;
  }

  public static GoogleApiAvailabilityFactory create(AppModule module) {
    return new GoogleApiAvailabilityFactory(module);
  }

  public static GoogleApiAvailability provideGoogleApiAvailability(AppModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideGoogleApi());
  }

  @Override
  public GoogleApiAvailability get() {
    return provideGoogleApiAvailability(module);
  }
}
