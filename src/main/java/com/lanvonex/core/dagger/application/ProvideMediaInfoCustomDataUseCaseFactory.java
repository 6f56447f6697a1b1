/*
 * Dagger factory for MediaInfoCustomDataLoader, built by
 * MediaInfoModule.provideMediaInfoCustomDataUseCase from a CastMediaInfoMapper. That mapper type
 * is the one ProvideMediaInfoCustomDataDeserializerFactory produces from Gson.
 */
package com.lanvonex.core.dagger.application;

import cast.MediaInfoCustomDataLoader;
import cast2.CastMediaInfoMapper;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideMediaInfoCustomDataUseCaseFactory implements Factory<MediaInfoCustomDataLoader> {
  private final MediaInfoModule module;

  /**
   * Supplies the CastMediaInfoMapper handed to the module.
   */
  private final Provider<CastMediaInfoMapper> provider;

  public ProvideMediaInfoCustomDataUseCaseFactory(MediaInfoModule module, Provider<CastMediaInfoMapper> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public MediaInfoCustomDataLoader get() {
    // The mapper is requested anew on each get().
    return proxyProvideMediaInfoCustomDataUseCase(module, provider.get());
  }

  public static ProvideMediaInfoCustomDataUseCaseFactory create(MediaInfoModule module,
      Provider<CastMediaInfoMapper> provider) {
    return new ProvideMediaInfoCustomDataUseCaseFactory(module, provider);
  }

  public static MediaInfoCustomDataLoader proxyProvideMediaInfoCustomDataUseCase(MediaInfoModule instance,
      CastMediaInfoMapper mediaInfoDeserializerData) {
    // Null output from the module throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideMediaInfoCustomDataUseCase(mediaInfoDeserializerData));
  }
}
