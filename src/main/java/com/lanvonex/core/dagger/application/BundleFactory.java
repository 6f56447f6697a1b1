/*
 * Hands out the ContentIdFactory built by MediaInfoModule.provideContentIdFactory. Every get()
 * calls the module again, and checkNotNullFromProvides rejects a null return with a
 * NullPointerException.
 */
package com.lanvonex.core.dagger.application;

public final class BundleFactory implements dagger.internal.Factory<cast.stream.ContentIdFactory> {
  private final MediaInfoModule module;

  public BundleFactory(MediaInfoModule module) {
    this.module = module;
  }

  public static BundleFactory create(MediaInfoModule module) {
    return new BundleFactory(module);
  }

  public static cast.stream.ContentIdFactory provide(MediaInfoModule instance) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideContentIdFactory());
  }

  @Override
  public cast.stream.ContentIdFactory get() {
    return provide(module);
  }
}
