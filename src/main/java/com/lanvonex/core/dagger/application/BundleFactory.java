package com.lanvonex.core.dagger.application;

public final class BundleFactory implements xj.Factory<cast.stream.ContentIdFactory> {
  private final MediaInfoModule module;

  public BundleFactory(MediaInfoModule module) {
    this.module = module;
  }

  public static BundleFactory create(MediaInfoModule module) {
    return new BundleFactory(module);
  }

  public static cast.stream.ContentIdFactory provide(MediaInfoModule instance) {
    return xj.Preconditions.e(instance.provideContentIdFactory());
  }

  @Override
  public cast.stream.ContentIdFactory get() {
    return provide(module);
  }
}
