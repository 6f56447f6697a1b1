/*
 * Dagger factory for PinRepository, built by AppModule.providePinManager from an AccountPinApi.
 * AccountPinApi is one of the Retrofit interfaces NetworkModule creates.
 */
package com.lanvonex.core.dagger.application;

import account.AccountPinApi;
import com.lanvonex.core.pin.PinRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvidePinFactory implements Factory<PinRepository> {
  private final AppModule module;

  private final Provider<AccountPinApi> provider;

  public ProvidePinFactory(AppModule module, Provider<AccountPinApi> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public PinRepository get() {
    // The API is pulled from its provider on each get() before the module is called.
    return proxyProvidePin(module, provider.get());
  }

  public static ProvidePinFactory create(AppModule module, Provider<AccountPinApi> provider) {
    return new ProvidePinFactory(module, provider);
  }

  public static PinRepository proxyProvidePin(AppModule instance, AccountPinApi accountPinApi) {
    // A null repository raises a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providePinManager(accountPinApi));
  }
}
