/*
 * Supplies an android ContentResolver from AppModule.provideContentResolver, which needs no other
 * dependency; get() calls the static provide with the stored module.
 */
package com.lanvonex.core.dagger.application;

import android.content.ContentResolver;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContentResolverFactory implements Factory<ContentResolver> {
  private final AppModule module;

  public ContentResolverFactory(AppModule module) {
    this.module = module;
  }

  public static ContentResolverFactory create(AppModule module) {
    return new ContentResolverFactory(module);
  }

  public static ContentResolver provide(AppModule instance) {
    // A null resolver from the module stops here with NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideContentResolver());
  }

  @Override
  public ContentResolver get() {
    return provide(module);
  }
}
