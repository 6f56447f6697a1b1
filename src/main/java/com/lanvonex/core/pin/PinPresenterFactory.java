/*
 * Dagger factory that builds a CheckPinUseCase from a PinRepository and a ZapiExceptionMapper. The
 * constructor only stores the two providers. get() reads each provider at call time and hands the
 * values, in that order, to newInstance, so every get() constructs a new use case. create wraps
 * providers; newInstance builds straight from values.
 */
package com.lanvonex.core.pin;

import dagger.internal.Factory;
import zapi.error.ZapiExceptionMapper;
import javax.inject.Provider;

public final class PinPresenterFactory implements Factory<CheckPinUseCase> {
  private final Provider<PinRepository> pinApiProvider;

  private final Provider<ZapiExceptionMapper> trackerProvider;

  public PinPresenterFactory(Provider<PinRepository> pinApiProvider,
      Provider<ZapiExceptionMapper> trackerProvider) {
    this.pinApiProvider = pinApiProvider;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public CheckPinUseCase get() {
    return newInstance(pinApiProvider.get(), trackerProvider.get());
  }

  public static PinPresenterFactory create(Provider<PinRepository> pinApiProvider,
      Provider<ZapiExceptionMapper> trackerProvider) {
    return new PinPresenterFactory(pinApiProvider, trackerProvider);
  }

  public static CheckPinUseCase newInstance(PinRepository pinApi,
      ZapiExceptionMapper tracker) {
    return new CheckPinUseCase(pinApi, tracker);
  }
}
