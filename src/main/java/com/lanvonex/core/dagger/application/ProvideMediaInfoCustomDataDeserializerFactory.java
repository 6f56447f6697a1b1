/*
 * Dagger factory that produces a CastMediaInfoMapper by handing the Gson instance from its
 * provider to MediaInfoModule.provideMediaInfoCustomDataDeserializer.
 */
package com.lanvonex.core.dagger.application;

import cast2.CastMediaInfoMapper;
import com.google.gson.Gson;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideMediaInfoCustomDataDeserializerFactory implements Factory<CastMediaInfoMapper> {
  private final MediaInfoModule module;

  /**
   * The only dependency, passed straight to the module method.
   */
  private final Provider<Gson> gsonProvider;

  public ProvideMediaInfoCustomDataDeserializerFactory(MediaInfoModule module, Provider<Gson> gsonProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public CastMediaInfoMapper get() {
    // Gson is fetched on each get(), so the mapper receives whatever instance the Gson binding
    // yields at that time.
    return proxyProvideMediaInfoCustomDataDeserializer(module, gsonProvider.get());
  }

  public static ProvideMediaInfoCustomDataDeserializerFactory create(MediaInfoModule module, Provider<Gson> gsonProvider) {
    return new ProvideMediaInfoCustomDataDeserializerFactory(module, gsonProvider);
  }

  public static CastMediaInfoMapper proxyProvideMediaInfoCustomDataDeserializer(MediaInfoModule instance, Gson gson) {
    // Throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideMediaInfoCustomDataDeserializer(gson));
  }
}
