package com.lanvonex.core.dagger.application;

import xj.d_2;
import xj.f_2;
import app.cast4.MediaMetadataBuilder;

public final class ModuleProviderFactory implements d_2<MediaMetadataBuilder> {
  private final MediaInfoModule module;

  public ModuleProviderFactory(MediaInfoModule module) {
    this.module = module;
  }

  public static ModuleProviderFactory create(MediaInfoModule module) {
    return new ModuleProviderFactory(module);
  }

  public static MediaMetadataBuilder provide(MediaInfoModule instance) {
    return f_2.e(instance.provideMetaDataBuilder());
  }

  @Override
  public MediaMetadataBuilder get() {
    return provide(module);
  }
}
