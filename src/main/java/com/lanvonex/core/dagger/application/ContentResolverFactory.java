package com.lanvonex.core.dagger.application;

import android.content.ContentResolver;
import xj.d_2;
import xj.f_2;

public final class ContentResolverFactory implements d_2<ContentResolver> {
  private final AppModule module;

  public ContentResolverFactory(AppModule module) {
    this.module = module;
  }

  public static ContentResolverFactory create(AppModule module) {
    return new ContentResolverFactory(module);
  }

  public static ContentResolver provide(AppModule instance) {
    return f_2.e(instance.provideContentResolver());
  }

  @Override
  public ContentResolver get() {
    return provide(module);
  }
}
