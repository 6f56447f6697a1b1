/*
 * Dagger factory returning the CustomDataFactory built by
 * MediaInfoModule.provideMediaInfoCustomDataFactory, which needs no inputs.
 */
package com.lanvonex.core.dagger.application;

import cast.stream.CustomDataFactory;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideMediaInfoCustomDataFactoryFactory implements Factory<CustomDataFactory> {
  private final MediaInfoModule module;

  public ProvideMediaInfoCustomDataFactoryFactory(MediaInfoModule module) {
    this.module = module;
  }

  @Override
  public CustomDataFactory get() {
    // Goes through the static proxy, so the null check below applies on every path.
    return proxyProvideMediaInfoCustomDataFactory(module);
  }

  public static ProvideMediaInfoCustomDataFactoryFactory create(MediaInfoModule module) {
    return new ProvideMediaInfoCustomDataFactoryFactory(module);
  }

  public static CustomDataFactory proxyProvideMediaInfoCustomDataFactory(MediaInfoModule instance) {
    // A null CustomDataFactory raises a NullPointerException rather than being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideMediaInfoCustomDataFactory());
  }
}
