/*
 * Dagger factory for MediaInfoFactory. It obtains a ContentIdFactory and a Gson instance from
 * providers and passes both to MediaInfoModule.provideMediaInfoBuilderFactory.
 */
package com.lanvonex.core.dagger.application;

import cast.stream.ContentIdFactory;
import cast.stream.MediaInfoFactory;
import com.google.gson.Gson;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideMediaInfoBuilderFactoryFactory implements Factory<MediaInfoFactory> {
  private final MediaInfoModule module;

  /**
   * Source of the ContentIdFactory passed as the first module argument.
   */
  private final Provider<ContentIdFactory> provider;

  private final Provider<Gson> gsonProvider;

  public ProvideMediaInfoBuilderFactoryFactory(MediaInfoModule module, Provider<ContentIdFactory> provider,
      Provider<Gson> gsonProvider) {
    this.module = module;
    this.provider = provider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public MediaInfoFactory get() {
    // ContentIdFactory is resolved before Gson because arguments evaluate left to right.
    return proxyProvideMediaInfoBuilderFactory(module, provider.get(), gsonProvider.get());
  }

  public static ProvideMediaInfoBuilderFactoryFactory create(MediaInfoModule module,
      Provider<ContentIdFactory> provider, Provider<Gson> gsonProvider) {
    return new ProvideMediaInfoBuilderFactoryFactory(module, provider, gsonProvider);
  }

  public static MediaInfoFactory proxyProvideMediaInfoBuilderFactory(MediaInfoModule instance,
      ContentIdFactory contentIdFactory, Gson gson) {
    // The built MediaInfoFactory must be non-null, or a NullPointerException is thrown.
    return Preconditions.checkNotNullFromProvides(instance.provideMediaInfoBuilderFactory(contentIdFactory, gson));
  }
}
