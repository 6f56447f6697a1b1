/*
 * Supplies a DeepLinkInteractor by passing a StringConsumer to AppModule.provideCallAdapter. get()
 * resolves the consumer from its provider on each call and returns the module's result, which must
 * be non-null or a NullPointerException is thrown.
 */
package com.lanvonex.core.dagger.application;

import app.callback.StringConsumer;
import dagger.internal.Factory;
import deeplink.DeepLinkInteractor;
import javax.inject.Provider;

public final class TrackingServiceFactory implements Factory<DeepLinkInteractor> {
  private final AppModule module;

  /**
   * Source of the StringConsumer given to the module; it is read lazily, only when get() runs.
   */
  private final Provider<StringConsumer> storeProvider;

  public TrackingServiceFactory(AppModule module, Provider<StringConsumer> storeProvider) {
    this.module = module;
    this.storeProvider = storeProvider;
  }

  public static TrackingServiceFactory create(AppModule module, Provider<StringConsumer> storeProvider) {
    return new TrackingServiceFactory(module, storeProvider);
  }

  public static DeepLinkInteractor provideTrackingService(AppModule module,
      StringConsumer store) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideCallAdapter(store));
  }

  @Override
  public DeepLinkInteractor get() {
    return provideTrackingService(module, storeProvider.get());
  }
}
