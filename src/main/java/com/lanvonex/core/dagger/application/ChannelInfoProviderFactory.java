/*
 * Supplies a UuidGenerator by calling AppModule.provideProgramCache on every get(), so each call
 * yields a new instance. Dagger's checkNotNullFromProvides throws if the module ever returns null.
 */
package com.lanvonex.core.dagger.application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import deviceid.UuidGenerator;

public final class ChannelInfoProviderFactory implements Factory<UuidGenerator> {
  private final AppModule module;

  public ChannelInfoProviderFactory(AppModule module) {
    this.module = module;
  }

  public static ChannelInfoProviderFactory create(AppModule module) {
    return new ChannelInfoProviderFactory(module);
  }

  public static UuidGenerator provideChannelInfo(AppModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideProgramCache());
  }

  @Override
  public UuidGenerator get() {
    return provideChannelInfo(module);
  }
}
