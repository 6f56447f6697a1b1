/*
 * Supplies a MediaMetadataBuilder from MediaInfoModule.provideMetaDataBuilder, which takes no
 * arguments; get() delegates to the static provide.
 */
package com.lanvonex.core.dagger.application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.cast4.MediaMetadataBuilder;

public final class ModuleProviderFactory implements Factory<MediaMetadataBuilder> {
  private final MediaInfoModule module;

  public ModuleProviderFactory(MediaInfoModule module) {
    this.module = module;
  }

  public static ModuleProviderFactory create(MediaInfoModule module) {
    return new ModuleProviderFactory(module);
  }

  public static MediaMetadataBuilder provide(MediaInfoModule instance) {
    // Throws NullPointerException here if the module returns null, so no null builder reaches the
    // graph.
    return Preconditions.checkNotNullFromProvides(instance.provideMetaDataBuilder());
  }

  @Override
  public MediaMetadataBuilder get() {
    return provide(module);
  }
}
